/*
 * Holds one transaction row, with its title, value and caption kept as display text.
 */
package com.symelix.qwilihub.ui.transactions

data class UiTransaction(
    val id: Long,
    val title: String,
    val value: String,
    val caption: String
)
