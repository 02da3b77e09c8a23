/*
 * Wraps an optional string-to-string map of ticket types that is both Parcelable and
 * kotlinx-serializable.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TicketTypes(
    val ticket_types: HashMap<String, String>? = null): Parcelable
