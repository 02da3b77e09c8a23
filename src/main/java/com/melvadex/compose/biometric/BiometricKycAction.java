/*
 * Wraps a view model and a result callback as a no-argument Kotlin function so either can be
 * handed around as an action; invoke() passes both to one of two screen helpers.
 */
package com.melvadex.compose.biometric;

import com.melvadex.viewmodel.BiometricKycViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BiometricKycAction implements Function0 {
	public final BiometricKycViewModel viewModel;
	public final Function1 onResult;
	// Selects which screen action invoke() runs.
	public final int variant;

	public BiometricKycAction(int variant, BiometricKycViewModel viewModel, Function1 onResult) {
		this.variant = variant;
		this.viewModel = viewModel;
		this.onResult = onResult;
	}

	@Override
	public final Object invoke() {
		// Only 0 selects d; every other value, negative ones included, falls through to i.
		switch (variant) {
			case 0 -> {
				return OrchestratedBiometricKYCScreenKt.d(viewModel, onResult);
			}
			default -> {
				return OrchestratedBiometricKYCScreenKt.i(viewModel, onResult);
			}
		}
	}

}
