/*
 * Binds a selfie view model and a Function1 callback into a no-argument action. Kind 0 calls
 * retryCapture and any other kind calls finishCapture, each with the same view model and callback,
 * and returns that function's result.
 */
package com.melvadex.compose.selfie;

import com.melvadex.viewmodel.SelfieViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrchestratedSelfieLambda implements Function0 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final SelfieViewModel selfieViewModel;
    public final Function1 callback;

    public OrchestratedSelfieLambda(SelfieViewModel selfieViewModel, Function1 callback, int kind) {
        this.kind = kind;
        this.selfieViewModel = selfieViewModel;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OrchestratedSelfieCaptureScreenKt.retryCapture(selfieViewModel, callback);
            default:
                return OrchestratedSelfieCaptureScreenKt.finishCapture(selfieViewModel, callback);
        }
    }
}
