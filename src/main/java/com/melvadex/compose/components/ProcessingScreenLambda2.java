/*
 * Wraps one of two composable calls as a two-argument function, and the constructor used fixes
 * kind. The (String, long) constructor sets kind 0, so invoke passes the text, value and the
 * caller's changed flags to ProcessingScreen. The (long, int, Function2) constructor sets kind 1,
 * so invoke calls k0.c with value, the stored content and c_2.v(1).
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui3.k0;

public final class ProcessingScreenLambda2 implements Function2 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final long value;
    /**
     * Holds a String for kind 0 and a Function2 for kind 1, and invoke casts it to match.
     */
    public final Object argument;

    /**
     * The int parameter is not stored, and kind is fixed at 1.
     */
    public ProcessingScreenLambda2(long value, int unused, Function2 content) {
        this.kind = 1;
        this.value = value;
        this.argument = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                String text = (String) this.argument;
                a3.p_2 composer = (a3.p_2) composerObj;
                int changedFlags = ((Integer) changedObj).intValue();
                return ProcessingScreenKt.ProcessingScreen(text, value, composer, changedFlags);
            }
            default: {
                Function2 content = (Function2) this.argument;
                a3.p_2 composer = (a3.p_2) composerObj;
                // A constant 1 is passed, and the changedObj value is not read in this branch.
                int updatedFlags = c_2.v(1);
                k0.c(value, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ProcessingScreenLambda2(String text, long value) {
        this.kind = 0;
        this.argument = text;
        this.value = value;
    }
}
