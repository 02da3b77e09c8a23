package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.ui.sell.services.ServiceType
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * Serves as the navigation argument type for ServiceType. It stores the value as a Parcelable when
 * writing to or reading from a Bundle or SavedStateHandle. It turns the value into an escaped
 * route string, and back, through the injected serializer. A shared null marker lets an empty
 * argument pass through a route and come back as null.
 */
@StabilityInferred(parameters = 0)
class ServiceTypeNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards ServiceType?>() {

    override fun get(bundle: Bundle, key: String): ServiceType? {
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ServiceType? {
        return savedStateHandle.get<ServiceType>(key)
    }

    override fun put(bundle: Bundle, key: String, value: ServiceType?) {
        // A null value is put as a null Parcelable, so reading the same key later gives null.
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: ServiceType?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): ServiceType? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // The serializer returns Parcelable, so the value is narrowed to ServiceType here; a
            // string made from another type throws ClassCastException.
            stringSerializer.fromRouteString(value) as ServiceType
        }
    }
}
