/*
 * Packages a SelfieViewModel, a timestamp, an ImageAnalysisState, form arguments and a
 * CaptureController as a one-argument Kotlin function. Invoking it with a list hands all five
 * stored values plus that list to SelfieViewModel.handleCapturedImages and returns whatever that
 * call returns.
 */
package com.melvadex.viewmodel;

import args.PassengerFormArgs;

import camera.CaptureController;

import analysis.ImageAnalysisState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelfieSubmitJobFunction implements Function1 {
    public final SelfieViewModel viewModel;
    public final long timestamp;
    public final ImageAnalysisState analysisState;
    public final PassengerFormArgs args;
    public final CaptureController captureController;

    public SelfieSubmitJobFunction(SelfieViewModel selfieViewModel, long timestamp, ImageAnalysisState analysisState, PassengerFormArgs args, CaptureController captureController) {
        this.viewModel = selfieViewModel;
        this.timestamp = timestamp;
        this.analysisState = analysisState;
        this.args = args;
        this.captureController = captureController;
    }

    @Override
    public final Object invoke(Object obj) {
        SelfieViewModel selfieViewModel = this.viewModel;
        long time = this.timestamp;
        ImageAnalysisState state = this.analysisState;
        CaptureController controller = this.captureController;
        return SelfieViewModel.handleCapturedImages(selfieViewModel, time, state, this.args, controller, (List) obj);
    }
}
