/*
 * Parcelable shop description with all-empty-string defaults; @JvmOverloads lets Java callers omit
 * trailing arguments, and only shop_name is mutable.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopInfo @JvmOverloads constructor(
    val shop_id: String = "",
    var shop_name: String = "",
    val shop_type: String = "",
    val image_url: String = "",
    val time_slots: String = ""
) : Parcelable
