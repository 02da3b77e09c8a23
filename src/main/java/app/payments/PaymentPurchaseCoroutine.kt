/*
 * Runs one purchase flow chosen by an integer case index, keeping the target object in receiver
 * and, for case 0, extra arguments in amountCents and savedState. run casts receiver to the type
 * its branch expects and calls one private method. The four payment methods share one sequence:
 * return if a request is already Loading, show a connectivity snackbar and stop when the guard
 * state equals ConnectedState, set Loading, convert the entered amount to cents, call a
 * repository, then turn Success or Failure into a success route or an ErrorState. Case 0 only runs
 * an animateTo call on the passed arguments.
 */
package app.payments

import androidx.compose.animation.core.AnimationEndReason
import app.action.ActionLambda
import app.billpay.ui.BillPaymentViewModel
import app.billpay.ui.SuccessPayload
import app.coroutines3.ConnectedState
import app.data.dao.DbQueryTask
import payment3.DispatchLambda
import app.dispatch.NavOptions
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.Failure
import app.events2.Success
import app.payment.PaymentViewModel
import app.payment.ProgressState
import app.navigation2.SuccessModalRoute
import app.tracking.TikTokEventTracker
import app.points.MukuruScreenUiState
import app.points.TransferViewModel
import app.ui.compose.ErrorState
import app.ui.compose.PurchaseUiState
import app.ui.compose.SuccessState
import utils.PhoneNumbers
import dstv.DstvPaymentsViewModel
import dstv.DstvSuccess
import kotlinx.coroutines.CoroutineScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.BillPaymentResponse
import com.symelix.qwilihub.data.remote.json.DSTVPaymentResponse
import com.symelix.qwilihub.data.remote.json.MukuruPaymentResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.ui.sell.SpendTypeId

/**
 * Runs one of several coroutine bodies, selected by caseIndex.
 */
