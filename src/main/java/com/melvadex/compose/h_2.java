/*
 * Packs the arguments of six different calls into one class: a selector picks the call, and the
 * untyped fields are cast back to whatever types that case expects. Two constructors fix the
 * selector, at 0 for LanreNixExtKt.e and at 1 for OrchestratedBvnConsentScreenKt.c. The other two
 * take the selector from their last argument and store layouts read by the remaining cases. Cases
 * 0 and 1 forward the int given to invoke and return the target's result, while the rest ignore
 * that int, derive a flag value from A and return Unit.
 */
package com.melvadex.compose;

import app.compose.runtime.p_2;

import com.melvadex.LanreNix;
import com.melvadex.compose.consent.bvn.OrchestratedBvnConsentScreenKt;
import com.melvadex.viewmodel.BvnConsentViewModel;

import app.ui.common.f_2;

import java.net.URL;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import n3.q_2;

import o1.s_2;

import app.render.c1_2;
import app.render.g1_2;

import app.flow.z0_2;

import u1.g_2;
import u1.i_2;
import u1.r0_2;

import u3.t0_2;

import w1.z_2;

import x2.u_2;
import x2.v3_2;

import z3.d_2;

public final class h_2 implements Function2 {
    // Selects which call invoke makes; the fields are cast back per case.
    public final int a;
    public final Object I;
    public final Object c;
    public final Object b;
    public final Object d;
    public final Object e;
    /**
     * Typed as kotlin.Function so it can carry a Function1 (cases 0, 1, 3 and 4) or a Function3
     * (case 2 and the default).
     */
    public final Function f;
    public final Object q;
    public final q_2 x;
    public final boolean y;
    /**
     * Cases 0 and 1 pass A and B through unchanged. The later cases OR A with 1 first and pass B
     * last, after the flags.
     */
    public final int A;
    public final int B;

    public h_2(LanreNix lanreNix, d_2 painter, String str, String str2, URL url, Function1 function1, Function0 function0, q_2 modifier, boolean z, int i, int i2) {
        this.a = 0;
        this.I = lanreNix;
        this.c = painter;
        this.b = str;
        this.d = str2;
        this.e = url;
        this.f = function1;
        this.q = function0;
        this.x = modifier;
        this.y = z;
        this.A = i;
        this.B = i2;
    }

