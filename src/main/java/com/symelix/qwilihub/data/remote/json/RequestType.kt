/*
 * Lowercase strings compared against request_type to tell airtime from data.
 */
package com.symelix.qwilihub.data.remote.json

/**
 * What a global network option sells, matched against GlobalNetworkOption.request_type.
 */
enum class RequestType(val value: String) {
    AIRTIME("airtime"),
    DATA("data"),
}
