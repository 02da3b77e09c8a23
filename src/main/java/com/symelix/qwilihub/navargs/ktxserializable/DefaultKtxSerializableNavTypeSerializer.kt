/*
 * Converts a value to JSON through its KSerializer and back, and wraps those bytes in Base64 for
 * route strings.
 */
package com.symelix.qwilihub.navargs.ktxserializable

import android.util.Base64
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The compose-destinations serializer for a @Serializable navigation argument (the class its code
 * generator writes into the app): the value as JSON bytes in bundles, and as those bytes in URL-safe
 * Base64 in routes.
 */
class DefaultKtxSerializableNavTypeSerializer<T : Any>(
    private val serializer: KSerializer<T>,
) : DestinationsNavTypeSerializer<T> {

    /**
     * These flags keep '+', '/', '=' and line breaks out of the output, so it can sit inside a
     * route segment.
     */
    override fun toRouteString(value: T): String =
        Base64.encodeToString(toByteArray(value), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /**
     * URL_SAFE alone is enough, because the Android decoder treats padding as optional and the
     * stripped '=' does no harm.
     */
    override fun fromRouteString(routeStr: String): T = fromByteArray(Base64.decode(routeStr, Base64.URL_SAFE))

    /**
     * Uses the default Json, so decoding a payload that has a key the class lacks fails.
     */
    fun toByteArray(value: T): ByteArray = Json.encodeToString(serializer, value).encodeToByteArray()

    fun fromByteArray(bytes: ByteArray): T = Json.decodeFromString(serializer, bytes.decodeToString())
}
