package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One option of a passenger question: the text shown and the value sent back.
 */
@Parcelize
@Serializable
data class Choice(
    var label: String = "",
    var value: String = "",
) : Parcelable
