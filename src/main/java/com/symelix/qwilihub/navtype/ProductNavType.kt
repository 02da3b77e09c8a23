/*
 * Handles a Product navigation argument. In bundles and in the SavedStateHandle it is kept as a
 * Parcelable. In routes the injected serializer turns it into a string, encodeForRoute escapes it,
 * and parseValue reverses the step. serializeValue writes null as an encoded marker, and
 * parseValue returns null when it sees the decoded form of that marker.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.ui.sell.mall.Product
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class ProductNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards Product?>() {

    override fun get(bundle: Bundle, key: String): Product? {
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Product? {
        // Returns null when nothing is stored under key in the handle.
        return savedStateHandle.get<Product>(key)
    }

    override fun put(bundle: Bundle, key: String, value: Product?) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: Product?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            // encodeForRoute escapes the serializer output so it can sit inside the route as one
            // argument.
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): Product? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            stringSerializer.fromRouteString(value) as Product
        }
    }
}
