/*
 * Details lookup state: a success flag and message, defaulting to false and empty.
 */
package com.symelix.qwilihub.ui.sell.dstv

data class DstvScreenUiState(
    val isDstvDetailsSuccess: Boolean = false,
    val message: String = ""
)
