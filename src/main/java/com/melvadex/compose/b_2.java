/*
 * Holds sixteen arguments for a deferred call and, when invoked with a p_2 and an int, passes them
 * in a fixed order to LanreNixExtKt.l or LanreNixExtKt.t. The target depends only on which
 * constructor built the instance, since the two constructors differ just in the order of the
 * String and q_2 parameters. All fields are final, so repeated invokes replay the same captured
 * values.
 */
package com.melvadex.compose;

import app.compose.runtime.p_2;

import com.melvadex.LanreNix;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

import x2.d8_2;
import x2.h0_2;

public final class b_2 implements Function2 {
    // Selects which call invoke makes; set by the chosen constructor.
    public final int a;
    public final LanreNix b;
    public final String d;
    public final q_2 c;
    public final String e;
    public final boolean f;
    public final boolean q;
    public final boolean x;
    public final boolean y;
    public final boolean A;
    public final dx.c_2 B;
    public final h0_2 I;
    public final d8_2 P;
    public final Function1 U;
    /**
     * X, Y and Z are passed through untouched as the last three captured values, just before the
     * composer and the int given to invoke.
     */
    public final int X;
    public final int Y;
    public final int Z;

    /**
     * Putting str before modifier sets selector 0, so invoke calls LanreNixExtKt.l.
     */
    public b_2(LanreNix lanreNix, String str, q_2 modifier, String str2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, dx.c_2 options, h0_2 themeHolder, d8_2 textStyle, Function1 function1, int i, int i2, int i3) {
        this.a = 0;
        this.b = lanreNix;
        this.d = str;
        this.c = modifier;
        this.e = str2;
        this.f = z;
        this.q = z2;
        this.x = z3;
        this.y = z4;
        this.A = z5;
        this.B = options;
        this.I = themeHolder;
        this.P = textStyle;
        this.U = function1;
        this.X = i;
        this.Y = i2;
        this.Z = i3;
    }

    /**
     * The casts and the unboxing run before the switch, so a null or non-Integer obj2 fails with
     * an exception whichever target is selected. Each branch returns its target's result as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.a;
        p_2 composer = (p_2) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                // Both targets receive d before c, that is the str value before the modifier, even
                // for instances built with the modifier first.
                return LanreNixExtKt.l(this.b, this.d, this.c, this.e, this.f, this.q, this.x, this.y, this.A, this.B, this.I, this.P, this.U, this.X, this.Y, this.Z, composer, intValue);
            default:
                return LanreNixExtKt.t(this.b, this.d, this.c, this.e, this.f, this.q, this.x, this.y, this.A, this.B, this.I, this.P, this.U, this.X, this.Y, this.Z, composer, intValue);
        }
    }

    /**
     * Putting modifier before str sets selector 1, so invoke calls LanreNixExtKt.t. Both
     * constructors store str in d and modifier in c.
     */
    public b_2(LanreNix lanreNix, q_2 modifier, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, dx.c_2 options, h0_2 themeHolder, d8_2 textStyle, Function1 function1, int i, int i2, int i3) {
        this.a = 1;
        this.b = lanreNix;
        this.c = modifier;
        this.d = str;
        this.e = str2;
        this.f = z;
        this.q = z2;
        this.x = z3;
        this.y = z4;
        this.A = z5;
        this.B = options;
        this.I = themeHolder;
        this.P = textStyle;
        this.U = function1;
        this.X = i;
        this.Y = i2;
        this.Z = i3;
    }
}
