/*
 * Contract for looking up the device's public IP address.
 */
package com.symelix.qwilihub.service

interface ApiService {
    /**
     * The device's public IP address, sent with each function call; null when it can't be had.
     */
    suspend fun fetchIpAddress(): String?
}
