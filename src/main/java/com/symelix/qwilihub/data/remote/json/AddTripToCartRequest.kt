/*
 * Pairs a Trip with a cart id in one request object.
 */
package com.symelix.qwilihub.data.remote.json

import androidx.annotation.Keep
import com.symelix.qwilihub.data.local.entities.bus.Trip

@Keep
data class AddTripToCartRequest(var trip: Trip, var cart_id: String)
