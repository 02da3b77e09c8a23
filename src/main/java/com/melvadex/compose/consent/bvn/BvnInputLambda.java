/*
 * Captures the arguments of a BVN consent screen composable so it can be called again later with a
 * composer and changed flags. Kind 0 calls BvnInputScreen and any other kind calls
 * ChooseOtpDeliveryScreen. Both get the same text, modifier, view model and stored changed and
 * defaults values in the same order, followed by the composer and the caller's flags.
 */
package com.melvadex.compose.consent.bvn;

import app.compose.runtime.p_2;

import com.melvadex.viewmodel.BvnConsentViewModel;

import kotlin.jvm.functions.Function2;

import n3.q_2;

public final class BvnInputLambda implements Function2 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final String text;
    public final q_2 modifier;
    public final BvnConsentViewModel bvnConsentViewModel;
    /**
     * changed and defaults are forwarded as stored, and unlike the wrappers that use c_2.v, no bit
     * is set on changed first.
     */
    public final int changed;
    public final int defaults;

    public BvnInputLambda(String text, q_2 modifier, BvnConsentViewModel bvnConsentViewModel, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.bvnConsentViewModel = bvnConsentViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                p_2 composer = (p_2) composerObj;
                int changedFlags = ((Integer) changedObj).intValue();
                return BvnInputScreenKt.BvnInputScreen(text, modifier, bvnConsentViewModel, changed, defaults, composer, changedFlags);
            }
            default: {
                p_2 composer = (p_2) composerObj;
                // The caller's second argument must be a non-null Integer, otherwise unboxing
                // throws.
                int changedFlags = ((Integer) changedObj).intValue();
                return ChooseOtpDeliveryScreenKt.ChooseOtpDeliveryScreen(text, modifier, bvnConsentViewModel, changed, defaults, composer, changedFlags);
            }
        }
    }
}
