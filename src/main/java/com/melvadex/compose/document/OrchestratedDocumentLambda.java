/*
 * Binds an orchestrated document view model and a Function1 callback into a no-argument action.
 * Kind 0 runs onRetry and any other kind runs onComplete. Each gets the same view model and
 * callback and returns its own result.
 */
package com.melvadex.compose.document;

import com.melvadex.viewmodel.document.OrchestratedDocumentViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrchestratedDocumentLambda implements Function0 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final OrchestratedDocumentViewModel viewModel;
    /**
     * Shared by both branches, so the same object reaches whichever of onRetry or onComplete runs.
     */
    public final Function1 callback;

    public OrchestratedDocumentLambda(OrchestratedDocumentViewModel orchestratedDocumentViewModel, Function1 callback, int kind) {
        this.kind = kind;
        this.viewModel = orchestratedDocumentViewModel;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OrchestratedDocumentVerificationScreenKt.onRetry(viewModel, callback);
            default:
                return OrchestratedDocumentVerificationScreenKt.onComplete(viewModel, callback);
        }
    }
}
