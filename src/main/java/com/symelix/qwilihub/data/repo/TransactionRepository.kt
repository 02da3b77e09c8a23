/*
 * Declares the transaction-history operations. It clears the stored transactions, fetches the full
 * history for a symelixId, and fetches one transaction by its Long ID, each as a ResultOf. It also
 * offers a paging source for the list.
 */
package com.symelix.qwilihub.data.repo

import androidx.paging.PagingSource
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.data.remote.json.FullTransactionHistoryResponse

interface TransactionRepository {
    suspend fun clearTransactions()
    suspend fun getFullTransactionHistory(symelixId: String): ResultOf<FullTransactionHistoryResponse>
    suspend fun getSingleTransaction(id: Long): ResultOf<Transaction>
    /** A new source on each read, as Paging asks for one after every invalidation. */
    val transactionsPagingSource: PagingSource<Int, Transaction>
}
