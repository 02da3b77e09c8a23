package com.symelix.qwilihub.service

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Closed set of connectivity states, and data objects give each one equality and a readable
 * toString.
 */
@StabilityInferred(parameters = 1)
sealed class NetworkStatus {
    data object Connected : NetworkStatus()
    data object Disconnected : NetworkStatus()
    data object Unknown : NetworkStatus()
}
