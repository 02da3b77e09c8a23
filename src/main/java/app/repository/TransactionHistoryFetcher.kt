/*
 * Fetches the full transaction history for a window ending now, using the client and recorder held
 * in SharedState. On success it bulk-inserts the history into the local database and sets a
 * full_transactions_loaded flag in printerConfig. The decoded result, or the Failure, is returned
 * either way.
 */
package app.repository

import app.maps.renderer.MapsRendererHelper
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.remote.json.FullTransactionHistoryResponse
import app.data.dao.BatchInsertTask
import app.events2.AppContext
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import network.ApiClient
import app.core5.SharedState

/** Loads the transactions of the last 60 days and stores them locally. */
class TransactionHistoryFetcher(
    private val endpoint: String,
    private val scope: SharedState,
) : suspend (CoroutineScope) -> SideEffect {

    override suspend fun invoke(coroutineScope: CoroutineScope): SideEffect {
        val sharedState = scope

        // Subtracting 60 days of the year from the current instant gives the start, so the window
        // spans 60 calendar days in local time; both bounds are epoch milliseconds.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.DAY_OF_YEAR, -60)
        val startTime = calendar.timeInMillis
        val endTime = System.currentTimeMillis()
        val query = "$endpoint?start_at=$startTime&end_at=$endTime"

        val data = mapOf("query" to query)
        // The quaternary slot is cast to SpendRecorder here and to AppContext below, so it must
        // implement both; a wrong type throws ClassCastException.
        val requestContext = sharedState.quaternary as SpendRecorder
        val apiClient = sharedState.secondary as ApiClient

        val result0 = MapsRendererHelper.sendRequest(apiClient, "transactions-getFullTransactionHistory", data, requestContext)

        val result2: SideEffect = when (result0) {
            is Success ->
                try {
                    Success(
                        body = MapsRendererHelper.decodeResult(result0.body, FullTransactionHistoryResponse.serializer()),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }

            is Failure -> Failure(result0.throwable)
        }

        // The insert and the flag write sit outside any try, so an exception there leaves invoke
        // rather than becoming a Failure; the flag is set only after the insert returns.
        if (result2 is Success) {
            val transactions = (result2.body as FullTransactionHistoryResponse).fullHistory
            val database = (sharedState.primary as SymelixDatabase)
            val transactionDao = database.getProjectInfoDao()

            // Insert the whole history in a single write transaction
            kh.b_2.u(
                transactionDao.db,
                false,
                true,
                BatchInsertTask(4, transactionDao, transactions.toTypedArray()),
            )

            val config = (sharedState.quaternary as AppContext).printerConfig
            // With no printerConfig the history is still stored but the flag is not set.
            config?.let {
                val editor = it.edit()
                editor.putBoolean("full_transactions_loaded", true)
                editor.apply()
            }
        }

        return result2
    }
}
