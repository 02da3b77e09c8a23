/*
 * Lets a nullable BillerInfo travel as a navigation argument, either encoded into a route or held
 * as a Parcelable in a Bundle or SavedStateHandle. serializeValue writes null as a marker and
 * other values through stringSerializer, and parseValue reads the same two cases back.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class BillerInfoNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<BillerInfo?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): BillerInfo? {
		val value = savedStateHandle.get<BillerInfo?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): BillerInfo? {
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<BillerInfo>(key)
		return value
	}

	override fun parseValue(value: String): BillerInfo? {
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			stringSerializer.fromRouteString(value) as BillerInfo
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: BillerInfo?) {
		// putParcelable accepts null, so a null argument is stored under the key and the Bundle
		// get reads it back as null.
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: BillerInfo?): String {
		// For a non-null value, stringSerializer produces the text and encodeForRoute encodes it
		// for the route. This reverses the fromRouteString step in parseValue.
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
