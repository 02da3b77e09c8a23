/*
 * Lets PassengerInfoArgs travel as a navigation argument. In a Bundle or SavedStateHandle it is
 * stored as a Parcelable under the given key. In a route it becomes a string from the injected
 * serializer, passed through encodeForRoute, and parseValue turns that string back into the
 * object. serializeValue and parseValue share a null marker, so a null argument survives the round
 * trip.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class PassengerInfoArgsNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards PassengerInfoArgs?>() {

    override fun get(bundle: Bundle, key: String): PassengerInfoArgs? {
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): PassengerInfoArgs? {
        return savedStateHandle.get<PassengerInfoArgs>(key)
    }

    override fun put(bundle: Bundle, key: String, value: PassengerInfoArgs?) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: PassengerInfoArgs?): String {
        // Writes the percent-encoded marker; after route decoding it equals the control-character
        // string that parseValue compares against.
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): PassengerInfoArgs? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            stringSerializer.fromRouteString(value) as PassengerInfoArgs
        }
    }
}
