/*
 * Carries a nullable CheckoutArgs navigation argument across a route string, a Bundle and a
 * SavedStateHandle. On the route side, null becomes a marker and other values pass through
 * stringSerializer. parseValue undoes exactly that scheme, so both methods depend on the same
 * serializer. The Bundle side keeps the Parcelable object itself.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.ui.sell.mall.CheckoutArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class CheckoutArgsNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<CheckoutArgs?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): CheckoutArgs? {
		val value = savedStateHandle.get<CheckoutArgs?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): CheckoutArgs? {
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<CheckoutArgs>(key)
		return value
	}

	override fun parseValue(value: String): CheckoutArgs? {
		// A value is read as null only when it equals the marker exactly. Any other string, even
		// one close to the marker, is passed to the serializer.
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			stringSerializer.fromRouteString(value) as CheckoutArgs
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: CheckoutArgs?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: CheckoutArgs?): String {
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
