/*
 * Runs one send request for the view model picked by kind. Kind 0 sends money for a
 * WithdrawViewModel, and any other kind sends points for an EnterPointsAmountViewModel. Both
 * branches take the same path. They return early if the amount state is already loading, or
 * publish an error if the network is down. Otherwise they set loading, read the amount and user
 * id, and call the service. They end in a success state plus a success modal, or in a general
 * error state.
 */
package app.phone2

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.StandardResponse
import app.navigation2.SuccessModalRoute
import app.ui.compose.ErrorState
import app.ui.compose.LoadingState
import app.ui.compose.SuccessState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.ErrorEvent
import app.events2.Failure
import app.events2.Success
import app.checkout.ui.ActionLambda
import app.coroutines3.NoConnection
import belralio.EnterPointsAmountViewModel
import app.belralio.BelraLioState
import kotlinx.coroutines.CoroutineScope

/**
 * The owner must match the branch chosen by kind, because each branch casts it to a concrete view
 * model.
 */
class SendTransferLambda(
    val owner: BaseViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        wrapperArg: CoroutineScope
    ) {
        when (kind) {
            0 -> {

                // If kind is 0 and the owner is not a WithdrawViewModel, this cast throws
                // ClassCastException.
                val viewModel = owner as WithdrawViewModel
                val liveData = viewModel.amountState
                val asset = viewModel.amountMutable
                val state = liveData.value
                if (state == LoadingState) {
                    // a transfer is already in progress
                    return
                }

                // The connection check runs before the loading state is set, so an offline attempt
                // leaves no loading state behind and only shows the connect-to-data error.
                val value = viewModel.networkState.value
                if (value == NoConnection) {
                    asset.value = ErrorState(
                        viewModel.stringProvider.getString(
                            R.string.please_connect_to_data
                        ),
                        6
                    )
                    return
                }

                // Loading is published before the suspending call, so any invocation that starts
                // while the request is in flight returns at the guard above.
                asset.value = LoadingState
                // The saved amount field must hold an InputWrapper, or this cast throws.
                val input: InputWrapper =
                    viewModel.amountField.value as InputWrapper
                val amount = input.amount
                val service = viewModel.api
                val userId = viewModel.args.userId
                val result = service.sendMoney(userId, amount)
                // The result is tested for Success and for Failure separately, and each test sets
                // its own final state.
                if (result is Success) {
                    val response = result.data as StandardResponse
                    // A Success result can still carry a server rejection, signalled by success
                    // being false.
                    if (response.success) {
                        asset.value = SuccessState(TransferState(true))
                        val message = viewModel.stringProvider.getString(
                            R.string.message_dialog_send_success
                        )

                        // The success message is resolved first, and the route to the success
                        // modal is built from it.
                        viewModel.navigateTo(SuccessModalRoute.withMessage(message), ActionLambda(7))
                    } else {
                        asset.value = ErrorState(
                            viewModel.stringProvider.getString(
                                R.string.error_general
                            ),
                            6
                        )
                        // A blank server message, including one of only whitespace, sends no error
                        // event, so only the generic error state is shown.
                        if (!response.error.isBlank()) {
                            viewModel.sendEvent(ErrorEvent(response.error))
                        }

                    }
                }
                // A transport-level Failure shows the generic error without any server text.
                if (result is Failure) {
                    asset.value = ErrorState(
                        viewModel.stringProvider.getString(
                            R.string.error_general
                        ),
                        6
                    )
                }


            }
            else -> {
                // This branch repeats the money flow but calls sendPoints, and on success it wraps
                // a BelraLioState instead of a TransferState.
                val viewModel = owner as EnterPointsAmountViewModel
                val liveData = viewModel.amountState
                val asset = viewModel.amountMutable
                val state = liveData.value
                if (state == LoadingState) {
                    return
                }

                val value = viewModel.networkState.value
                if (value == NoConnection) {
                    asset.value = ErrorState(
                        viewModel.stringProvider.getString(
                            R.string.please_connect_to_data
                        ),
                        6
                    )
                    return
                }

                asset.value = LoadingState
                val input: InputWrapper =
                    viewModel.amountField.value as InputWrapper
                val amount = input.amount
                val service = viewModel.api
                val userId = viewModel.args.userId
                val result = service.sendPoints(userId, amount)
                if (result is Success) {
                    val response = result.data as StandardResponse
                    if (response.success) {

                        asset.value = SuccessState(BelraLioState(true))
                        val message = viewModel.stringProvider.getString(
                            R.string.message_dialog_send_points_success
                        )
                        // This uses the points-specific success message, not the money one.
                        viewModel.navigateTo(SuccessModalRoute.withMessage(message), ActionLambda(13))
                    } else {
                        asset.value = ErrorState(
                            viewModel.stringProvider.getString(
                                R.string.error_general
                            ),
                            6
                        )
                        if (!response.error.isBlank()) {
                            viewModel.sendEvent(ErrorEvent(response.error))
                        }
                    }
                }
                if (result is Failure) {
                    asset.value = ErrorState(
                        viewModel.stringProvider.getString(
                            R.string.error_general
                        ),
                        6
                    )
                }
            }
        }
    }
}
