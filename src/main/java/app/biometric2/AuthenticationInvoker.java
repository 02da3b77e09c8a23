/*
 * A Function2 that the Compose runtime calls to recompose one of the two SmartSelfie loading
 * screens with the label, view model and callback it captured. Variant 0 picks the authentication
 * screen and every other value picks the enrollment one.
 */
package app.biometric2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultRecipientRegistry;

import app.compose.runtime.ComposeHelpers;
import runtime.Composer;

/**
 * Restarts the SmartSelfie authentication or enrollment scaffold.
 */
public final class AuthenticationInvoker implements Function2 {
	public final int variant;
	public final String label;
	public final ProfileViewModel viewModel;
	public final ResultRecipientRegistry callback;

	/**
	 * The changed argument is not stored; invoke always passes fresh flags instead.
	 */
	public AuthenticationInvoker(
		String label,
		ProfileViewModel viewModel,
		ResultRecipientRegistry callback,
		int changed,
		int variant
	) {
		this.variant = variant;
		this.label = label;
		this.viewModel = viewModel;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer c = (Composer) p1;

		switch (variant) {
		case 0:
			// Flags of 1 set only the force bit, so the screen recomputes the change bits for each
			// parameter itself.
			int id = ComposeHelpers.updateChangedFlags(1);

			SmartSelfieAuthScreens.ShowSmartSelfieLoading(
				label,
				viewModel,
				callback,
				c,
				id
			);
			break;
		default:
			int id1 = ComposeHelpers.updateChangedFlags(1);

			SmartSelfieEnrollScreens.ShowSmartSelfieEnrollLoading(
				label,
				viewModel,
				callback,
				c,
				id1
			);
		}

		return Unit.INSTANCE;
	}
}
