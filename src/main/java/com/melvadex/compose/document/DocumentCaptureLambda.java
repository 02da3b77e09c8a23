/*
 * Implements c0_2 to route each m1_2 image to one of three analyzeImage functions, picked by kind.
 * Kind 0 sends it with a Function2 handler and a d_2 state to document capture analysis. Kind 1
 * sends it with a SelfieViewModel and a v1_2 state to selfie analysis. Any other kind sends it
 * with a SmartSelfieEnhancedViewModel and a v1_2 state to enhanced selfie analysis.
 */
package com.melvadex.compose.document;

import app.compose.runtime.v1_2;

import c0.c0_2;
import c0.m1_2;

import com.melvadex.compose.selfie.SelfieCaptureScreenKt;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;
import com.melvadex.viewmodel.SelfieViewModel;
import com.melvadex.viewmodel.SmartSelfieEnhancedViewModel;

import camera.control.d_2;

import kotlin.jvm.functions.Function2;

public final class DocumentCaptureLambda implements c0_2 {
    // Selects which lambda body this instance runs
    public final int kind;
    /**
     * handler and state are typed Object so one class can serve all three analyzers. Their real
     * types must match kind, or the casts in a throw ClassCastException.
     */
    public final Object handler;
    public final Object state;

    public DocumentCaptureLambda(int kind, Object handler, Object state) {
        this.kind = kind;
        this.handler = handler;
        this.state = state;
    }

    @Override // c0.c0_2
    public final void a(m1_2 image) {
        switch (kind) {
            case 0:
                DocumentCaptureScreenKt.analyzeImage((Function2) handler, (d_2) state, image);
                // Each case returns right after its call, so no case falls through to the next.
                return;
            case 1:
                SelfieCaptureScreenKt.analyzeImage((SelfieViewModel) handler, (v1_2) state, image);
                return;
            default:
                SelfieCaptureScreenEnhancedKt.analyzeImage((SmartSelfieEnhancedViewModel) handler, (v1_2) state, image);
                return;
        }
    }
}
