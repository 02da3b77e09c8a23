package com.melvadex.compose.document;

import com.melvadex.results.LanreNixResult;
import com.melvadex.viewmodel.document.OrchestratedDocumentViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 reports the LanreNixResult as a verification error, and every other kind treats it as the
 * document result. Both branches require obj to be a LanreNixResult.
 */
public final class OrchestratedDocumentResultLambda implements Function1 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final OrchestratedDocumentViewModel orchestratedDocumentViewModel;

    public OrchestratedDocumentResultLambda(OrchestratedDocumentViewModel orchestratedDocumentViewModel, int kind) {
        this.kind = kind;
        this.orchestratedDocumentViewModel = orchestratedDocumentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return OrchestratedDocumentVerificationScreenKt.onVerificationError(orchestratedDocumentViewModel, (LanreNixResult) obj);
            default:
                return OrchestratedDocumentVerificationScreenKt.onDocumentResult(orchestratedDocumentViewModel, (LanreNixResult) obj);
        }
    }
}
