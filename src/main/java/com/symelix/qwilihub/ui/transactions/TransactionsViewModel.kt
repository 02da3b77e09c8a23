/*
 * Supplies the transactions screen with two paged lists, money transactions and points
 * transactions, each read from a repository paging source at fifteen items per page and cached in
 * the view model scope. On creation it watches the login flow: a false value leads to
 * authentication, and a true one calls loadTransactions.
 */
package com.symelix.qwilihub.ui.transactions

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.data.repo.PointsRepository
import com.symelix.qwilihub.data.repo.TransactionRepository
import com.symelix.qwilihub.data.repo.UserRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class TransactionsViewModel @Inject constructor(
    private val transactionRepo: TransactionRepository,
    private val preferences: Preferences,
    private val pointsRepo: PointsRepository,
    val userRepo: UserRepository
) : BaseViewModel() {

    val loggedIn: Flow<Boolean> = userRepo.loggedIn
    /**
     * Pager calls the factory lambda for each new paging source, so every refresh reads
     * transactionsPagingSource from the repository again, while cachedIn keeps loaded pages until
     * the view model scope ends.
     */
    val moneyTransactions: Flow<PagingData<Transaction>> = Pager(
        PagingConfig(pageSize = 15),
        pagingSourceFactory = { transactionRepo.transactionsPagingSource }).flow.cachedIn(
        viewModelScope
    )
    /**
     * Set up the same way as moneyTransactions, but over pointsTransactionsPagingSource.
     */
    val pointsTransactions: Flow<PagingData<PointTransaction>> = Pager(
        PagingConfig(pageSize = 15),
        pagingSourceFactory = { pointsRepo.pointsTransactionsPagingSource }).flow.cachedIn(
        viewModelScope
    )

    init {
        // Send logged-out users to authentication, otherwise load their transactions
        runCoroutine {
            // collectLatest restarts this block for each new loggedIn value, so every true value
            // calls loadTransactions once more.
            loggedIn.collectLatest {
                if (!it) {
                    navigateToAuthentication()
                } else {
                    loadTransactions()
                }
            }
        }
    }

    /**
     * The returned Job lets callers cancel this collection of person details.
     */
    fun loadTransactions(): Job {
        return runCoroutine {
            // The full history is fetched only while the preference says it hasn't loaded. Null
            // details or a null symelix_id skip the fetch, and newer details cancel a running one.
            userRepo.personDetails.collectLatest { pDetails ->
                if (!preferences.hasLoadedFullTransactions() && pDetails != null) {
                    pDetails.symelix_id?.let { transactionRepo.getFullTransactionHistory(it) }
                }
            }
        }
    }

    /**
     * Gives logged-out users a way to reach authentication on request, in addition to the redirect
     * started in init.
     */
    fun onLoginClick(): Job {
        return runCoroutine {
            navigateToAuthentication()
        }
    }
}
