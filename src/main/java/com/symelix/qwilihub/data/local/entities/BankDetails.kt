/*
 * Bank account record that can be serialized and also passed between Android components as a
 * Parcelable.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys, and id falls back to "1".
 */
@Serializable
@Parcelize
data class BankDetails(
    val id: String = "1",
    val bank_name: String = "",
    val account_holder: String = "",
    val account_number: String = "",
    ) : Parcelable
