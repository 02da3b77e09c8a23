/*
 * Replays one of twenty-one composable calls once Compose supplies the composer and flags. Each
 * call takes a target, an int argument and a defaultMask. The q_2 constructor takes the variant
 * from its caller, while the OutboundTrip constructor fixes it at 20. Variants 0 to 19 forward the
 * flags Integer and return the callee's result. Variant 20 passes a constant where the flags would
 * go and returns Unit.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;
import app.compose.runtime.p_2;

import app.booking.BusBookingScreens;

import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n3.q_2;

public final class ComponentInvoker implements Function2 {
	// A q_2 for variants 0 to 19, an OutboundTrip for variant 20.
	public final Object target;
	public final int defaultMask;
	public final int argument;
	// Selects which composable invoke() calls.
	public final int variant;

	public ComponentInvoker(OutboundTrip trip, int argument, int ignored, int defaultMask) {
		this.variant = 20;
		this.argument = argument;
		this.target = trip;
		this.defaultMask = defaultMask;
	}

	/**
	 * Here variant must be 0 to 19: any larger or negative value reaches default, which casts
	 * target to OutboundTrip and throws ClassCastException for a q_2.
	 */
	public ComponentInvoker(q_2 target, int argument, int defaultMask, int variant) {
		this.variant = variant;
		this.argument = argument;
		this.target = target;
		this.defaultMask = defaultMask;
	}

	@Override
	public final Object invoke(Object input, Object flags) {
		switch (variant) {
			case 0 -> {
				return AnimatedFaceKt
					.h((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
			}
			// Assigning to input before returning yields the same value as returning the call
			// directly, as case 0 does.
			case 1 -> {
				input = AnimatedFaceKt
					.d((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 2 -> {
				input = AnimatedFaceKt
					.e((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 3 -> {
				input = AnimatedFaceKt
					.i((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 4 -> {
				input = AnimatedFaceKt
					.g((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			// Cases 5 to 18 each route to a different LottieFaceKt helper, so renumbering a case
			// changes which helper a stored variant reaches.
			case 5 -> {
				input = LottieFaceKt
					.r((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 6 -> {
				input = LottieFaceKt
					.g((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 7 -> {
				input = LottieFaceKt
					.l((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 8 -> {
				input = LottieFaceKt
					.q((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 9 -> {
				input = LottieFaceKt
					.c((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 10 -> {
				input = LottieFaceKt
					.a((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 11 -> {
				input = LottieFaceKt
					.i((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 12 -> {
				input = LottieFaceKt
					.b((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 13 -> {
				input = LottieFaceKt
					.o((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 14 -> {
				input = LottieFaceKt
					.j((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 15 -> {
				input = LottieFaceKt
					.n((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 16 -> {
				input = LottieFaceKt
					.h((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 17 -> {
				input = LottieFaceKt
					.p((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 18 -> {
				input = LottieFaceKt
					.m((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			case 19 -> {
				input = LanreNixAttributionKt
					.a((q_2) target, argument, defaultMask, (p_2) input, (Integer) flags);
				return input;
			}
			default -> {
				BusBookingScreens
					.OutboundTripCard((OutboundTrip) target, argument, (p_2) input, c_2.v(1), defaultMask);
				return Unit.INSTANCE;
			}
		}
	}

}
