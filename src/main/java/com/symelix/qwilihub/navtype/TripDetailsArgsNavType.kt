/*
 * Carries TripDetailsArgs between screens as a navigation argument. Saved state and bundles keep
 * it as a Parcelable under its key. Routes carry it as a string, produced by the injected
 * Parcelable serializer and escaped with encodeForRoute. parseValue checks for the null marker
 * before deserializing, and serializeValue writes the encoded form of that marker.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class TripDetailsArgsNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards TripDetailsArgs?>() {

    override fun get(bundle: Bundle, key: String): TripDetailsArgs? {
        // Returns null if the bundle has no entry under key.
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TripDetailsArgs? {
        return savedStateHandle.get<TripDetailsArgs>(key)
    }

    override fun put(bundle: Bundle, key: String, value: TripDetailsArgs?) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: TripDetailsArgs?): String {
        // The null marker is written percent-encoded, and parseValue compares against its decoded
        // control characters.
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): TripDetailsArgs? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // A non-marker string is deserialized and cast, so it must come from a TripDetailsArgs
            // or a ClassCastException follows.
            stringSerializer.fromRouteString(value) as TripDetailsArgs
        }
    }
}
