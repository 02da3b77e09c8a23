/*
 * Converts a nullable AirtimeQuoteResponse navigation argument to and from a route string, and
 * reads or writes it in a Bundle or SavedStateHandle. Route text is produced by serializeValue and
 * read back by parseValue, so both must share the same stringSerializer and null marker. In
 * Bundles the object is kept as a Parcelable, not as text.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class AirtimeQuoteResponseNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<AirtimeQuoteResponse?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): AirtimeQuoteResponse? {
		val value = savedStateHandle.get<AirtimeQuoteResponse?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): AirtimeQuoteResponse? {
		// The untyped getParcelable overload is deprecated from API 33, which is why the warning
		// is suppressed. It returns null when the key is missing.
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<AirtimeQuoteResponse>(key)
		return value
	}

	override fun parseValue(value: String): AirtimeQuoteResponse? {
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			stringSerializer.fromRouteString(value) as AirtimeQuoteResponse
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: AirtimeQuoteResponse?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: AirtimeQuoteResponse?): String {
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
