/*
 * Wraps three composable calls as a two-argument function of composer and changed flags, using
 * primary and secondary as untyped slots whose contents depend on kind. The six-argument
 * constructor stores a modifier and an onContinue function and takes kind from its caller; kind 0
 * then calls SmartSelfieInstructions and kind 1 calls SelfieCaptureInstructionsEnhanced. The
 * five-argument constructor stores a Function1 and an o0_2 and fixes kind at 2, which calls s_2.o
 * and returns Unit.
 */
package com.melvadex.compose.selfie;

import app.compose.runtime.p_2;

import com.melvadex.compose.selfie.enhanced.SelfieCaptureInstructionScreenEnhancedKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

import app.ui.compose.o0_2;
import app.ui.compose.s_2;

public final class SelfieInstructionsLambda implements Function2 {
    // Selects which lambda body this instance runs
    public final int kind;
    /**
     * Holds a q_2 modifier for kinds 0 and 1 and a Function1 for kind 2. secondary follows the
     * same pattern, with an onContinue Function0 or an o0_2.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Give this constructor kind 0 or 1 only, so its stored types match the casts. Any other kind
     * goes to the default branch, which casts primary to Function1.
     */
    public SelfieInstructionsLambda(q_2 modifier, boolean enabled, Function0 onContinue, int changed, int defaults, int kind) {
        this.kind = kind;
        this.primary = modifier;
        this.enabled = enabled;
        this.secondary = onContinue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                q_2 modifier = (q_2) this.primary;
                Function0 onContinue = (Function0) this.secondary;
                p_2 composer = (p_2) composerObj;
                int changedFlags = ((Integer) changedObj).intValue();
                return SmartSelfieInstructionsScreenKt.SmartSelfieInstructions(modifier, this.enabled, onContinue, changed, defaults, composer, changedFlags);
            }
            case 1: {
                q_2 modifier = (q_2) this.primary;
                Function0 onContinue = (Function0) this.secondary;
                p_2 composer = (p_2) composerObj;
                int changedFlags = ((Integer) changedObj).intValue();
                return SelfieCaptureInstructionScreenEnhancedKt.SelfieCaptureInstructionsEnhanced(modifier, this.enabled, onContinue, changed, defaults, composer, changedFlags);
            }
            default: {
                Function1 callback = (Function1) this.primary;
                o0_2 inputWrapper = (o0_2) this.secondary;
                p_2 composer = (p_2) composerObj;
                // The stored changed value is used with its low bit set before c_2.v, and the
                // caller's flags are ignored, e.g. a stored 6 becomes 7.
                int updatedFlags = a3.c_2.v(changed | 1);
                // defaults comes after the composer and the updated flags here, unlike the two
                // instruction screens, where it comes before the composer.
                s_2.o(callback, inputWrapper, this.enabled, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind at 2 so invoke reaches the default branch, which expects exactly the Function1
     * and o0_2 stored here.
     */
    public SelfieInstructionsLambda(Function1 callback, o0_2 inputWrapper, boolean enabled, int changed, int defaults) {
        this.kind = 2;
        this.primary = callback;
        this.secondary = inputWrapper;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
