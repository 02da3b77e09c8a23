/*
 * Sends Firebase callable-function requests to a URL built from stored preferences and returns
 * each outcome as a ResultOf, then decodes the returned map into a typed object. execute adds
 * shared fields to the payload, logs the request and awaits the task through awaitResult. jsonData
 * is then called on a successful result.
 */
package com.symelix.qwilihub.common.ext

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import java.net.URL
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject
import timber.log.Timber

suspend inline fun FirebaseFunctions.execute(
    name: String,
    payload: Map<String, Any?> = mapOf(),
    preferences: Preferences
): ResultOf<HttpsCallableResult> {
    // The copy leaves the caller's map unchanged, and any caller value under version_code or
    // ip_address is overwritten.
    val finalPayload = payload.toMutableMap()
    finalPayload["version_code"] = 244
    preferences.ipAddress?.let { finalPayload["ip_address"] = it }
    val baseUrl = preferences.baseUrl ?: "https://functions.example/"
    // No separator is inserted, so a base ending in a slash plus the name "login" gives
    // ".../login".
    val fullUrl = "$baseUrl$name"
    Timber.tag("API").d("Request: $fullUrl")
    Timber.tag("API").d("Payload: $finalPayload")
    return getHttpsCallableFromUrl(URL(fullUrl)).call(finalPayload).awaitResult()
}

fun <T> HttpsCallableResult.jsonData(serializer: KSerializer<T>): T {
    // The returned map is turned into a JSON string through org.json so kotlinx can parse it;
    // extra server fields are ignored rather than failing.
    val jsonData = JSONObject(data as Map<String, Any>).toString()
    Timber.tag("API").d("Result: $jsonData")
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }
    return try {
        json.decodeFromString(serializer, jsonData)
    } catch (e: Exception) {
        throw RuntimeException("Result data is not the expected type")
    }
}
