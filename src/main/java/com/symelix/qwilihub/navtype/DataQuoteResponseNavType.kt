/*
 * Serializes a nullable DataQuoteResponse navigation argument into a route string and parses it
 * back, and also keeps it as a Parcelable in a Bundle or SavedStateHandle. The text path relies on
 * one null marker and on the stringSerializer passed to the constructor. Values written with a
 * different serializer cannot be read here.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class DataQuoteResponseNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<DataQuoteResponse?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): DataQuoteResponse? {
		val value = savedStateHandle.get<DataQuoteResponse?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): DataQuoteResponse? {
		// The suppression covers the untyped getParcelable overload, which is deprecated from API
		// 33. A missing key or an entry of the wrong type gives null.
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<DataQuoteResponse>(key)
		return value
	}

	override fun parseValue(value: String): DataQuoteResponse? {
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			// fromRouteString returns a Parcelable, so the cast narrows it and throws
			// ClassCastException on a mismatched type.
			stringSerializer.fromRouteString(value) as DataQuoteResponse
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: DataQuoteResponse?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: DataQuoteResponse?): String {
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