class PaymentPurchaseCoroutine(
    val caseIndex: Int,
    val receiver: Any,
    var amountCents: Long = 0L,
    var savedState: Any? = null
) {
    /**
     * Builds a payment case: the view model becomes receiver, amountCents stays 0 and savedState
     * stays null, so case 0 would fail its cast of savedState; caseIndex must match the view
     * model's type or the cast in run throws.
     */
    constructor(viewModel: BaseViewModel, caseIndex: Int) : this(caseIndex, viewModel)

    /**
     * Fixes caseIndex at 0 and stores context as receiver and args as savedState, which is the
     * order case 0 of run reads them back in; note the swap against this constructor's own
     * parameter order.
     */
    constructor(args: PassengerFormArgs, amount: Long, context: PurchaseContext) :
        this(0, context, amount, args)

    /**
     * 0 is the animation, 1 bill, 2 DStV, 3 Mukuru, and every other value, negatives included,
     * goes to the service payment; each branch returns Unit, so the result carries no data, and a
     * receiver of the wrong type throws ClassCastException.
     */
    suspend fun run(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> purchasePassenger(
            savedState as PassengerFormArgs,
            amountCents,
            receiver as PurchaseContext
        )
        1 -> purchaseBill(receiver as BillPaymentViewModel)
        2 -> purchaseDstv(receiver as DstvPaymentsViewModel)
        3 -> purchaseMukuru(receiver as TransferViewModel)
        else -> purchaseService(receiver as PaymentViewModel)
    }

    private suspend fun purchaseBill(viewModel: BillPaymentViewModel) {
        // A call made while uiState is already Loading returns at once, so a repeated tap does not
        // send a second payment request.
        if (viewModel._uiState.value == PurchaseUiState.Loading) return
        // When _errorState equals ConnectedState the snackbar is shown and the method returns
        // before uiState changes, so no request is sent.
        if (viewModel._errorState.value == ConnectedState) {
            val message = viewModel.resources.getString(R.string.please_connect_to_data)
            viewModel.showSnackbar(message)
            return
        }
        // Loading is set before the suspending repository call so the first guard rejects re-entry
        // until an outcome replaces it.
        viewModel._uiState.value = PurchaseUiState.Loading
        // Amounts are sent in cents.
        val amountCents = (viewModel.amountState.value.doubleOrZero * 100).toLong()
        // Arguments are positional, and the DStV and Mukuru calls order amount, flags and
        // reference differently, so take care when copying between flows.
        val outcome = viewModel.paymentRepository.makeBillPayment(
            amountCents,
            viewModel.args.billerId,
            viewModel.args.dataReferenceNumber,
            viewModel.recipient,
            viewModel.paymentReference(),
            viewModel.featureFlags.value
        )
        // Success and Failure are tested separately; a Success whose response has success false
        // and a blank or whitespace-only error matches no branch and leaves uiState at Loading.
        if (outcome is Success) {
            // The Success payload is cast to BillPaymentResponse; any other payload type throws
            // ClassCastException here.
            val response = (outcome as Success).value as BillPaymentResponse
            if (response.success) {
                // The success state is published before analytics and navigation run.
                viewModel._uiState.value = SuccessState(SuccessPayload(true))
                val eventId = viewModel.analyticsEventId
                val screenName = viewModel.screenName
                val tracker = viewModel.analyticsTracker
                // The same eventId is passed to both the trackEvent call and the vas_purchase
                // logEvent for this purchase.
                tracker.trackEvent(screenName, "Purchase complete", eventId)
                tracker.logEvent("vas_purchase", "$screenName purchase", eventId)
                TikTokEventTracker.trackPurchase(viewModel.eventLogger, "BillPayment")
                val successMessage = response.success_message
                // The route carries the server's success_message for the success modal.
                val route = SuccessModalRoute.buildRoute(successMessage)
                val options = NavOptions(11)
                viewModel.navigateTo(route, options)
            } else if (!response.error.isBlank()) {
                // The server's own error text is shown as sent, then clearFocus runs after the
                // error state is set.
                viewModel._uiState.value = ErrorState(response.error)
                viewModel.clearFocus()
                viewModel.analyticsTracker.trackEvent(
                    viewModel.screenName,
                    "Purchase failed - ${response.error}",
                    viewModel.analyticsEventId
                )
            }
        }
        // A Failure shows the generic error_general text to the user, while the exception's
        // message goes only to analytics.
        if (outcome is Failure) {
            val cause = (outcome as Failure).error
            viewModel._uiState.value =
                ErrorState(viewModel.resources.getString(R.string.error_general))
            viewModel.clearFocus()
            viewModel.analyticsTracker.trackEvent(
                viewModel.screenName,
                "System error - ${cause.message}",
                viewModel.analyticsEventId
            )
        }
    }

    private suspend fun purchaseDstv(viewModel: DstvPaymentsViewModel) {
        if (viewModel._uiState.value == PurchaseUiState.Loading) return
        // Same guards as the bill flow, but connectivity is read from _pageState.
        if (viewModel._pageState.value == ConnectedState) {
            val message = viewModel.resources.getString(R.string.please_connect_to_data)
            viewModel.showSnackbar(message)
            return
        }
        viewModel._uiState.value = PurchaseUiState.Loading
        // Same cents conversion as the bill flow, so 12.345 becomes 1234.
        val amountCents = (viewModel.amountField.value.doubleOrZero * 100).toLong()
        val outcome = viewModel.repository.getDstvPayment(
            viewModel.args.accountNumber,
            viewModel.args.recipient,
            amountCents,
            viewModel.featureFlags.value,
            viewModel.paymentReference()
        )
        if (outcome is Success) {
            val response = (outcome as Success).value as DSTVPaymentResponse
            if (response.success) {
                viewModel._uiState.value = SuccessState(DstvSuccess(true))
                val amount = viewModel.amount
                val name = viewModel.accountNumber
                val tracker = viewModel.analytics
                tracker.trackEvent(name, "Purchase complete", amount)
                tracker.logEvent("vas_purchase", "$name purchase", amount)
                viewModel.eventLogger.logPurchase("DstvPayment")
                val biometricId = viewModel.getPaymentConfig().biometric_id
                // biometric_id from the payment config is recorded with SpendTypeId.DSTV; a null
                // id is passed as an empty string.
                viewModel.provider.recordSpend(biometricId ?: "", SpendTypeId.DSTV)
                val route = SuccessModalRoute.buildRoute(response.success_message)
                viewModel.navigateTo(route, ActionLambda(13))
            } else if (!response.error.isBlank()) {
                viewModel._uiState.value = ErrorState(response.error)
                viewModel.clearFocus()
                viewModel.analytics.trackEvent(
                    viewModel.accountNumber,
                    "Purchase failed - ${response.error}",
                    viewModel.amount
                )
            }
        }
        if (outcome is Failure) {
            val cause = (outcome as Failure).error
            viewModel._uiState.value =
                ErrorState(viewModel.resources.getString(R.string.error_general))
            viewModel.analytics.trackEvent(
                viewModel.accountNumber,
                "System error - ${cause.message}",
                viewModel.amount
            )
        }
    }

    private suspend fun purchaseMukuru(viewModel: TransferViewModel) {
        // The amount is read before the Loading guard here, so calls that return early still
        // evaluate amountField.
        val amountCents = (viewModel.amountField.value.doubleOrZero * 100).toLong()
        if (viewModel.uiState.value == PurchaseUiState.Loading) return
        // This flow reads connectivity from userSession and takes its strings from
        // navigator.getString.
        if (viewModel.userSession.value == ConnectedState) {
            val message = viewModel.navigator.getString(R.string.please_connect_to_data)
            viewModel.showSnackbar(message)
            return
        }
        viewModel.uiState.value = PurchaseUiState.Loading
        // The recipient text is passed through PhoneNumbers.formatInternational with the "27"
        // argument and sent as the phone.
        val phone = PhoneNumbers.formatInternational(viewModel.recipientField.value.value, "27")
        val orderNumber = viewModel.orderNumberField.value.value
        val outcome = viewModel.paymentRepository.makeMukuruPayment(
            phone,
            orderNumber,
            amountCents,
            viewModel.featureFlags.value,
            viewModel.paymentReference()
        )
        if (outcome is Success) {
            val response = (outcome as Success).value as MukuruPaymentResponse
            // The failure branch comes first here, but the cases match the bill flow: success
            // false with a blank error leaves uiState at Loading.
            if (!response.success) {
                if (!response.error.isBlank()) {
                    viewModel.uiState.value = ErrorState(response.error)
                    viewModel.clearFocus()
                    viewModel.analytics.trackEvent(
                        viewModel.merchantName,
                        "Purchase failed - ${response.error}",
                        viewModel.transactionId
                    )
                }
            } else {
                viewModel.uiState.value = SuccessState(MukuruScreenUiState(true))
                val transactionId = viewModel.transactionId
                val merchant = viewModel.merchantName
                val tracker = viewModel.analytics
                tracker.trackEvent(merchant, "Purchase complete", transactionId)
                tracker.logEvent("vas_purchase", "$merchant purchase", transactionId)
                TikTokEventTracker.trackPurchase(viewModel.eventLogger, "MukuruPayment")
                val biometricId = viewModel.getPaymentConfig().biometric_id
                // Spend is recorded as in the DStV flow, here under SpendTypeId.MUKURU, with a
                // null biometric_id passed as an empty string.
                viewModel.spendRecorder.recordSpend(biometricId ?: "", SpendTypeId.MUKURU)
                val route = SuccessModalRoute.buildRoute(response.success_message)
                viewModel.navigateTo(route, DispatchLambda(3))
            }
        }
        // A Failure shows error_general and sends the exception's message to analytics.
        if (outcome is Failure) {
            val cause = (outcome as Failure).error
            viewModel.uiState.value =
                ErrorState(viewModel.navigator.getString(R.string.error_general))
            viewModel.analytics.trackEvent(
                viewModel.merchantName,
                "System error - ${cause.message}",
                viewModel.transactionId
            )
        }
    }

    private suspend fun purchaseService(viewModel: PaymentViewModel) {
        // The price is converted to cents the same way, so 49.5 becomes 4950, and like the Mukuru
        // amount it is computed before the Loading guard.
        val price = (viewModel.serviceState.value.price * 100).toLong()
        if (viewModel.screenState.value == PurchaseUiState.Loading) return
        if (viewModel.paymentMethodsState.value == ConnectedState) {
            val message = viewModel.authService.getString(R.string.please_connect_to_data)
            viewModel.showSnackbar(message)
            return
        }
        viewModel.screenState.value = PurchaseUiState.Loading
        // The phone comes from orderNumberField and the reference from referenceField, while
        // recipientField is passed as its value without the further .value the other fields use.
        val phone = PhoneNumbers.formatInternational(viewModel.orderNumberField.value.value, "27")
        val recipient = viewModel.recipientField.value
        val serviceId = viewModel.serviceState.value.service_id
        val reference = viewModel.referenceField.value.value
        val outcome = viewModel.serviceRepository.makeZoieHealthPayment(
            phone,
            recipient,
            serviceId,
            reference,
            price,
            viewModel.featureFlags.value,
            viewModel.paymentReference()
        )
        // This flow records no analytics or spend: success only sets the state and navigates, and
        // success false with a blank error leaves screenState at Loading.
        if (outcome is Success) {
            val response = (outcome as Success).value as StandardResponse
            if (response.success) {
                viewModel.screenState.value = SuccessState(ProgressState(true))
                val route = SuccessModalRoute.buildRoute(response.success_message)
                val dbTask = DbQueryTask(8)
                viewModel.navigateTo(route, dbTask)
            } else if (!response.error.isBlank()) {
                viewModel.screenState.value = ErrorState(response.error)
                viewModel.clearFocus()
            }
        }
        if (outcome is Failure) {
            viewModel.screenState.value =
                ErrorState(viewModel.authService.getString(R.string.error_general))
        }
    }

    /**
     * Animates args.animatable toward m5.l_2(amount) using the context's animationSpec, and
     * returns once the animation has ended.
     */
    private suspend fun purchasePassenger(
        args: PassengerFormArgs,
        amount: Long,
        context: PurchaseContext
    ) {
        // animateTo suspends until the animation ends and throws CancellationException if another
        // animation on the same Animatable interrupts it, so the check below runs only after a
        // normal finish or a reached bound.
        val result = args.animatable.animateTo(m5.l_2(amount), context.animationSpec)
        if (result.endReason == AnimationEndReason.BoundReached) {
            // Nothing further is done when a bound is reached.
        }
    }
}
