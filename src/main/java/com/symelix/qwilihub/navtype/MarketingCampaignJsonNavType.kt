/*
 * Carries a MarketingCampaignJson navigation argument between screens in two forms. Inside a
 * Bundle or SavedStateHandle it is a byte array, made and read by the private toByteArray and
 * fromByteArray helpers. Inside a route it is a string from the serializer's toRouteString, read
 * back with fromRouteString. All four conversions go through the one injected serializer. A null
 * argument becomes a missing byte array in bundles and a fixed marker string in routes.
 */
package com.symelix.qwilihub.navtype

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson
import com.symelix.qwilihub.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

@StabilityInferred(parameters = 0)
class MarketingCampaignJsonNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<MarketingCampaignJson>
) : DestinationsNavType<MarketingCampaignJson?>() {

    private fun fromByteArray(bytes: ByteArray): MarketingCampaignJson {
        return serializer.fromByteArray(bytes)
    }

    private fun toByteArray(value: MarketingCampaignJson): ByteArray {
        return serializer.toByteArray(value)
    }

    override fun get(bundle: Bundle, key: String): MarketingCampaignJson? {
        // Yields null when no byte array is stored under key; otherwise the object is rebuilt from
        // those bytes.
        return bundle.getByteArray(key)?.let(::fromByteArray)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): MarketingCampaignJson? {
        return savedStateHandle.get<ByteArray>(key)?.let(::fromByteArray)
    }

    override fun put(bundle: Bundle, key: String, value: MarketingCampaignJson?) {
        // A null value is stored as a null byte array, which the get overloads read back as null.
        bundle.putByteArray(key, value?.let(::toByteArray))
    }

    override fun serializeValue(value: MarketingCampaignJson?): String {
        // %02 and %03 are the percent-encoded forms of the characters parseValue checks for, so
        // the marker only matches once the route argument has been decoded.
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(serializer.toRouteString(value))
        }
    }

    override fun parseValue(value: String): MarketingCampaignJson? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            serializer.fromRouteString(value)
        }
    }
}
