package com.symelix.qwilihub.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * Converts a ServiceJson navigation argument to and from its stored forms. A Bundle or
 * SavedStateHandle holds it as a Parcelable under the argument key. A route holds it as an escaped
 * string made by the injected Parcelable serializer. Null goes into routes as a marker and into
 * bundles as a null entry.
 */
@StabilityInferred(parameters = 0)
class ServiceJsonNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<@JvmSuppressWildcards ServiceJson?>() {

    override fun get(bundle: Bundle, key: String): ServiceJson? {
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ServiceJson? {
        return savedStateHandle.get<ServiceJson>(key)
    }

    override fun put(bundle: Bundle, key: String, value: ServiceJson?) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: ServiceJson?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): ServiceJson? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // Anything other than the marker is handed to the serializer, and the cast fails if
            // the decoded Parcelable is not a ServiceJson.
            stringSerializer.fromRouteString(value) as ServiceJson
        }
    }
}
