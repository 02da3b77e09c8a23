/*
 * Carries a nullable TripSearchArgs between navigation destinations, as a Parcelable in Bundle and
 * SavedStateHandle and as text in routes through the injected serializer. serializeValue and
 * parseValue each handle null with a fixed marker before the serializer is called, so the
 * serializer only ever sees non-null values.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle

import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class TripSearchArgsNavType(val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) : DestinationsNavType<TripSearchArgs?>() {
    override fun put(
        bundle: Bundle,
        key: String,
        value: TripSearchArgs?
    ) {
        // A null value is stored as a null entry under the key.
        bundle.putParcelable(key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): TripSearchArgs? {
        // Returns null when the key is absent or was stored as null.
        return bundle.getParcelable(key)
    }

    override fun serializeValue(value: TripSearchArgs?): String {
        // Route-encoded placeholder for a null argument
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): TripSearchArgs? {
        // The control-character-wrapped marker stands for a null argument, so it is never passed
        // to the serializer.
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // Throws ClassCastException if the serializer yields some other Parcelable type.
            stringSerializer.fromRouteString(value) as TripSearchArgs
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TripSearchArgs? {
        return savedStateHandle.get(key)
    }
}
