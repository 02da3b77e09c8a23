/*
 * Return-trip request parameters; only poll_next_leg needs a value, and legs defaults to two.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class ReturnTripRequest(
    var poll_next_leg: String,

    var poll: String="",
    var legs: Int = 2,
    var cart_id: String = ""

)
