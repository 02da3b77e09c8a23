/*
 * Applies a single incoming value to a stored target in one of three ways, using a float factor.
 * Variant 0 forwards to ForceBrightnessKt.a. Variant 1 measures a frame time against a start value
 * held by the owner. Variant 2 scales a packed pair of floats and writes the result back only when
 * it differs.
 */
package com.melvadex.compose.components;

import android.app.Activity;

import app.compose.runtime.e2_2;
import app.compose.runtime.g2_2;
import app.compose.runtime.r3_2;
import app.compose.runtime.v0_2;
import app.compose.runtime.v1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import l3.k_2;

import app.ui2.w1_2;

import t3.e_2;

public final class ValueChangeHandler implements Function1 {
	public final float factor;
	public final Object target;
	// Selects which handler body invoke() runs.
	public final int variant;

	/**
	 * This constructor always sets variant 2; the other takes the variant from its caller, who
	 * must pair it with a matching target type.
	 */
	public ValueChangeHandler(float factor, v1_2 state) {
		this.variant = 2;
		this.factor = factor;
		this.target = state;
	}

	public ValueChangeHandler(Object target, float factor, int variant) {
		this.variant = variant;
		this.target = target;
		this.factor = factor;
	}

	@Override
	public final Object invoke(Object value) {
		switch (variant) {
			case 0 -> {
				return ForceBrightnessKt
					.a((Activity) target, factor, (v0_2) value);
			}
			case 1 -> {
				w1_2 owner = (w1_2) target;
				long frameTime = (Long) value;
				if (!owner.g()) {
					e2_2 startHolder = owner.g;
					// An unset start time is marked with Long.MIN_VALUE.
					if (((r3_2) k_2.u(startHolder.b, startHolder)).c == Long.MIN_VALUE) {
						startHolder.f(frameTime);
						((g2_2) owner.a.b).setValue(Boolean.TRUE);
					}

					long elapsed = frameTime - ((r3_2) k_2.u(startHolder.b, startHolder)).c;
					float scale = factor;
					// A zero factor leaves elapsed unscaled, which avoids a division by zero, and
					// in that case h receives true as its second argument. Example: frame 1000,
					// start 400 and factor 2 give round(600 / 2) = 300.
					if (scale != 0.0F) {
						elapsed = MathKt.roundToLong((double) elapsed / scale);
					}

					owner.n(elapsed);
					owner.h(elapsed, scale == 0.0F);
				}

				return Unit.INSTANCE;
			}
			default -> {
				v1_2 state = (v1_2) target;
				long packed = ((e_2) value).a;
				// Both halves of the packed long hold float bits, scaled by the factor.
				float scaledX = Float.intBitsToFloat((int) (packed >> 32)) * factor;
				// Example: a factor of 2 applied to (1.5, 3.0) gives (3.0, 6.0).
				float scaledY = Float.intBitsToFloat((int) (packed & 4294967295L)) * factor;
				packed = ((e_2) state.getValue()).a;
				// setValue is called only when either half differs, so an unchanged pair causes no
				// write.
				if (scaledX != Float.intBitsToFloat((int) (packed >> 32)) || scaledY != Float
					.intBitsToFloat((int) (packed & 4294967295L))) {
					long high = (long) Float.floatToRawIntBits(scaledX);
					// The mask drops the sign-extended upper bits of Y's int; without it, a
					// negative Y would overwrite X in the high half.
					packed = (long) Float.floatToRawIntBits(scaledY) & 4294967295L | high << 32;
					state.setValue(new e_2(packed));
				}

				return Unit.INSTANCE;
			}
		}
	}

}
