/*
 * Stores eight values, including a z3.d_2 named painter, a URL and two callbacks, and on invoke
 * forwards them with the given p_2 and int to LanreNixExtKt.n or LanreNixExtKt.o. The constructor
 * used fixes the target. The two overloads differ only in whether the String or the d_2 comes
 * first, and both leave the fields with the same contents.
 */
package com.melvadex.compose;

import app.compose.runtime.p_2;

import java.net.URL;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

import z3.d_2;

public final class c_2 implements Function2 {
    // Selects which call invoke makes; set by the chosen constructor.
    public final int a;
    public final String c;
    public final d_2 b;
    public final String d;
    public final URL e;
    public final Function1 f;
    public final Function0 q;
    public final q_2 x;
    public final boolean y;

    /**
     * Putting the String first sets selector 0, so invoke calls LanreNixExtKt.n.
     */
    public c_2(String str, d_2 painter, String str2, URL url, Function1 function1, Function0 function0, q_2 modifier, boolean z) {
        this.a = 0;
        this.c = str;
        this.b = painter;
        this.d = str2;
        this.e = url;
        this.f = function1;
        this.q = function0;
        this.x = modifier;
        this.y = z;
    }

    /**
     * Each branch passes the fields in the same order, c then b, whatever the constructor's
     * parameter order was, and returns its target's result. obj2 must be a non-null Integer, or
     * the unboxing throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                return LanreNixExtKt.n(this.c, this.b, this.d, this.e, this.f, this.q, this.x, this.y, composer, intValue);
            }
            default: {
                p_2 composer2 = (p_2) obj;
                int intValue2 = (Integer) obj2;
                return LanreNixExtKt.o(this.c, this.b, this.d, this.e, this.f, this.q, this.x, this.y, composer2, intValue2);
            }
        }
    }

    /**
     * Putting the painter first sets selector 1, so invoke calls LanreNixExtKt.o with the same
     * arguments as case 0.
     */
    public c_2(d_2 painter, String str, String str2, URL url, Function1 function1, Function0 function0, q_2 modifier, boolean z) {
        this.a = 1;
        this.b = painter;
        this.c = str;
        this.d = str2;
        this.e = url;
        this.f = function1;
        this.q = function0;
        this.x = modifier;
        this.y = z;
    }
}
