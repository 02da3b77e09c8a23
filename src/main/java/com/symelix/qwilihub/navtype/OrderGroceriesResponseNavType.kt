/*
 * Passes an OrderGroceriesResponse navigation argument as a Parcelable. put and the two get
 * overloads store and read it directly in a Bundle or SavedStateHandle. serializeValue and
 * parseValue turn it into a route string and back through the injected Parcelable serializer. In
 * routes, null is written as a marker string, and in bundles as a null entry.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class OrderGroceriesResponseNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards OrderGroceriesResponse?>() {

    override fun get(bundle: Bundle, key: String): OrderGroceriesResponse? {
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): OrderGroceriesResponse? {
        return savedStateHandle.get<OrderGroceriesResponse>(key)
    }

    override fun put(bundle: Bundle, key: String, value: OrderGroceriesResponse?) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: OrderGroceriesResponse?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): OrderGroceriesResponse? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // The serializer hands back a general Parcelable, so a route string holding some other
            // Parcelable type fails here with a ClassCastException.
            stringSerializer.fromRouteString(value) as OrderGroceriesResponse
        }
    }
}
