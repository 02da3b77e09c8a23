/*
 * Packs the arguments of a composable call so that a composer can later run it as a two-argument
 * function, with kind choosing which call runs. Kind 0 casts the stored fields and forwards them
 * to ProcessingScreenContent, together with the composer and the caller's changed flags, and
 * returns that result. Any other kind casts the same fields to other types, passes the stored
 * changed value with its low bit set through c_2.v, calls r1_2.a and returns Unit.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import app.dispatch.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x2.r1_2;

public final class ProcessingScreenContentLambda implements Function2 {
    // Selects which lambda body this instance runs
    public final int kind;
    /**
     * image and extra hold different types per kind: kind 0 expects a z3.d_2 and a String, and any
     * other kind expects a g_2 and an n3.q_2. A mismatch throws ClassCastException inside invoke.
     */
    public final Object image;
    public final String text;
    public final Object extra;
    public final long color;
    public final int changed;
    public final int defaults;

    public ProcessingScreenContentLambda(Object image, String text, Object extra, long color, int changed, int defaults, int kind) {
        this.kind = kind;
        this.image = image;
        this.text = text;
        this.extra = extra;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                z3.d_2 imageIcon = (z3.d_2) this.image;
                String userMessage = (String) this.extra;
                a3.p_2 composer = (a3.p_2) composerObj;
                // The second argument must be a non-null Integer, or unboxing throws.
                int changedFlags = ((Integer) changedObj).intValue();
                return ProcessingScreenKt.ProcessingScreenContent(imageIcon, text, userMessage, this.color, changed, defaults, composer, changedFlags);
            }
            default: {
                g_2 icon = (g_2) this.image;
                n3.q_2 modifier = (n3.q_2) this.extra;
                a3.p_2 composer = (a3.p_2) composerObj;
                // Here the caller's changed argument is ignored and the stored changed value is
                // used instead, e.g. a stored 4 becomes 5 once ORed with 1 before it reaches
                // c_2.v.
                int updatedFlags = c_2.v(changed | 1);
                r1_2.a(icon, text, modifier, this.color, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
