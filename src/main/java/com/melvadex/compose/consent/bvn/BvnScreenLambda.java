/*
 * Wraps the content of two BVN consent screens as a three-argument function of scope, composer and
 * changed flags. Kind 0 forwards the view model, the field validator and the shared state to
 * BvnInputScreenContent, and any other kind forwards the same values to VerifyOtpScreenContent.
 * The scope and the flags come from each invocation, not from stored fields.
 */
package com.melvadex.compose.consent.bvn;

import app.compose.runtime.a4_2;
import app.compose.runtime.p_2;
import app.compose.runtime.v1_2;

import com.melvadex.viewmodel.BvnConsentViewModel;

import kotlin.jvm.functions.Function3;

import s3.r_2;

import u1.u_2;

public final class BvnScreenLambda implements Function3 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final BvnConsentViewModel bvnConsentViewModel;
    public final r_2 fieldValidator;
    /**
     * Typed a4_2 but assigned from a v1_2 constructor argument, and both screen contents receive
     * this same object.
     */
    public final a4_2 composeState;

    public BvnScreenLambda(BvnConsentViewModel bvnConsentViewModel, r_2 fieldValidator, v1_2 mutableState, int kind) {
        this.kind = kind;
        this.bvnConsentViewModel = bvnConsentViewModel;
        this.fieldValidator = fieldValidator;
        this.composeState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                u_2 scope = (u_2) scopeObj;
                p_2 composer = (p_2) composerObj;
                int changedFlags = ((Integer) changedObj).intValue();
                return BvnInputScreenKt.BvnInputScreenContent(bvnConsentViewModel, fieldValidator, composeState, scope, composer, changedFlags);
            }
            // Every kind other than 0, including 1 and negative values, reaches the OTP
            // verification content.
            default: {
                u_2 scope = (u_2) scopeObj;
                p_2 composer = (p_2) composerObj;
                int changedFlags = ((Integer) changedObj).intValue();
                return VerifyOtpScreenKt.VerifyOtpScreenContent(bvnConsentViewModel, fieldValidator, composeState, scope, composer, changedFlags);
            }
        }
    }
}
