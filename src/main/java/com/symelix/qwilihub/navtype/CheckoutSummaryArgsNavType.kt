/*
 * Turns a nullable CheckoutSummaryArgs argument into route text and back, and stores or fetches it
 * in a Bundle or SavedStateHandle. A fixed marker represents null in route text, and
 * stringSerializer represents every other value. parseValue accepts only those two forms, and the
 * cast rejects any other decoded type.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class CheckoutSummaryArgsNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<CheckoutSummaryArgs?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): CheckoutSummaryArgs? {
		// Returns whatever object was restored under key, or null if nothing is stored there.
		val value = savedStateHandle.get<CheckoutSummaryArgs?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): CheckoutSummaryArgs? {
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<CheckoutSummaryArgs>(key)
		return value
	}

	override fun parseValue(value: String): CheckoutSummaryArgs? {
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			stringSerializer.fromRouteString(value) as CheckoutSummaryArgs
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: CheckoutSummaryArgs?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: CheckoutSummaryArgs?): String {
		// Null never reaches the serializer. It is written as the percent-escaped form of the
		// marker that parseValue compares against.
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
