/*
 * Drives the payment-success screen: after a progress countdown of about ten seconds, it asks the
 * bus booking repository for the purchase status, then publishes the ticket links, receipts and
 * count as state flows. The init block copies the navigation arguments into the request fields and
 * starts the countdown. Reaching 100% calls pollPurchaseStatus, and a ticketState that turns false
 * starts another countdown, so polling repeats until tickets succeed. uiState also serves as the
 * lock that stops a second poll from starting while one is running.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.bus.PurchaseStatusResponse
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

@HiltViewModel
class PaymentSuccessViewModel @Inject constructor(
    private val preferences: Preferences,
    private val busBookingRepository: BusBookingRepository,
    private val resourcesProvider: ResourcesProvider,
    private val connectivityService: ConnectivityService,
    handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Counts successful status replies, starting at 1. The poll sends the final-check flag only
     * when this equals MAX_NO_OF_STATUS_CHECKS, so the second request carries true and later ones
     * carry false again.
     */
    private var statusCheckCount = 1
    companion object {
        const val MAX_NO_OF_STATUS_CHECKS = 2
    }


    private val _progress: MutableStateFlow<Float> = MutableStateFlow(0f)
    var progress: StateFlow<Float> = _progress.asStateFlow()

    var purchaseId: String
    var whatsAppNumber: String
    var transactionReference: String
    var notificationInfo: String
    var notificationChannel: String


    private val _ticketUrl: MutableStateFlow<String> = MutableStateFlow("")
    var ticketUrl: StateFlow<String> = _ticketUrl.asStateFlow()

    private val _noOfTickets: MutableStateFlow<Int?> = MutableStateFlow(0)
    var noOfTickets: StateFlow<Int?> = _noOfTickets.asStateFlow()

    private val _ticketState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    var ticketState: StateFlow<Boolean?> = _ticketState.asStateFlow()

    private val _ticketReceipts: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    var ticketReceipts: StateFlow<List<String>> = _ticketReceipts.asStateFlow()

    /**
     * Read once from preferences when the view model is built; nothing here updates it afterwards.
     */
    private val _printerConnected = MutableStateFlow(preferences.isPrinterPaired())
    val printerConnected: StateFlow<Boolean> = _printerConnected.asStateFlow()

    var uiState by mutableStateOf<UiState<PaymentSuccessUiState>>(UiState.Loading)

    /**
     * Eager sharing keeps the latest status ready to read at once. Until the first emission it is
     * Unknown, which does not block a poll.
     */
    private val networkStatus: StateFlow<NetworkStatus> =
        connectivityService.networkStatus.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkStatus.Unknown
        )

    init {
        val paymentSuccessScreenArgs = handle.navArgs<PaymentSuccessScreenArgs>()
        purchaseId = paymentSuccessScreenArgs.purchaseId
        whatsAppNumber = paymentSuccessScreenArgs.whatsAppNumber
        transactionReference = paymentSuccessScreenArgs.transactionReference
        notificationInfo = paymentSuccessScreenArgs.customerEmail
        notificationChannel=paymentSuccessScreenArgs.notificationChannel

        // Starting in Success rather than Loading is needed, because pollPurchaseStatus does
        // nothing while uiState is Loading and would skip the first automatic poll.
        uiState = UiState.Success(PaymentSuccessUiState(false))


        showProgress()

        runCoroutine {
            // A StateFlow emits only when its value changes, so a new countdown starts when the
            // state turns false from null or true, not on a repeated false.
            ticketState.collectLatest {
                if (it == false) {
                    showProgress()
                }
            }
        }
    }


    /**
     * Steps i from 0 to 100 with a 100 ms wait each time, so progress goes 0.0, 0.01 … 1.0 and is
     * full after about 10.1 s.
     */
    private fun showProgress() = runCoroutine {
        for (i in 0..100) {
            delay(100)
            withContext(Dispatchers.Main) {
                _progress.update {
                    i.toFloat() / 100
                }

                // The check runs right after the update, so only the last step, 100 / 100 = 1f,
                // triggers the poll.
                if (progress.value==1f){
                    pollPurchaseStatus()
                }
            }
        }
    }

    fun pollPurchaseStatus() = runCoroutine {
        // Loading works as an in-flight guard: calls made while a request is pending return at
        // once, while Success and Error both allow a new attempt.
        if (uiState!=UiState.Loading){
            if (networkStatus.value == NetworkStatus.Disconnected) {
                showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
                return@runCoroutine
            }
            uiState = UiState.Loading

            val response = busBookingRepository.pollPurchaseStatus(purchaseId,transactionReference,statusCheckCount== MAX_NO_OF_STATUS_CHECKS,notificationChannel,notificationInfo,whatsAppNumber)

            if (response is ResultOf.Success) {
                if (response.value.success) {
                    // Incremented only when the server reports success, so failed replies do not
                    // move toward the final check.
                    statusCheckCount +=1
                    if (response.value.data.ticketsState== "success"){
                        _ticketUrl.value = getTicketUrl(response = response.value)

                        // Counts every item, including those whose null receipt leaves them out of
                        // ticketReceipts.
                        _noOfTickets.value = response.value.data.items?.size?:0

                        // Receipt text is tidied by pulling a bracket indented by two spaces back
                        // to the line start and removing triple quotes; items without a receipt
                        // are dropped.
                        _ticketReceipts.value =
                            response.value.data.items?.mapNotNull { it.receipt?.replace("\n  [","\n[")?.replace("\"\"\"","") }?:emptyList()

                        _ticketState.update {
                            true
                        }

                    }else{
                        // Any ticketsState other than "success" ends here, and the init collector
                        // turns this false into another countdown and poll.
                        _ticketState.update {
                            false
                        }
                    }
                    // True here marks that a status reply arrived, whatever the tickets state.
                    uiState = UiState.Success(PaymentSuccessUiState(true))

                }
                else {
                    // A reply with success false becomes an error, and its statusText, or an empty
                    // message, is sent as a FunctionError event.
                    uiState = UiState.Error()
                    sendEvent(FunctionError(message = response.value.statusText?:""))

                }

            }

            if (response is ResultOf.Failure) {
                uiState = UiState.Error()
                response.throwable.message?.let { showSnackbar(it) }
            }

        }

    }




    /**
     * Adds each item's pdf link followed by a newline, space, newline separator, using an empty
     * string when the link is missing, then trims the trailing separator; links a and b give "a\n
     * \nb", and null or empty items give "".
     */
    private fun getTicketUrl(response: PurchaseStatusResponse): String {
        var urls = ""
        if (!response.data.items.isNullOrEmpty()) {
            response.data.items?.forEach {
                urls += (it.urls?.pdf ?: "") + "\n \n"
            }
        }
        return urls.trim()

    }


}
