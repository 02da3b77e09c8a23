/*
 * Packs twenty predicates from several selfie view models into one Function1 class, chosen by an
 * integer id given at construction. invoke casts its argument, runs the selected static check and
 * returns the boolean boxed as a Boolean. Most ids test a Metadatum, but ids 7, 8, 10, 16 and 17
 * test a File, so the caller must pass an object of the type the id expects.
 */
package com.melvadex.viewmodel;

import com.melvadex.metadata.models.Metadatum;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class ViewModelMetadataPredicate implements Function1 {
    /**
     * Ranges used by the switch: 0 and 1 go to BiometricKycViewModel$submitJob$2, 2 and 3 go to
     * nested classes of SelfieViewModel and SmartSelfieEnhancedViewModel, 4 to 11 go to
     * SelfieViewModel, and 12 onward go to SmartSelfieEnhancedViewModel.
     */
    public final int lambdaId;

    public ViewModelMetadataPredicate(int i) {
        this.lambdaId = i;
    }

    // Dispatches to the predicate body selected by lambdaId.
    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.lambdaId) {
            case 0:
                result = BiometricKycViewModel$submitJob$2.isSelfieCaptureMetadatum((Metadatum) obj);
                break;
            case 1:
                result = BiometricKycViewModel$submitJob$2.isSelfieRetryMetadatum((Metadatum) obj);
                break;
            case 2:
                result = SelfieViewModel$submitJob$4.isCaptureMetadatum((Metadatum) obj);
                break;
            case 3:
                result = SmartSelfieEnhancedViewModel$analyzeImage$3$7$1.isCaptureMetadatum((Metadatum) obj);
                break;
            case 4:
                result = SelfieViewModel.isCaptureDurationMetadatum((Metadatum) obj);
                break;
            case 5:
                result = SelfieViewModel.isRetryCountMetadatum((Metadatum) obj);
                break;
            case 6:
                result = SelfieViewModel.isCameraMetadatum((Metadatum) obj);
                break;
            case 7:
                // First File case. Passing a Metadatum with id 7 throws ClassCastException rather
                // than returning false.
                result = SelfieViewModel.isSelfieFile((File) obj);
                break;
            case 8:
                result = SelfieViewModel.isLivenessFile((File) obj);
                break;
            case 9:
                result = SelfieViewModel.isSelfieTypeMetadatum((Metadatum) obj);
                break;
            case 10:
                result = SelfieViewModel.isCaptureFile((File) obj);
                break;
            case 11:
                result = SelfieViewModel.isCaptureTimestampMetadatum((Metadatum) obj);
                break;
            case 12:
                // Ids 12 to 18 mirror the SelfieViewModel checks at 4, 5, 6, 9, 7, 8 and 11 in
                // that order, but call the SmartSelfieEnhancedViewModel versions. Id 10's capture
                // file check has no counterpart here.
                result = SmartSelfieEnhancedViewModel.isCaptureDurationMetadatum((Metadatum) obj);
                break;
            case 13:
                result = SmartSelfieEnhancedViewModel.isRetryCountMetadatum((Metadatum) obj);
                break;
            case 14:
                result = SmartSelfieEnhancedViewModel.isCameraMetadatum((Metadatum) obj);
                break;
            case 15:
                result = SmartSelfieEnhancedViewModel.isSelfieTypeMetadatum((Metadatum) obj);
                break;
            case 16:
                result = SmartSelfieEnhancedViewModel.isSelfieFile((File) obj);
                break;
            case 17:
                result = SmartSelfieEnhancedViewModel.isLivenessFile((File) obj);
                break;
            case 18:
                result = SmartSelfieEnhancedViewModel.isCaptureTimestampMetadatum((Metadatum) obj);
                break;
            // Covers any id not matched above, such as 19, 20 or -1, so each of them runs
            // isActiveLivenessMetadatum.
            default:
                result = SmartSelfieEnhancedViewModel.isActiveLivenessMetadatum((Metadatum) obj);
                break;
        }
        return result;
    }
}
