/*
 * Turns checkout results for an instant EFT deposit into UI state, snackbars and navigation. A
 * successful checkout with a reference is recorded through the deposit repository, and the
 * repository's answer picks either a success modal or a return back. Errors and cancellations skip
 * the repository and only show a message before going back.
 */
package com.symelix.qwilihub.ui.deposit.instanteft

import com.norbedor.checkout.CheckoutResultListener
import com.norbedor.checkout.model.Transaction
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.repo.DepositRepository
import com.symelix.qwilihub.destinations.DepositTypesScreenDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class InstantEftDepositViewModel @Inject constructor(
    private val repository: DepositRepository,
    private val resources: ResourcesProvider,
) : BaseViewModel(), CheckoutResultListener {

    /**
     * Starts as a success holding default screen state; only this class writes it, and screens
     * read it through uiState.
     */
    private val mutableUiState: MutableStateFlow<UiState<InstantEftDepositUiState>> =
        MutableStateFlow(
            UiState.Success(
                InstantEftDepositUiState(),
            ),
        )
    val uiState: StateFlow<UiState<InstantEftDepositUiState>> =
        mutableUiState.asStateFlow()

    override fun onSuccess(transaction: Transaction) {
        // A transaction without a reference is ignored: nothing is recorded, no message is shown
        // and no navigation happens.
        transaction.reference?.let { transactionReference ->
            recordDeposit(transactionReference)
        }
    }

    override fun onError(exception: Throwable) {
        // The snackbar is requested before the back event is sent, in one coroutine.
        runCoroutine {
            showSnackbar(resources.getString(R.string.error_general))
            sendEvent(BackPressed())
        }
    }

    override fun onCancelled() {
        runCoroutine {
            showSnackbar(resources.getString(R.string.transaction_cancelled))
            sendEvent(BackPressed())
        }
    }

    private fun recordDeposit(transactionReference: String) = runCoroutine {
        // Loading is set before the repository call so the screen shows the pending request.
        mutableUiState.value = UiState.Loading
        when (val result = repository.recordEftDeposit(transactionReference)) {
            is ResultOf.Success -> {
                val data = result.value
                // Compared with true, so a null or false flag takes the error branch.
                if (data.success == true) {
                    navigateTo(
                        SuccessModalDestination(data.success_message),
                    ) {
                        // Drop the deposit flow from the back stack, including the deposit types screen
                        popUpTo(DepositTypesScreenDestination.route) {
                            inclusive = true
                        }
                    }
                } else {
                    showSnackbar(data.error)
                    sendEvent(BackPressed())
                }
            }
            is ResultOf.Failure -> {
                result.throwable
                showSnackbar(resources.getString(R.string.error_general))
                sendEvent(BackPressed())
            }
        }
    }
}
