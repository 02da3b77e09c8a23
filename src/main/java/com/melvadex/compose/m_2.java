/*
 * Captures the arguments of one of three calls and replays them, with the p_2 and int given to
 * invoke, to LanreNixExtV2Kt.g, LanreNixExtV2Kt.b or SelfieCaptureScreenEnhancedKt.i. Each
 * constructor fixes the selector. The two LanreNix overloads differ only in whether the q_2 or the
 * String comes second, and the third holds the selfie screen's arguments. Fields b, A and B are
 * untyped because they hold a LanreNix, an h0_2 and a d8_2 in cases 0 and 1, but a Boolean, an o_2
 * and a SmartSelfieEnhancedViewModel in the default case.
 */
package com.melvadex.compose;

import app.compose.runtime.p_2;

import com.melvadex.LanreNix;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;
import com.melvadex.viewmodel.SmartSelfieEnhancedViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l3.o_2;

import n3.q_2;

import x2.d8_2;
import x2.h0_2;

public final class m_2 implements Function2 {
    // Selects which call invoke makes; b, A and B are cast back per case.
    public final int a;
    public final Object b;
    public final String c;
    public final q_2 d;
    public final boolean e;
    public final boolean f;
    public final boolean q;
    public final boolean x;
    public final dx.c_2 y;
    public final Object A;
    public final Object B;
    public final Function1 I;
    /**
     * P, U and X are the last three captured values in every case and go out just before the
     * composer and the int given to invoke.
     */
    public final int P;
    public final int U;
    public final int X;

    /**
     * Passing lanreNix, str, modifier in that order sets selector 1, so invoke calls
     * LanreNixExtV2Kt.b.
     */
    public m_2(LanreNix lanreNix, String str, q_2 modifier, boolean z, boolean z2, boolean z3, boolean z4, dx.c_2 options, h0_2 themeHolder, d8_2 textStyle, Function1 function1, int i, int i2, int i3) {
        this.a = 1;
        this.b = lanreNix;
        this.c = str;
        this.d = modifier;
        this.e = z;
        this.f = z2;
        this.q = z3;
        this.x = z4;
        this.y = options;
        this.A = themeHolder;
        this.B = textStyle;
        this.I = function1;
        this.P = i;
        this.U = i2;
        this.X = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 read identical fields in identical order and differ only in the target
        // they call.
        switch (this.a) {
            case 0: {
                LanreNix lanreNix = (LanreNix) this.b;
                h0_2 themeHolder = (h0_2) this.A;
                d8_2 textStyle = (d8_2) this.B;
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return LanreNixExtV2Kt.g(lanreNix, this.c, this.d, this.e, this.f, this.q, this.x, this.y, themeHolder, textStyle, this.I, this.P, this.U, this.X, composer, intValue);
            }
            case 1: {
                LanreNix lanreNix = (LanreNix) this.b;
                h0_2 themeHolder = (h0_2) this.A;
                d8_2 textStyle = (d8_2) this.B;
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return LanreNixExtV2Kt.b(lanreNix, this.c, this.d, this.e, this.f, this.q, this.x, this.y, themeHolder, textStyle, this.I, this.P, this.U, this.X, composer, intValue);
            }
            default: {
                // The Boolean is cast, not unboxed, so a null stored by the third constructor
                // reaches the target as null.
                Boolean bool = (Boolean) this.b;
                o_2 stateHolder = (o_2) this.A;
                SmartSelfieEnhancedViewModel smartSelfieEnhancedViewModel = (SmartSelfieEnhancedViewModel) this.B;
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                // Arguments follow the third constructor's parameter order, which puts y, the
                // options, before x, the fourth boolean.
                return SelfieCaptureScreenEnhancedKt.i(this.c, this.e, this.I, this.d, this.f, this.q, bool, this.y, this.x, stateHolder, smartSelfieEnhancedViewModel, this.P, this.U, this.X, composer, intValue);
            }
        }
    }

    /**
     * Passing lanreNix, modifier, str in that order sets selector 0, so invoke calls
     * LanreNixExtV2Kt.g. Fields keep the same meaning under both orders.
     */
    public m_2(LanreNix lanreNix, q_2 modifier, String str, boolean z, boolean z2, boolean z3, boolean z4, dx.c_2 options, h0_2 themeHolder, d8_2 textStyle, Function1 function1, int i, int i2, int i3) {
        this.a = 0;
        this.b = lanreNix;
        this.d = modifier;
        this.c = str;
        this.e = z;
        this.f = z2;
        this.q = z3;
        this.x = z4;
        this.y = options;
        this.A = themeHolder;
        this.B = textStyle;
        this.I = function1;
        this.P = i;
        this.U = i2;
        this.X = i3;
    }

    public m_2(String str, boolean z, Function1 function1, q_2 modifier, boolean z2, boolean z3, Boolean bool, dx.c_2 options, boolean z4, o_2 stateHolder, SmartSelfieEnhancedViewModel smartSelfieEnhancedViewModel, int i, int i2, int i3) {
        this.a = 2;
        this.c = str;
        this.e = z;
        this.I = function1;
        this.d = modifier;
        this.f = z2;
        this.q = z3;
        this.b = bool;
        this.y = options;
        this.x = z4;
        this.A = stateHolder;
        this.B = smartSelfieEnhancedViewModel;
        this.P = i;
        this.U = i2;
        this.X = i3;
    }
}