    /**
     * Each cast must match the layout the constructor stored. A mismatch throws ClassCastException
     * here on invoke, not at construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                LanreNix lanreNix = (LanreNix) this.I;
                d_2 painter = (d_2) this.c;
                String str = (String) this.b;
                String str2 = (String) this.d;
                URL url = (URL) this.e;
                Function1 function1 = (Function1) this.f;
                Function0 function0 = (Function0) this.q;
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return LanreNixExtKt.e(lanreNix, painter, str, str2, url, function1, function0, this.x, this.y, this.A, this.B, composer, intValue);
            }
            case 1: {
                String str = (String) this.b;
                d_2 painter = (d_2) this.c;
                String str2 = (String) this.d;
                URL url = (URL) this.e;
                Function1 function1 = (Function1) this.f;
                Function0 function0 = (Function0) this.q;
                BvnConsentViewModel bvnConsentViewModel = (BvnConsentViewModel) this.I;
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return OrchestratedBvnConsentScreenKt.c(str, painter, str2, url, function1, function0, this.x, this.y, bvnConsentViewModel, this.A, this.B, composer, intValue);
            }
            case 2: {
                Function0 function0 = (Function0) this.q;
                g1_2 shape = (g1_2) this.I;
                t0_2 c = (t0_2) this.c;
                s_2 b = (s_2) this.b;
                c1_2 d = (c1_2) this.d;
                r0_2 paddingValues = (r0_2) this.e;
                Function3 function3 = (Function3) this.f;
                p_2 composer = (p_2) obj;
                // The low bit of A is forced on before a3.c_2.v sees it: A = 6 gives 6 | 1 = 7,
                // and A = 7 stays 7. The second invoke argument is not read in this case or in the
                // three after it.
                int changedFlags = a3.c_2.v(this.A | 1);
                l9.s_2.b(function0, this.x, this.y, shape, c, b, d, paddingValues, function3, composer, changedFlags, this.B);
                return Unit.INSTANCE;
            }
            case 3: {
                z_2 state = (z_2) this.I;
                r0_2 paddingValues = (r0_2) this.c;
                i_2 b = (i_2) this.b;
                n3.d_2 d = (n3.d_2) this.d;
                z0_2 behavior = (z0_2) this.e;
                o1.c1_2 effect = (o1.c1_2) this.q;
                Function1 function1 = (Function1) this.f;
                p_2 composer = (p_2) obj;
                int changedFlags = a3.c_2.v(this.A | 1);
                // Cases 3 and 4 read the same fields. They differ in the types cast for b and d
                // (u1.i_2 with n3.d_2, or u1.g_2 with n3.h_2) and in calling f_2.e or f_2.f.
                f_2.e(this.x, state, paddingValues, b, d, behavior, this.y, effect, function1, composer, changedFlags, this.B);
                return Unit.INSTANCE;
            }
            case 4: {
                z_2 state = (z_2) this.I;
                r0_2 paddingValues = (r0_2) this.c;
                g_2 b = (g_2) this.b;
                n3.h_2 d = (n3.h_2) this.d;
                z0_2 behavior = (z0_2) this.e;
                o1.c1_2 effect = (o1.c1_2) this.q;
                Function1 function1 = (Function1) this.f;
                p_2 composer = (p_2) obj;
                int changedFlags = a3.c_2.v(this.A | 1);
                f_2.f(this.x, state, paddingValues, b, d, behavior, this.y, effect, function1, composer, changedFlags, this.B);
                return Unit.INSTANCE;
            }
            // Any selector outside 0 to 4 lands here, reading case 2's layout but with t0_2 in I,
            // x2.s_2 in c, u_2 in b and o1.s_2 in d.
            default: {
                Function0 function0 = (Function0) this.q;
                t0_2 shape = (t0_2) this.I;
                x2.s_2 c = (x2.s_2) this.c;
                u_2 b = (u_2) this.b;
                s_2 d = (s_2) this.d;
                r0_2 paddingValues = (r0_2) this.e;
                Function3 function3 = (Function3) this.f;
                p_2 composer = (p_2) obj;
                int changedFlags = a3.c_2.v(this.A | 1);
                v3_2.b(function0, this.x, this.y, shape, c, b, d, paddingValues, function3, composer, changedFlags, this.B);
                return Unit.INSTANCE;
            }
        }
    }

    public h_2(String str, d_2 painter, String str2, URL url, Function1 function1, Function0 function0, q_2 modifier, boolean z, BvnConsentViewModel bvnConsentViewModel, int i, int i2) {
        this.a = 1;
        this.b = str;
        this.c = painter;
        this.d = str2;
        this.e = url;
        this.f = function1;
        this.q = function0;
        this.x = modifier;
        this.y = z;
        this.I = bvnConsentViewModel;
        this.A = i;
        this.B = i2;
    }

    /**
     * The caller's i3 becomes the selector. Only case 2 and the default branch read fields in this
     * order, with obj to obj4 landing in I, c, b and d.
     */
    public h_2(Function0 function0, q_2 modifier, boolean z, Object obj, Object obj2, Object obj3, Object obj4, r0_2 paddingValues, Function3 function3, int i, int i2, int i3) {
        this.a = i3;
        this.q = function0;
        this.x = modifier;
        this.y = z;
        this.I = obj;
        this.c = obj2;
        this.b = obj3;
        this.d = obj4;
        this.e = paddingValues;
        this.f = function3;
        this.A = i;
        this.B = i2;
    }

    /**
     * The caller's i3 becomes the selector. Cases 3 and 4 read this layout, where obj and obj2
     * fill b and d.
     */
    public h_2(q_2 modifier, z_2 state, r0_2 paddingValues, Object obj, Object obj2, z0_2 behavior, boolean z, o1.c1_2 effect, Function1 function1, int i, int i2, int i3) {
        this.a = i3;
        this.x = modifier;
        this.I = state;
        this.c = paddingValues;
        this.b = obj;
        this.d = obj2;
        this.e = behavior;
        this.y = z;
        this.q = effect;
        this.f = function1;
        this.A = i;
        this.B = i2;
    }
}
