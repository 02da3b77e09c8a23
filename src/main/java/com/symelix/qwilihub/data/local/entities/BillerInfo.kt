package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A bill payee, stored in `billers`. image_name is a storage reference or an image URL.
 */
@Serializable
@Parcelize
data class BillerInfo(
    val biller_id: String = "",
    val biller_type: String = "account",
    val display_name: String = "",
    val image_name: String = ""
) : Parcelable
