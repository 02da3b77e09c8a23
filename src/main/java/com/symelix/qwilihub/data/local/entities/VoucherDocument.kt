/*
 * Wraps a list of Voucher objects; when no list is given, it defaults to empty rather than null.
 */
package com.symelix.qwilihub.data.local.entities

data class VoucherDocument(
    val vouchers: List<Voucher> = emptyList()
)
