/*
 * Binds a DocumentCaptureViewModel and a File into a one-argument function. Invoking it with a
 * CaptureResult passes all three to DocumentCaptureViewModel$captureDocument$1.handleCaptureResult
 * and returns its result; any other argument type throws ClassCastException.
 */
package com.melvadex.viewmodel.document;

import camera.CaptureResult;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class DocumentCaptureFunction implements Function1 {
    public final DocumentCaptureViewModel viewModel;
    public final File file;

    public DocumentCaptureFunction(DocumentCaptureViewModel documentCaptureViewModel, File file) {
        this.viewModel = documentCaptureViewModel;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        File file = this.file;
        return DocumentCaptureViewModel$captureDocument$1.handleCaptureResult(this.viewModel, file, (CaptureResult) obj);
    }
}
