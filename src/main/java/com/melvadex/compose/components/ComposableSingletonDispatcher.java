/*
 * Routes a two-argument call to one of thirty singleton lambdas or metadata helpers; the variant
 * given at construction picks the target. Variants 0 to 23 expect a p_2 and an Integer, except 17,
 * which takes a y0_2 and a d_2. Variants 24 to 28 and the default expect a Context and an o_2. The
 * callee's return value is handed back unchanged, so each caller must know which type its variant
 * yields.
 */
package com.melvadex.compose.components;

import android.content.Context;

import app.compose.runtime.p_2;

import c0.y0_2;

import com.melvadex.compose.consent.bvn.ComposableSingletons$BvnInputScreenKt;
import com.melvadex.compose.consent.bvn.ComposableSingletons$ChooseOtpDeliveryScreenKt;
import com.melvadex.compose.consent.bvn.ComposableSingletons$VerifyOtpScreenKt;
import com.melvadex.compose.document.ComposableSingletons$DocumentCaptureInstructionsScreenKt;
import com.melvadex.compose.document.ComposableSingletons$DocumentCaptureScreenKt;
import com.melvadex.compose.document.ComposableSingletons$DocumentShapedBoundingBoxKt;
import com.melvadex.compose.selfie.ComposableSingletons$FaceShapedProgressIndicatorKt;
import com.melvadex.compose.selfie.ComposableSingletons$SelfieCaptureScreenKt;
import com.melvadex.compose.selfie.ComposableSingletons$SmartSelfieInstructionsScreenKt;
import com.melvadex.compose.selfie.enhanced.ComposableSingletons$SelfieCaptureInstructionScreenEnhancedKt;
import com.melvadex.compose.selfie.enhanced.ComposableSingletons$SelfieCaptureScreenEnhancedKt;
import com.melvadex.metadata.LocalMetadataProvider;

import camera.control.d_2;

import kotlin.jvm.functions.Function2;

import l3.o_2;

public final class ComposableSingletonDispatcher implements Function2 {
	// Selects which singleton lambda invoke() forwards to.
	public final int variant;

	/**
	 * No range check happens here; a value outside 0 to 28 is accepted and later sends every call
	 * to the default case.
	 */
	public ComposableSingletonDispatcher(int variant) {
		this.variant = variant;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		switch (variant) {
			case 0 -> {
				// Cases 0 and 24 return the call directly, while the others assign to first and
				// return it; both forms yield the same value.
				return ComposableSingletons$ImageCaptureConfirmationDialogKt
					.a((p_2) first, (Integer) second);
			}
			case 1 -> {
				first = ComposableSingletons$LottieFaceKt.b((p_2) first, (Integer) second);
				return first;
			}
			case 2 -> {
				first = ComposableSingletons$LottieFaceKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 3 -> {
				first = ComposableSingletons$OvalCutoutKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 4 -> {
				first = ComposableSingletons$ProcessingScreenKt.b((p_2) first, (Integer) second);
				return first;
			}
			case 5 -> {
				first = ComposableSingletons$ProcessingScreenKt.e((p_2) first, (Integer) second);
				return first;
			}
			case 6 -> {
				first = ComposableSingletons$ProcessingScreenKt.f((p_2) first, (Integer) second);
				return first;
			}
			case 7 -> {
				first = ComposableSingletons$ProcessingScreenKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 8 -> {
				first = ComposableSingletons$LanreNixAttributionKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 9 -> {
				first = ComposableSingletons$BvnInputScreenKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 10 -> {
				first = ComposableSingletons$BvnInputScreenKt.b((p_2) first, (Integer) second);
				return first;
			}
			case 11 -> {
				first = ComposableSingletons$ChooseOtpDeliveryScreenKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 12 -> {
				first = ComposableSingletons$VerifyOtpScreenKt.b((p_2) first, (Integer) second);
				return first;
			}
			case 13 -> {
				first = ComposableSingletons$VerifyOtpScreenKt.c((p_2) first, (Integer) second);
				return first;
			}
			case 14 -> {
				first = ComposableSingletons$DocumentCaptureInstructionsScreenKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 15 -> {
				first = ComposableSingletons$DocumentCaptureInstructionsScreenKt.e((p_2) first, (Integer) second);
				return first;
			}
			case 16 -> {
				first = ComposableSingletons$DocumentCaptureScreenKt.d((p_2) first, (Integer) second);
				return first;
			}
			// This is the only case below 24 that casts its arguments to y0_2 and d_2 rather than
			// p_2 and Integer.
			case 17 -> {
				first = ComposableSingletons$DocumentCaptureScreenKt
					.a((y0_2) first, (d_2) second);
				return first;
			}
			case 18 -> {
				first = ComposableSingletons$DocumentShapedBoundingBoxKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 19 -> {
				first = ComposableSingletons$FaceShapedProgressIndicatorKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 20 -> {
				first = ComposableSingletons$SelfieCaptureScreenKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 21 -> {
				first = ComposableSingletons$SmartSelfieInstructionsScreenKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 22 -> {
				first = ComposableSingletons$SelfieCaptureInstructionScreenEnhancedKt.a((p_2) first, (Integer) second);
				return first;
			}
			case 23 -> {
				first = ComposableSingletons$SelfieCaptureScreenEnhancedKt.a((p_2) first, (Integer) second);
				return first;
			}
			// From here on, the first argument is an Android Context and the second an o_2.
			case 24 -> {
				return LocalMetadataProvider.k((Context) first, (o_2) second);
			}
			case 25 -> {
				first = LocalMetadataProvider.j((Context) first, (o_2) second);
				return first;
			}
			case 26 -> {
				first = LocalMetadataProvider.i((Context) first, (o_2) second);
				return first;
			}
			case 27 -> {
				first = LocalMetadataProvider.g((Context) first, (o_2) second);
				return first;
			}
			case 28 -> {
				first = LocalMetadataProvider.b((Context) first, (o_2) second);
				return first;
			}
			// Variant 29 and every value not matched above, negative ones included, reach this
			// branch, so LocalMetadataProvider.p is the fallback for out-of-range variants.
			default -> {
				first = LocalMetadataProvider.p((Context) first, (o_2) second);
				return first;
			}
		}
	}

}
