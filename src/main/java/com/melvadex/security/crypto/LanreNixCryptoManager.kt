/*
 * Produces Base64 HMAC signatures, either for a list of files or for an OkHttp request's lanrenix-
 * headers plus its body. Both paths build one byte payload, derive a key from the payload length
 * followed by a timestamp, and HMAC the payload with that key. Callers reach it only through the
 * lazily created shared instance.
 */
package com.melvadex.security.crypto

import android.util.Base64

import com.melvadex.security.util.calculateFileContent
import com.melvadex.security.util.computeHmac
import com.melvadex.security.util.deriveKey
import com.melvadex.security.util.processSortedRequestBody

import java.io.File
import java.util.Locale

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import okhttp3.Headers
import okhttp3.RequestBody

class LanreNixCryptoManager private constructor() {

    @Throws(LanreNixCryptoError.EncodingError::class)
    fun sign(timestamp: String, files: List<File>): String {
        val data = calculateFileContent(files)
        // The seed is the payload size in decimal followed by the timestamp, so a 3-byte payload
        // with timestamp "99" gives "399".
        val seed = (data.size.toString() + timestamp).toByteArray()
        val signature = computeHmac(deriveKey(seed), data)
        return Base64.encodeToString(signature, Base64.NO_WRAP)
    }

    fun sign(headers: Headers, requestBody: RequestBody?): String {
        // Names are lowercased before filtering, so any casing of the lanrenix- prefix is signed.
        // For repeated names, only the last value is kept.
        val headerMap = headers.toMap().mapKeys { it.key.lowercase(Locale.ROOT) }
            .filter { it.key.startsWith("lanrenix-") }
        // Sorting the keys makes the JSON, and therefore the signature, independent of the order
        // the headers were added in.
        val sortedHeaderMap = headerMap.toSortedMap()
        val sortedHeaderString = JsonObject(
            sortedHeaderMap.mapValues { JsonPrimitive(it.value) } // Wrap all values in JsonPrimitive
        ).toString().toByteArray()
        val sortedRequestBodyBytes = requestBody.processSortedRequestBody()
        val requestDataArray = sortedHeaderString + sortedRequestBodyBytes
        val timestamp = sortedHeaderMap["lanrenix-request-timestamp"]
        // For example, 40 JSON bytes plus 10 body bytes with timestamp "5" give the seed "505"; a
        // missing timestamp header puts the text null in its place.
        val encodedRequestData = "${requestDataArray.size}$timestamp".toByteArray()
        val signature = computeHmac(deriveKey(encodedRequestData), requestDataArray)
        return Base64.encodeToString(signature, Base64.NO_WRAP)
    }

    companion object {
        @JvmStatic
        val shared: LanreNixCryptoManager by lazy { LanreNixCryptoManager() }
    }
}
