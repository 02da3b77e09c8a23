/*
 * Binds a selection callback to one OTP verification mode so the pair can be used as a no-argument
 * action; invoke() passes both to one of three helpers.
 */
package com.melvadex.compose.components;

import com.melvadex.compose.consent.bvn.BvnOtpVerificationMode;
import com.melvadex.compose.consent.bvn.ChooseOtpDeliveryScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OtpDeliveryAction implements Function0 {
	public final BvnOtpVerificationMode mode;
	public final Function1 onSelected;
	// Selects which screen action invoke() runs.
	public final int variant;

	public OtpDeliveryAction(Function1 onSelected, BvnOtpVerificationMode mode, int variant) {
		this.variant = variant;
		this.onSelected = onSelected;
		this.mode = mode;
	}

	@Override
	public final Object invoke() {
		// Only 0 and 1 are matched explicitly; 2 and every other value, negative ones included,
		// run ChooseOtpDeliveryScreenKt.a.
		switch (variant) {
			case 0 -> {
				return ContactMethodItemKt.c(onSelected, mode);
			}
			case 1 -> {
				return ChooseOtpDeliveryScreenKt.c(onSelected, mode);
			}
			default -> {
				return ChooseOtpDeliveryScreenKt.a(onSelected, mode);
			}
		}
	}

}
