/*
 * Holds one store voucher as serializable data.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

/**
 * Decoding fills any absent key with its default, so a missing value_in_cents becomes 5000.
 */
@Serializable
data class StoreVoucher(
    val voucher_id: String = "shoprite_50",
    val value_in_cents: Long = 5000,
    val store_name: String = "Shoprite",
    val store_image_name: String? = null,
    val store_image_url: String? = null,
    val is_stamp_voucher: Boolean = false,
    val is_gaming_voucher: Boolean = false,
    val is_wifi_voucher: Boolean = false
)
