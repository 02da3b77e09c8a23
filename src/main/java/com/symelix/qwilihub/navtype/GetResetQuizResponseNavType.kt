/*
 * Bridges a nullable GetResetQuizResponse between navigation route text and Bundle or
 * SavedStateHandle storage. serializeValue emits a null marker or the serializer's encoded text,
 * and parseValue maps them back in the same two cases. Bundle put and get keep the object as a
 * Parcelable and bypass stringSerializer entirely.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class GetResetQuizResponseNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<GetResetQuizResponse?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): GetResetQuizResponse? {
		val value = savedStateHandle.get<GetResetQuizResponse?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): GetResetQuizResponse? {
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<GetResetQuizResponse>(key)
		return value
	}

	override fun parseValue(value: String): GetResetQuizResponse? {
		// The comparison is exact, so only the raw marker characters produce null. Every other
		// string is handed to stringSerializer.
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			stringSerializer.fromRouteString(value) as GetResetQuizResponse
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: GetResetQuizResponse?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: GetResetQuizResponse?): String {
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
