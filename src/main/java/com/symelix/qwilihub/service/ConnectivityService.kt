/*
 * Exposes the device's network status as a stream of updates.
 */
package com.symelix.qwilihub.service

import kotlinx.coroutines.flow.Flow

interface ConnectivityService {
    val networkStatus: Flow<NetworkStatus>
}
