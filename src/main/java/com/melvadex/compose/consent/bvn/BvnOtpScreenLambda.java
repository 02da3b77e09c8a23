/*
 * Adapts four BVN consent section composables to a three-argument function of scope, composer and
 * changed flags, sharing one view model and one state object between them. kind picks the section:
 * 0 for the BVN input section, 1 and 2 for the delivery options and delivery actions sections, and
 * any other value for the OTP input section.
 */
package com.melvadex.compose.consent.bvn;

import app.compose.runtime.a4_2;
import app.compose.runtime.p_2;
import app.compose.runtime.v1_2;

import com.melvadex.viewmodel.BvnConsentViewModel;

import kotlin.jvm.functions.Function3;

import u1.u_2;

public final class BvnOtpScreenLambda implements Function3 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final BvnConsentViewModel bvnConsentViewModel;
    /**
     * Typed a4_2 but filled from the constructor's v1_2 argument, so a v1_2 must be assignable to
     * a4_2. The same state object is handed to whichever section runs.
     */
    public final a4_2 composeState;

    public BvnOtpScreenLambda(BvnConsentViewModel bvnConsentViewModel, v1_2 mutableState, int kind) {
        this.kind = kind;
        this.bvnConsentViewModel = bvnConsentViewModel;
        this.composeState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        // The casts run before the switch and are the same for every kind, so the arguments must
        // be a u_2, a p_2 and a non-null Integer whatever kind is.
        int kind = this.kind;
        u_2 scope = (u_2) scopeObj;
        p_2 composer = (p_2) composerObj;
        int changedFlags = ((Integer) changedObj).intValue();
        switch (kind) {
            case 0:
                return BvnInputScreenKt.BvnInputSection(bvnConsentViewModel, composeState, scope, composer, changedFlags);
            case 1:
                return ChooseOtpDeliveryScreenKt.DeliveryOptionsSection(bvnConsentViewModel, composeState, scope, composer, changedFlags);
            case 2:
                return ChooseOtpDeliveryScreenKt.DeliveryActionsSection(bvnConsentViewModel, composeState, scope, composer, changedFlags);
            default:
                return VerifyOtpScreenKt.OtpInputSection(bvnConsentViewModel, composeState, scope, composer, changedFlags);
        }
    }
}
