/*
 * Captures a color, width, height and stroke width so a later one-argument callback can pass them,
 * with the scope it receives, to one of two helpers. Which constructor built the object fixes the
 * helper.
 */
package com.melvadex.compose.components;

import kotlin.jvm.functions.Function1;

import w3.e_2;

public final class BorderDrawer implements Function1 {
	// Selects which draw helper invoke() calls.
	public final int variant;
	public final float strokeWidth;
	public final float height;
	public final float width;
	public final long color;

	/**
	 * Both constructors take the same four values in a different type order, so overload
	 * resolution alone sets the variant: 0 here and 1 below.
	 */
	public BorderDrawer(long color, float width, float height, float strokeWidth) {
		this.variant = 0;
		this.color = color;
		this.width = width;
		this.height = height;
		this.strokeWidth = strokeWidth;
	}

	public BorderDrawer(float width, float height, long color, float strokeWidth) {
		this.variant = 1;
		this.width = width;
		this.height = height;
		this.color = color;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public final Object invoke(Object scope) {
		switch (variant) {
			case 0 -> {
				return AnimatedFaceKt
					.b(width, height, color, strokeWidth, (e_2) scope);
			}
			default -> {
				return CameraFrameCornerBorderKt.b(width, height, color, strokeWidth, (e_2) scope);
			}
		}
	}

}
