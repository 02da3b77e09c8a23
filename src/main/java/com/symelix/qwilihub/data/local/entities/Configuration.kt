/*
 * Key-value setting, serializable and Parcelable, tagged with an integer source.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only value and source can be reassigned after creation.
 */
@Serializable
@Parcelize
data class Configuration(
    val key: String = "",
    var value: String = "",
    var source: Int = 0
) : Parcelable
