package com.symelix.qwilihub.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Exposes connectivity as a cold Flow in which each collector registers its own callback for
 * networks with internet over Wi-Fi or cellular. The registration is undone when collection ends.
 * NetworkStatusCallback pushes the status changes into the flow.
 */
@StabilityInferred(parameters = 0)
class DefaultConnectivityService @Inject constructor(
    context: Context
) : ConnectivityService {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val networkStatus: Flow<NetworkStatus> = callbackFlow<NetworkStatus> {
        val callback = NetworkStatusCallback(this)
        with(connectivityManager) {
            registerNetworkCallback(
                NetworkRequest
                    .Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(),
                callback
            )
            // Suspends until the collector cancels, then unregisters so the callback does not
            // leak.
            awaitClose { unregisterNetworkCallback(callback) }
        }
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
}
