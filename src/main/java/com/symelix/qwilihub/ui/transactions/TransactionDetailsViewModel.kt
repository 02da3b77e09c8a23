/*
 * Loads one transaction and, for bus ticket payments, the ticket download links. Construction
 * reads the transaction named in the navigation arguments into a state flow. If its type marks a
 * bus ticket payment, the travel log is fetched by the transaction reference, and its purchase id
 * drives the ticket request. Ticket links and count go into their own flows, while uiState moves
 * through Loading to Success or Error along that chain.
 */
package com.symelix.qwilihub.ui.transactions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.data.local.entities.bus.PurchaseStatusResponse
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.data.repo.TransactionRepository
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TransactionDetailsViewModel @Inject constructor(
     private val transactionRepo: TransactionRepository,
    handle: SavedStateHandle,
    private val busRepository: BusBookingRepository
): BaseViewModel() {

    /**
     * Supplies the transaction id that init loads, taken from the saved state handle.
     */
    private val transactionDetailsArgs: TransactionDetailsScreenArgs = navArgs(TransactionDetailsScreenArgs::class.java, handle)

    /**
     * Holds an empty Transaction until the load in init succeeds; a failed load is ignored and
     * leaves it empty.
     */
    private val _transaction = MutableStateFlow(Transaction())
    val transaction: StateFlow<Transaction> = _transaction.asStateFlow()

    /**
     * Starts as Success with default screen state, so non-bus transactions never show Loading or
     * Error.
     */
    var uiState: UiState<TransactionDetailsScreenUiState> by mutableStateOf<UiState<TransactionDetailsScreenUiState>>(
        UiState.Success(TransactionDetailsScreenUiState())
    )

    private val _ticketUrl = MutableStateFlow("")
    var ticketUrl: StateFlow<String> = _ticketUrl.asStateFlow()

    private val _noOfTickets = MutableStateFlow(0)
    var noOfTickets: StateFlow<Int> = _noOfTickets.asStateFlow()

    init {
        runCoroutine {
            when (val transactionById = transactionRepo.getSingleTransaction(transactionDetailsArgs.transactionId)){
                is ResultOf.Failure -> {}
                is ResultOf.Success -> {
                    _transaction.value = transactionById.value

                    // Bus ticket payments carry a travel log from which the tickets are fetched
                    if (transaction.value.type.contains("Bus Ticket Payment:")){
                        getTravelLogs(transactionId = transaction.value.reference)
                    }
                }
            }
        }
    }

    private fun getTravelLogs(transactionId: String): Job{
        return runCoroutine {
            // Loading lasts through both the travel log and ticket requests, since getTicket
            // changes uiState only when its result arrives.
            uiState = UiState.Loading
            when (val travelLogs = busRepository.getTravelLog(transactionId)){
                is ResultOf.Failure -> {
                    uiState = UiState.Error()
                }
                is ResultOf.Success -> {
                    travelLogs.value.apply {

                        // Error results unless the status is 200 and a non-empty purchase id is
                        // present, so the elvis fallback below is never reached.
                        if (status == 200){
                            if (!data?.purchase_id.isNullOrEmpty()){
                                getTicket(data?.purchase_id ?: "")
                            }else{
                                uiState = UiState.Error()
                            }
                        }
                        else{
                            uiState = UiState.Error()
                        }
                    }
                }
            }
        }
    }


    private fun getTicket(purchaseId: String): Job{
        return runCoroutine {
            when (val ticket = busRepository.getTicket(purchaseId)){
                is ResultOf.Failure -> {
                    uiState = UiState.Error()
                }
                is ResultOf.Success -> {
                    ticket.value.apply {
                        // Any ticketsState other than "success" still ends in Success(true), but
                        // with an empty link and a count of 0.
                        if (success){
                            if (data.ticketsState == "success"){
                                _ticketUrl.value = getTicketUrl(this@apply)
                                _noOfTickets.value = data.items?.size ?: 0
                            }
                            uiState = UiState.Success(TransactionDetailsScreenUiState(true))
                        }else{
                            uiState = UiState.Error()
                        }
                    }
                }
            }
        }
    }

    private fun getTicketUrl(response: PurchaseStatusResponse): String{
        // Each item adds its pdf url plus a blank-line separator; an item without a pdf adds only
        // the separator.
        var links = ""
        if (!response.data.items.isNullOrEmpty()) {
            response.let {
                it.data.items?.forEach { item ->
                    links += (item.urls?.pdf ?: "") + "\n \n"
                }
            }
        }
        // Trimming drops the trailing separator: pdf links a and b build "a\n \nb\n \n" and return
        // "a\n \nb".
        return links.trim()
    }
}
