/*
 * Holds an outcome flag and message, defaulting to false and empty.
 */
package com.symelix.qwilihub.ui.sell.services.leads

data class LeadsScreenUiState(
    val isSuccess: Boolean = false,
    val message: String = ""
)
