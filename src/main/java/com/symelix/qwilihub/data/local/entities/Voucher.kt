/*
 * Room entity for the vouchers table, keyed by reference, holding a voucher's value, its dates and
 * its redemption state.
 */
package com.symelix.qwilihub.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Money amounts are whole cents held in Long, and every field except partner_name is var, so
 * redemption can be updated in place.
 */
@Entity(tableName = "vouchers")
data class Voucher(
    @PrimaryKey
    var reference: String = "",
    var voucher_code: String = "",
    var value_in_cents: Long = 0X00,
    var issue_date: String = "",
    var expiry_date: String = "",
    var is_redeemed: Boolean = false,
    var redeem_date: String = "",
    var redeem_value_in_cents: Long = 0X00, // Amount redeemed from this voucher
    val partner_name: String = "GoodWill"
    )
