/*
 * Bundles nine Metadatum predicates for document view models into one Function1, picked by the
 * integer id given at construction. invoke casts its argument to Metadatum, runs the selected
 * static check and returns the boxed boolean.
 */
package com.melvadex.viewmodel.document;

import com.melvadex.metadata.models.Metadatum;

import kotlin.jvm.functions.Function1;

public final class DocumentMetadataPredicate implements Function1 {
    /**
     * 0 selects the OrchestratedDocumentViewModel$submitJob$4 check, 1 to 7 select
     * DocumentCaptureViewModel checks, and any other value selects OrchestratedDocumentViewModel's
     * own check.
     */
    public final int lambdaId;

    public DocumentMetadataPredicate(int i) {
        this.lambdaId = i;
    }

    // Dispatches to the predicate body selected by lambdaId.
    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.lambdaId) {
            case 0:
                // Shares its method name with the default branch but lives on a different class,
                // so ids 0 and 8 can give different answers for the same Metadatum.
                result = OrchestratedDocumentViewModel$submitJob$4.isDocumentMetadatum((Metadatum) obj);
                break;
            case 1:
                result = DocumentCaptureViewModel.isCaptureDurationMetadatum((Metadatum) obj);
                break;
            case 2:
                result = DocumentCaptureViewModel.isRetryCountMetadatum((Metadatum) obj);
                break;
            case 3:
                result = DocumentCaptureViewModel.isCameraMetadatum((Metadatum) obj);
                break;
            case 4:
                result = DocumentCaptureViewModel.isCaptureTimestampMetadatum((Metadatum) obj);
                break;
            case 5:
                result = DocumentCaptureViewModel.isDocumentFrontMetadatum((Metadatum) obj);
                break;
            case 6:
                result = DocumentCaptureViewModel.isDocumentBackMetadatum((Metadatum) obj);
                break;
            case 7:
                result = DocumentCaptureViewModel.isCaptureSourceMetadatum((Metadatum) obj);
                break;
            // Any id outside 0..7, for example 8, 100 or -1, lands here.
            default:
                result = OrchestratedDocumentViewModel.isDocumentMetadatum((Metadatum) obj);
                break;
        }
        return result;
    }
}
