/*
 * Holds the arguments of one of four composable calls and replays them when Compose invokes it
 * with a composer and flags. Each constructor is chosen by its parameter types and fixes the
 * variant. It then spreads its values over the generic Object slots. invoke() casts those slots
 * back and forwards them along with the stored modifier, enabled flag, changed and defaultMask.
 * Variants 0 and 1 return the callee's own result, while 2 and 3 call it for effect and return
 * Unit.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;
import app.compose.runtime.p_2;

import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;
import com.melvadex.viewmodel.SmartSelfieV2UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import i3.b_2;

import m5.f_2;

import n3.d_2;
import n3.q_2;

import q5.x_2;

import u3.t0_2;

import x2.q1_2;
import x2.u7_2;
import x2.v3_2;
import x2.y7_2;

public final class ComponentContentRenderer implements Function2 {
	// The four Object slots hold different argument types depending on the variant.
	public final Object quaternary;
	public final q_2 modifier;
	public final Object tertiary;
	public final boolean enabled;
	// Selects which composable invoke() calls.
	public final int variant;
	/**
	 * Variants 0 and 1 pass this through unchanged; variants 2 and 3 send changed | 1 instead.
	 */
	public final int changed;
	public final int defaultMask;
	public final Object secondary;
	public final Object primary;

	/**
	 * Variant 3 keeps the Function2 in quaternary, and invoke() hands it to u7_2.c after the
	 * enabled flag.
	 */
	public ComponentContentRenderer(x_2 primary, b_2 secondary, y7_2 tertiary, q_2 modifier, boolean enabled, Function2 quaternary, int changed, int defaultMask) {
		this.variant = 3;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.modifier = modifier;
		this.enabled = enabled;
		this.quaternary = quaternary;
		this.changed = changed;
		this.defaultMask = defaultMask;
	}

	public ComponentContentRenderer(Function0 primary, q_2 modifier, boolean enabled, q1_2 secondary, t0_2 tertiary, b_2 quaternary, int changed, int defaultMask) {
		this.variant = 2;
		this.primary = primary;
		this.modifier = modifier;
		this.enabled = enabled;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
		this.changed = changed;
		this.defaultMask = defaultMask;
	}

	/**
	 * Variant 1 stores the Function3 in primary, although it comes fourth here, so the slot use in
	 * invoke() does not follow this parameter order; the two must be kept in step.
	 */
	public ComponentContentRenderer(SmartSelfieV2UiState secondary, Function0 tertiary, Function1 quaternary, Function3 primary, q_2 modifier, boolean enabled, int changed, int defaultMask) {
		this.variant = 1;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
		this.primary = primary;
		this.modifier = modifier;
		this.enabled = enabled;
		this.changed = changed;
		this.defaultMask = defaultMask;
	}

	public ComponentContentRenderer(Function3 primary, Function3 secondary, q_2 modifier, f_2 tertiary, boolean enabled, d_2 quaternary, int changed, int defaultMask) {
		this.variant = 0;
		this.primary = primary;
		this.secondary = secondary;
		this.modifier = modifier;
		this.tertiary = tertiary;
		this.enabled = enabled;
		this.quaternary = quaternary;
		this.changed = changed;
		this.defaultMask = defaultMask;
	}

	@Override
	public final Object invoke(Object input, Object flags) {
		switch (variant) {
			case 0 -> {
				Function3 firstContent = (Function3) this.primary;
				Function3 secondContent = (Function3) this.secondary;
				f_2 layout = (f_2) this.tertiary;
				d_2 alignment = (d_2) this.quaternary;
				return BottomPinnedColumnKt
					.b(firstContent, secondContent, modifier, layout, enabled, alignment, changed, defaultMask, (p_2) input, (Integer) flags);
			}
			case 1 -> {
				input = SelfieCaptureScreenEnhancedKt
					.l((SmartSelfieV2UiState) secondary, (Function0) tertiary, (Function1) quaternary, (Function3) primary,
						modifier, enabled, changed, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 2 -> {
				v3_2
					.g((Function0) primary, modifier, enabled, (q1_2) secondary, (t0_2) tertiary,
						(b_2) quaternary, (p_2) input, c_2.v(changed | 1), defaultMask);
				return Unit.INSTANCE;
			}
			// Any variant other than 0, 1 and 2 lands here; of the four constructors, only the
			// first produces such a value, 3.
			default -> {
				u7_2
					.c((x_2) primary, (b_2) secondary, (y7_2) tertiary, modifier, enabled,
						(Function2) quaternary, (p_2) input, c_2.v(changed | 1), defaultMask);
				return Unit.INSTANCE;
			}
		}
	}

}
