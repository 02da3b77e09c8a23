/*
 * Moves a nullable AgentData navigation argument between a route string, a Bundle and a
 * SavedStateHandle. serializeValue and parseValue form a pair: null maps to a fixed marker, and
 * any other value round-trips through the injected stringSerializer. The Bundle methods skip that
 * text form and store the object directly as a Parcelable.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.AgentData
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class AgentDataNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<AgentData?>() {

	override fun get(savedStateHandle: SavedStateHandle, key: String): AgentData? {
		val value = savedStateHandle.get<AgentData?>(key)
		return value
	}

	override fun get(bundle: Bundle, key: String): AgentData? {
		@Suppress("DEPRECATION")
		val value = bundle.getParcelable<AgentData>(key)
		return value
	}

	override fun parseValue(value: String): AgentData? {
		// Only the exact marker yields null. Any other text goes to the serializer, and the cast
		// below throws ClassCastException if the serializer returns a different Parcelable type.
		val destinationsNavArgsPackageInternalValue = if(value == "\u0002null\u0003") {
			null
		} else {
			stringSerializer.fromRouteString(value) as AgentData
		}
		return destinationsNavArgsPackageInternalValue
	}

	override fun put(bundle: Bundle, key: String, value: AgentData?) {
		bundle.putParcelable(key, value)
	}

	override fun serializeValue(value: AgentData?): String {
		return if(value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
	}
}
