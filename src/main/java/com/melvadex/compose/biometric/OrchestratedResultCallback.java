package com.melvadex.compose.biometric;

import com.melvadex.results.LanreNixResult;
import com.melvadex.viewmodel.BiometricKycViewModel;

import kotlin.jvm.functions.Function1;

/**
 * One result callback class serves two screen paths. Variant 0 forwards to b and every other value
 * to c, each with the same callback and view model.
 */
public final class OrchestratedResultCallback implements Function1 {
	// Selects which screen callback invoke() forwards the result to.
	public final int variant;
	public final Function1 onResult;
	public final BiometricKycViewModel viewModel;

	public OrchestratedResultCallback(int variant, BiometricKycViewModel viewModel, Function1 onResult) {
		this.variant = variant;
		this.onResult = onResult;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object result) {
		switch (variant) {
			case 0 -> {
				// The cast throws ClassCastException if invoke receives anything other than a
				// LanreNixResult.
				return OrchestratedBiometricKYCScreenKt.b(onResult, viewModel, (LanreNixResult) result);
			}
			default -> {
				return OrchestratedBiometricKYCScreenKt.c(onResult, viewModel, (LanreNixResult) result);
			}
		}
	}

}
