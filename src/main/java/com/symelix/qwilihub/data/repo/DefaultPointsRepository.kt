/*
 * Keeps locally stored points events in step with the server and exposes the local points data to
 * the UI. Events and stats are served from LiveData built once at construction, and transactions
 * through a paging source fetched from the DAO on each access. updatePointsEvents runs the sync:
 * it reads the ids of locally held events, sends them to the points-updatePointsEvents callable,
 * writes the returned additions and removals, and records the given date id as the last check
 * time. Failures at either step are reported to Crashlytics rather than thrown.
 */
package com.symelix.qwilihub.data.repo

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.analytics.firebaseEvents.CrashlyticsManagement
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.PointStats
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.local.entities.PointsEvents
import com.symelix.qwilihub.data.remote.json.GetPointsEventsResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultPointsRepository(
    private val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferences: Preferences
) : PointsRepository {

    /**
     * Both LiveData objects are created once, so every caller of the two getters below shares the
     * same observable instance.
     */
    private val livePointsEvents = database.pointsEventsDao().getLivePointsEvents()
    private val livePointStats = database.pointStatsDao().getPointStats()

    override fun getPointsEvents(): LiveData<List<PointsEvents>> {
        return livePointsEvents
    }

    override fun getPointStats(): LiveData<PointStats> {
        return livePointStats
    }

    /**
     * This is a getter rather than a stored value, so each access asks the DAO for a new
     * PagingSource, since a Paging source cannot be reused once invalidated.
     */
    override val pointsTransactionsPagingSource: PagingSource<Int, PointTransaction> get() {
        return database.pointsDao().getPointsTransactions()
    }

    override suspend fun updatePointsEvents(currentDateId: Int): ResultOf<List<String>> {
        return withContext(ioDispatcher) {
            val pointEventIdsResult = getPointEventIds()
            if (pointEventIdsResult is ResultOf.Success) {

                when (val pointsUpdate = getNewPointsEvents(pointEventIdsResult.value)) {
                    is ResultOf.Success -> {
                        val pointsUpdateStatus = pointsUpdate.value
                        val lastUpdateTime = currentDateId
                        // The check time is saved only after the server call succeeds, and before
                        // the additions and removals are written.
                        preferences.setLastDataCheckTime(lastUpdateTime)
                        // Empty lists skip the DAO call entirely; additions are spread into the
                        // vararg insert, while removals are passed as a list.
                        if (pointsUpdateStatus.event_additions.isNotEmpty()) {
                            getDatabase().pointsEventsDao()
                                .insert(*pointsUpdateStatus.event_additions.toTypedArray())
                        }
                        if (pointsUpdateStatus.event_removals.isNotEmpty()) {
                            getDatabase().pointsEventsDao()
                                .removePointsEvents(pointsUpdateStatus.event_removals)
                        }
                    }
                    is ResultOf.Failure -> {
                        val throwable = pointsUpdate.throwable
                        val crashlyticsManagement = CrashlyticsManagement()
                        crashlyticsManagement.crashlyticsEvent(
                            throwable as Exception,
                            "updatePointsEvents getNewPointsEvents ${throwable.message}"
                        )
                    }
                }
            }

            // This is checked apart from the block above, so a failed id lookup skips the server
            // call and is only logged.
            if (pointEventIdsResult is ResultOf.Failure) {
                val throwable = pointEventIdsResult.throwable
                val crashlyticsManagement = CrashlyticsManagement()
                crashlyticsManagement.crashlyticsEvent(
                    throwable as Exception,
                    "updatePointsEvents getPointEventIds ${throwable.message}"
                )
            }
            // The value returned is the local id lookup, not the server outcome, so a failed
            // server call still yields Success carrying the ids that were sent.
            pointEventIdsResult
        }
    }

    fun getDatabase() = database

    private suspend fun getPointEventIds(): ResultOf<List<String>> {
        return withContext(ioDispatcher) {
            val pointEventIds = getDatabase().pointsEventsDao().getPointEventIds()
            // A null list from the DAO becomes a Failure, which stops updatePointsEvents before
            // any network call.
            if (pointEventIds != null) {
                ResultOf.Success(
                    pointEventIds
                )
            } else ResultOf.Failure(
                Exception("Point Event Ids Failed")
            )
        }
    }

    private suspend fun getNewPointsEvents(currentPointEvents: List<String>): ResultOf<GetPointsEventsResponse> {
        return when (val result = functions.execute(
            "points-updatePointsEvents",
            mapOf("currentPointEvents" to currentPointEvents),
            preferences
        )) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(GetPointsEventsResponse.serializer()))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels; any other decode error
                // is turned into a Failure.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }
}
