/*
 * Handles a nullable BankDetails screen argument in three forms: route text, a Bundle entry and a
 * SavedStateHandle entry. For text, a fixed marker stands for null and stringSerializer handles
 * every other value, with parseValue reversing serializeValue. Bundle storage puts the Parcelable
 * object in as it is.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class BankDetailsNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<BankDetails?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): BankDetails? {
		// SavedStateHandle.get returns null when the key is absent, so a missing key looks the
		// same here as an argument passed as null.
		val value = savedStateHandle.get<BankDetails?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): BankDetails? {
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<BankDetails>(key)
		return value
	}

	override fun parseValue(value: String): BankDetails? {
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			// The cast throws ClassCastException if the serializer yields some other Parcelable
			// type.
			stringSerializer.fromRouteString(value) as BankDetails
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: BankDetails?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: BankDetails?): String {
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
