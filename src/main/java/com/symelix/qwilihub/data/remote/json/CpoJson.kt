/*
 * Name and phone decoded from JSON, empty if absent; Parcelable so it can be passed in Android
 * bundles.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CpoJson(
    val name: String = "",
    val phone: String = ""
) : Parcelable
