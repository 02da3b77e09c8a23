/*
 * Moves PassengerTypeArgs between destinations as a Parcelable argument. The get overloads and put
 * read and write it under a key in a Bundle or SavedStateHandle. The route pair runs it through
 * the injected Parcelable serializer, with encodeForRoute applied on the way out. A null value
 * uses a marker string in routes, so parseValue can tell it apart from real data.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.ui.sell.bus.PassengerTypeArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class PassengerTypeArgsNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards PassengerTypeArgs?>() {

    override fun get(bundle: Bundle, key: String): PassengerTypeArgs? {
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): PassengerTypeArgs? {
        return savedStateHandle.get<PassengerTypeArgs>(key)
    }

    override fun put(bundle: Bundle, key: String, value: PassengerTypeArgs?) {
        // Passing null stores a null entry, and both get overloads then return null.
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: PassengerTypeArgs?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): PassengerTypeArgs? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // The result is cast from Parcelable, so the route string must have been produced from
            // a PassengerTypeArgs.
            stringSerializer.fromRouteString(value) as PassengerTypeArgs
        }
    }
}
