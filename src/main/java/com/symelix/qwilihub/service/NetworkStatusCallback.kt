package com.symelix.qwilihub.service

import android.net.ConnectivityManager
import android.net.Network

import kotlinx.coroutines.channels.ProducerScope

/**
 * Relays ConnectivityManager callbacks into the callbackFlow's channel as NetworkStatus values.
 * trySend never blocks the callback thread, and a value sent after the channel closes is dropped.
 */
class NetworkStatusCallback(
    private val producerScope: ProducerScope<NetworkStatus>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        producerScope.trySend(NetworkStatus.Connected)
    }

    override fun onLost(network: Network) {
        producerScope.trySend(NetworkStatus.Disconnected)
    }

    override fun onUnavailable() {
        producerScope.trySend(NetworkStatus.Disconnected)
    }
}
