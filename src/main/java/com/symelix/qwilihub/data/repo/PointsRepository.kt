/*
 * Declares the points data for the UI. Events and stats are observed as LiveData, point
 * transactions come through a paging source, and a suspend refresh of the events is keyed by an
 * Int date ID and returns a ResultOf holding a list of strings.
 */
package com.symelix.qwilihub.data.repo

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.PointStats
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.local.entities.PointsEvents

interface PointsRepository {
    fun getPointsEvents(): LiveData<List<PointsEvents>>
    fun getPointStats(): LiveData<PointStats>
    /** A new source on each read, as Paging asks for one after every invalidation. */
    val pointsTransactionsPagingSource: PagingSource<Int, PointTransaction>
    suspend fun updatePointsEvents(currentDateId: Int): ResultOf<List<String>>
}
