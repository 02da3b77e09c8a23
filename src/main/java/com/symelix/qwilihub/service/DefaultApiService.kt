/*
 * Looks up the device's public IP address with a Ktor GET request and returns the response body as
 * text. Any exception is logged and turned into a null result.
 */
package com.symelix.qwilihub.service

import androidx.compose.runtime.internal.StabilityInferred

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

import timber.log.Timber

@StabilityInferred(parameters = 0)
class DefaultApiService : ApiService {

    /**
     * The OkHttp-backed client is created on the first fetch and then reused by later calls.
     */
    private val clientLazy = lazy { HttpClient(OkHttp) }

    private val client: HttpClient
        get() = clientLazy.value

    override suspend fun fetchIpAddress(): String? {
        return try {
            client.get {
                url("https://api.ipify.org")
            }
                .bodyAsText()
        } catch (e: Exception) {
            Timber.e("Error fetching ip address: ${e.message}")
            null
        }
    }
}
