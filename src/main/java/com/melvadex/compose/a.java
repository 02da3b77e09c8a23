/*
 * Captures a fixed set of arguments at construction and replays them when invoked with two values,
 * forwarding everything to one of two static functions on LanreNixExtKt. The fields are final, so
 * every invoke on one instance makes the same call with the same captured values. Only the p_2 and
 * the int passed to invoke change between calls.
 */
package com.melvadex.compose;

import app.compose.runtime.p_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

public final class a implements Function2 {
    // Selects which call invoke makes.
    public final int a;
    public final q_2 b;
    public final String c;
    public final String d;
    public final boolean e;
    public final boolean f;
    public final boolean q;
    public final boolean x;
    public final boolean y;
    public final dx.c_2 A;
    public final Function1 B;

    /**
     * The last argument i picks the target: 0 calls LanreNixExtKt.A, and any other value calls
     * LanreNixExtKt.z with the same arguments.
     */
    public a(q_2 modifier, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, dx.c_2 options, Function1 function1, int i) {
        this.a = i;
        this.b = modifier;
        this.c = str;
        this.d = str2;
        this.e = z;
        this.f = z2;
        this.q = z3;
        this.x = z4;
        this.y = z5;
        this.A = options;
        this.B = function1;
    }

    /**
     * Both branches cast obj to p_2 and unbox obj2 before any call, so a null obj2 throws
     * NullPointerException and a non-Integer throws ClassCastException. The target's result is
     * returned unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return LanreNixExtKt.A(this.b, this.c, this.d, this.e, this.f, this.q, this.x, this.y, this.A, this.B, composer, intValue);
            }
            default: {
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return LanreNixExtKt.z(this.b, this.c, this.d, this.e, this.f, this.q, this.x, this.y, this.A, this.B, composer, intValue);
            }
        }
    }
}
