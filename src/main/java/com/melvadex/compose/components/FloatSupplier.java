/*
 * Defers a computation on a stored state object until invoke() runs; the variant then picks one of
 * two helpers to receive the state.
 */
package com.melvadex.compose.components;

import kotlin.jvm.functions.Function0;

import ma.g_2;
import ma.k_2;

public final class FloatSupplier implements Function0 {
	// Selects which helper computes the returned float.
	public final int variant;
	public final k_2 state;

	/**
	 * The field is typed k_2 but the parameter is g_2, so this assignment compiles only because
	 * g_2 is assignable to k_2.
	 */
	public FloatSupplier(g_2 state, int variant) {
		this.variant = variant;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		switch (variant) {
			case 0 -> {
				return AnimatedInstructionsKt.b(state);
			}
			default -> {
				return LottieFaceKt.k(state);
			}
		}
	}

}
