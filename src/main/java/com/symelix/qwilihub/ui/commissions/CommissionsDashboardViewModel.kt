/*
 * Supplies the dashboard with every monthly commission stat and the one to show. monthlyStats
 * mirrors the repository's stream, and observeCommissionStats starts on creation. selectedStats
 * combines the list with the picked id, so a change to either one updates the screen.
 */
package com.symelix.qwilihub.ui.commissions

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.repo.CommissionsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The agent's monthly commission stats, newest month first, and the month picked to show.
 */
@HiltViewModel
class CommissionsDashboardViewModel @Inject constructor(
    private val repository: CommissionsRepository,
) : BaseViewModel() {

    /**
     * Eager sharing starts collecting at creation, with an empty list until the first emission.
     */
    val monthlyStats: StateFlow<List<MonthlyCommissionStats>> =
        repository.getMonthlyCommissionStats()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Null until a month is picked. If nothing is picked, or the picked id is missing from a later
     * list, the selection falls back to the greatest id compared as strings. An empty list yields
     * null.
     */
    private val selectedMonthId = MutableStateFlow<String?>(null)

    /**
     * The month picked from the menu, or the newest month until one is picked.
     */
    val selectedStats: StateFlow<MonthlyCommissionStats?> =
        combine(monthlyStats, selectedMonthId) { stats, id ->
            stats.firstOrNull { it.id == id } ?: stats.maxByOrNull { it.id }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Fetches the stats from the server into the local table that monthlyStats reads.
        runCoroutine { repository.observeCommissionStats() }
    }

    /**
     * Stores only the id, so the shown stats follow fresh data for that month.
     */
    fun onMonthSelected(stats: MonthlyCommissionStats) {
        selectedMonthId.value = stats.id
    }
}
