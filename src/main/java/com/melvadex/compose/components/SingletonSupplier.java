/*
 * Supplies a value, chosen by caseIndex, each time it is invoked as a no-argument callback.
 * Indexes 0 to 22 delegate to static getters on screen and metadata classes. 23 yields a boxed
 * zero, and 24 to 28 return the static b field of five app.prefs classes. Any other value produces
 * a fresh random UUID string on every call.
 */
package com.melvadex.compose.components;

import com.melvadex.compose.consent.bvn.ComposableSingletons$VerifyOtpScreenKt;
import com.melvadex.compose.document.ComposableSingletons$DocumentCaptureInstructionsScreenKt;
import com.melvadex.compose.document.DocumentCaptureInstructionsScreenKt;
import com.melvadex.compose.document.DocumentCaptureScreenKt;
import com.melvadex.compose.document.OrchestratedDocumentVerificationScreenKt;
import com.melvadex.compose.selfie.OrchestratedSelfieCaptureScreenKt;
import com.melvadex.compose.selfie.SelfieCaptureScreenKt;
import com.melvadex.compose.selfie.SmartSelfieInstructionsScreenKt;
import com.melvadex.compose.selfie.enhanced.ComposableSingletons$SelfieCaptureInstructionScreenEnhancedKt;
import com.melvadex.compose.selfie.enhanced.ComposableSingletons$SelfieCaptureScreenEnhancedKt;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureInstructionScreenEnhancedKt;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;
import com.melvadex.metadata.LocalMetadataProvider;

import app.prefs.ConfigKeys;
import app.prefs.CountryCodePicker;
import app.prefs.LocaleKeys;
import app.prefs.PreferenceKeys;
import app.prefs.SessionKeys;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

public final class SingletonSupplier implements Function0 {
    /**
     * Set once and never changed, so an instance always supplies from the same branch; the getters
     * decide whether repeated calls return the same object.
     */
    public final int caseIndex;

    public SingletonSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return LoadingButtonKt.d();
            case 1:
                return ProcessingScreenKt.e();
            case 2:
                return ProcessingState.c();
            case 3:
                return ComposableSingletons$VerifyOtpScreenKt.a();
            case 4:
                return ComposableSingletons$DocumentCaptureInstructionsScreenKt.f();
            case 5:
                return ComposableSingletons$DocumentCaptureInstructionsScreenKt.g();
            case 6:
                return ComposableSingletons$DocumentCaptureInstructionsScreenKt.c();
            case 7:
                return DocumentCaptureInstructionsScreenKt.c();
            case 8:
                return DocumentCaptureInstructionsScreenKt.e();
            case 9:
                return DocumentCaptureScreenKt.d();
            case 10:
                return OrchestratedDocumentVerificationScreenKt.c();
            case 11:
                return OrchestratedDocumentVerificationScreenKt.f();
            case 12:
                return OrchestratedSelfieCaptureScreenKt.d();
            case 13:
                return OrchestratedSelfieCaptureScreenKt.a();
            case 14:
                return OrchestratedSelfieCaptureScreenKt.h();
            case 15:
                return SelfieCaptureScreenKt.a();
            case 16:
                return SelfieCaptureScreenKt.g();
            case 17:
                return SmartSelfieInstructionsScreenKt.a();
            case 18:
                return ComposableSingletons$SelfieCaptureInstructionScreenEnhancedKt.b();
            case 19:
                return ComposableSingletons$SelfieCaptureScreenEnhancedKt.d();
            case 20:
                return SelfieCaptureInstructionScreenEnhancedKt.b();
            case 21:
                return SelfieCaptureScreenEnhancedKt.a();
            case 22:
                return LocalMetadataProvider.h();
            case 23:
                // Long.valueOf caches small values such as 0, so every call returns the same boxed
                // zero.
                return Long.valueOf(0L);
            case 24:
                return CountryCodePicker.b;
            case 25:
                return LocaleKeys.b;
            case 26:
                return ConfigKeys.b;
            case 27:
                return SessionKeys.b;
            case 28:
                return PreferenceKeys.b;
            default:
                // Unlike the other branches, this one yields a different value on each call, and
                // it covers negative indexes and anything above 28.
                return UUID.randomUUID().toString();
        }
    }

    /**
     * The time source is not stored; this overload only fixes caseIndex at 23, so invoke returns
     * the boxed zero.
     */
    public SingletonSupplier(AbstractLongTimeSource source) {
        this.caseIndex = 23;
    }
}
