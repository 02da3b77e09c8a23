/*
 * Keeps transactions in the local database and fills it from a remote callable function.
 * getFullTransactionHistory runs the call on the IO dispatcher and decodes the reply into
 * FullTransactionHistoryResponse. Only after a successful decode does it insert every returned
 * transaction and mark the full history as loaded in preferences. Single lookups and paged lists
 * read only from the local DAO.
 */
package com.symelix.qwilihub.data.repo

import androidx.paging.PagingSource

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.data.remote.json.FullTransactionHistoryResponse
import com.symelix.qwilihub.util.AppUtil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

class DefaultTransactionRepository(
    val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferences: Preferences
) : TransactionRepository {

    override suspend fun clearTransactions() = withContext(ioDispatcher) {
        database.transactionDao().clearTransactions()
    }

    override suspend fun getFullTransactionHistory(symelixId: String): ResultOf<FullTransactionHistoryResponse> =
        withContext(ioDispatcher) {
            // Query covers the last 60 days up to today
            val endPoint =
                "$symelixId?start_at=${AppUtil.previousDaysTimestamp(60)}&end_at=${AppUtil.getTodayTimestamp()}"
            // The function receives one "query" entry: the id followed by start_at and end_at
            // parameters, not separate map keys.
            val query = mapOf(
                "query" to endPoint
            )
            when (val callable = functions.execute("transactions-getFullTransactionHistory", query, preferences)) {
                is ResultOf.Success -> {
                    try {
                        ResultOf.Success(
                            (callable.value as HttpsCallableResult)
                                .jsonData(FullTransactionHistoryResponse.serializer())
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation still propagates instead of being
                        // turned into a Failure result.
                        throw e
                    } catch (e: Exception) {
                        ResultOf.Failure(e)
                    }.also {
                        // A failed decode stores nothing and leaves the loaded flag untouched, so
                        // local data only changes on a full successful response.
                        if (it is ResultOf.Success) {
                            database.transactionDao()
                                .insert(*(it.value.fullHistory.toTypedArray()))
                            preferences.fullTransactionsLoaded()
                        }
                    }
                }
                is ResultOf.Failure -> {
                    // The call's own throwable is passed through unchanged.
                    ResultOf.Failure(callable.throwable)
                }
            }
        }

    override suspend fun getSingleTransaction(id: Long): ResultOf<Transaction> = withContext(ioDispatcher) {
        // A null from the DAO means no row with this id, and it is reported as a Failure instead
        // of null.
        database.transactionDao().getSingleTransaction(id)?.let { ResultOf.Success(it) } ?: ResultOf.Failure(Exception(""))
    }

    /**
     * The getter asks the DAO again on each access, so each read yields a fresh PagingSource; an
     * invalidated one cannot be reused by Paging.
     */
    override val transactionsPagingSource: PagingSource<Int, Transaction> get() =
        database.transactionDao().getTransactions()
}
