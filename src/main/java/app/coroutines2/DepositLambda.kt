/*
 * Runs one of several suspend jobs chosen by label, each casting state and kind to the types that
 * job expects and using value as its integer argument. The jobs are a delayed removal from a
 * collection, loading a size and handing it to a consumer on Dispatchers.Main, checking a card
 * payment amount against the view model's limits before sending a CardPayment event, submitting a
 * saved-card deposit and routing its outcome, and animating an Animatable to value. If state or
 * kind is not the type the label expects, the cast throws ClassCastException.
 */
package app.coroutines2

import android.util.Size
import androidx.compose.animation.core.Animatable
import app.deposit.CardPayment
import app.events2.Failure
import app.events2.Success
import app.kyc.KycViewModel
import app.media.SizeConsumer
import app.media.SizeSource
import app.media.SizeSourceLambda
import app.navigation.NavigationOptionsLambda
import app.navigation2.CardDepositModalRoute
import app.payments.CardDetails
import app.ui.compose.ErrorState
import app.ui.compose.PayoutType
import app.util.IdGenerator
import app.util4.AppUtils
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.remote.json.SavedCardDepositResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import x2.v4_2
import z1.x_2

/**
 * Suspend block whose work is selected by [label]; [value] is the integer argument
 * and [state] / [kind] are the objects the selected block works on.
 */
class DepositLambda(
    val label: Int,
    val value: Int,
    val state: Any?,
    val kind: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (label) {
            // value is the delay in milliseconds, and kind is removed only after it has passed. If
            // the collection holds duplicates, remove drops one matching element.
            0 -> {
                // Remove the item once the delay has passed
                delay(value.toLong())
                (state as MutableCollection<Any?>).remove(kind)
            }
            1 -> {
                val source = state as SizeSource
                // When loadSize returns null, a 1 by 1 size is used instead, so the consumer
                // always gets a non-null Size.
                val size = source.loadSize(value, SizeSourceLambda(source, value, 0)) ?: Size(1, 1)
                // withContext suspends until ApplySizeLambda has run on the main dispatcher, so
                // this job finishes only after the size has been applied.
                withContext(Dispatchers.Main, ApplySizeLambda(10, kind as SizeConsumer, size))
            }
            2 -> {
                (state as (Int) -> Unit)(value)
                x_2.g(kind as x_2, value)
            }
            3 -> {
                val card = kind as CardDetails
                val viewModel = state as KycViewModel

                // Validate amount
                val minAmount = viewModel.minAmount
                // Bounds are inclusive and in cents. With minAmount 1000, a value of 1000 passes,
                // while 500 shows the below-limit snackbar with the formatted minimum and returns
                // without sending an event.
                if (value < minAmount) {
                    val amountFormatted = AppUtils.formatPriceCents(minAmount)
                    viewModel.showSnackbar(viewModel.strings.get(R.string.error_amount_below_limit, amountFormatted))
                    return
                }

                val maxAmount = viewModel.maxAmount
                // An amount above maxAmount is rejected the same way, so an event is sent only
                // when minAmount <= value <= maxAmount.
                if (value > maxAmount) {
                    val amountFormatted = AppUtils.formatPriceCents(maxAmount)
                    viewModel.showSnackbar(viewModel.strings.get(R.string.error_amount_above_limit, amountFormatted))
                    return
                }

                val cardNumber = viewModel.cardNumber
                // When the card number is null or blank, the buyer name fills the third
                // CardPayment argument; otherwise the card number does. In both branches a missing
                // email becomes an empty string.
                if (cardNumber.isNullOrBlank()) {
                    val buyerName = viewModel.buyerName
                    val email = viewModel.emailAddress ?: ""
                    viewModel.sendEvent(CardPayment(card, value, buyerName, email))
                } else {
                    val email = viewModel.emailAddress ?: ""
                    viewModel.sendEvent(CardPayment(card, value, cardNumber, email))
                }
            }
            4 -> {
                val viewModel = kind as KycViewModel
                viewModel.setState(PayoutType)
                viewModel.setState(PayoutType)

                val cardDepositService = viewModel.depositService
                // Without card data the card id is an empty string, and that empty id is still
                // submitted.
                val cardId = (viewModel.cardState.state.value as CardData?)?.card_id ?: ""
                val reference = "card_" + IdGenerator.generate(9)

                // Suspends until the service answers. A result that is neither Success nor Failure
                // ends the job with no navigation and no snackbar.
                val result = cardDepositService.submitSavedCardDeposit(cardId, value, reference)
                if (result is Success<*>) {
                    val response = result.data as SavedCardDepositResponse
                    // Navigate to the result modal
                    val route = if (response.success) {
                        CardDepositModalRoute.instance(
                            viewModel.strings.get(R.string.success),
                            response.success_message,
                            false
                        )
                    } else {
                        CardDepositModalRoute.instance(
                            viewModel.strings.get(R.string.error),
                            response.error,
                            false
                        )
                    }
                    viewModel.navigateTo(route, NavigationOptionsLambda(29))
                }
                if (result is Failure) {
                    // On failure the view model moves to ErrorState and shows the general error
                    // snackbar.
                    viewModel.setState(ErrorState())
                    viewModel.showSnackbar(viewModel.strings.get(R.string.error_general))
                }
            }
            else -> {
                // Any label other than 0 to 4 lands here. kind must be a v4_2, and its b is passed
                // to animateTo as the animation spec.
                val animatable = state as Animatable<Int, *>
                animatable.animateTo(value, (kind as v4_2).b)
            }
        }
    }
}
