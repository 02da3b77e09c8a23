/*
 * Routes one callback value to the BVN consent view model, with kind choosing the handler. Kinds 0
 * and 2 expect a z0_2 and go to the input-result and OTP-changed handlers, kind 1 expects a
 * ConsentInformation, and any other kind treats the value as a Throwable for handleError. Each
 * branch returns whatever its handler returns.
 */
package com.melvadex.compose.consent.bvn;

import com.melvadex.models.ConsentInformation;
import com.melvadex.viewmodel.BvnConsentViewModel;

import app.core2.z0_2;

import kotlin.jvm.functions.Function1;

public final class BvnConsentResultLambda implements Function1 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final BvnConsentViewModel bvnConsentViewModel;

    public BvnConsentResultLambda(BvnConsentViewModel bvnConsentViewModel, int kind) {
        this.kind = kind;
        this.bvnConsentViewModel = bvnConsentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return BvnInputScreenKt.onInputResult(bvnConsentViewModel, (z0_2) value);
            case 1:
                return OrchestratedBvnConsentScreenKt.onConsentInformation(bvnConsentViewModel, (ConsentInformation) value);
            case 2:
                return VerifyOtpScreenKt.onOtpChanged(bvnConsentViewModel, (z0_2) value);
            default:
                // Every kind outside 0 to 2, including negative values, lands here, so the value
                // must be a Throwable or the cast fails.
                return BvnConsentViewModel.handleError(bvnConsentViewModel, (Throwable) value);
        }
    }
}
