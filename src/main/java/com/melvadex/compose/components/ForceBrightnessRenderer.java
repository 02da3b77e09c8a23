/*
 * Stores a brightness value with its changed and defaultMask so that a later call with a composer
 * and flags can pass them all to one of two ForceBrightnessKt helpers.
 */
package com.melvadex.compose.components;

import app.compose.runtime.p_2;

import kotlin.jvm.functions.Function2;

public final class ForceBrightnessRenderer implements Function2 {
	public final float brightness;
	public final int defaultMask;
	public final int changed;
	// Selects which ForceBrightness helper invoke() calls.
	public final int variant;

	/**
	 * The variant is the last parameter, after defaultMask. A value of 0 selects helper c, and
	 * every other value selects b.
	 */
	public ForceBrightnessRenderer(float brightness, int changed, int defaultMask, int variant) {
		this.variant = variant;
		this.changed = changed;
		this.brightness = brightness;
		this.defaultMask = defaultMask;
	}

	@Override
	public final Object invoke(Object input, Object flags) {
		switch (variant) {
			case 0 -> {
				return ForceBrightnessKt
					.c(brightness, changed, defaultMask, (p_2) input, (Integer) flags);
			}
			default -> {
				input = ForceBrightnessKt
					.b(brightness, changed, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
		}
	}

}
