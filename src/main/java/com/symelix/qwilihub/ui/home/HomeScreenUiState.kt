/*
 * Home screen state: spend options plus location and biller lists, all empty by default.
 */
package com.symelix.qwilihub.ui.home

import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.ui.sell.SpendOption

data class HomeScreenUiState(
    val generalOptions: Set<SpendOption> = setOf(),
    val locations: List<LocationInfo> = emptyList(),
    val billers: List<BillerInfo> = emptyList()
)
