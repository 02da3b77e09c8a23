/*
 * Runs one of six suspending jobs for PaymentViewModel, chosen by actionIndex: collecting personal
 * details, card data or account updates, sending focus events, validating the card form before
 * checkout, or range-checking an entered amount before a deposit. The last two are linked. When no
 * card is selected or no amount was entered, the range check launches a new instance on
 * Dispatchers.IO that runs validation, and validation starts CartCheckoutLambda once every field
 * passes.
 */
package payment3

import androidx.lifecycle.viewModelScope
import app.dispatch2.FlowUpdateLambda
import com.symelix.qwilihub.R
import app.phone2.StateFlowCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.coroutines2.DepositLambda
import app.booking.CartCheckoutLambda
import app.customerform.CardFormErrors
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.FocusRequestEvent
import app.money.StringHelper

class PaymentFormLambda private constructor(
    private val viewModel: PaymentViewModel,
    private val actionIndex: Int,
    private val amount: Int
) : suspend (CoroutineScope) -> Unit {

    // Validates the card form and then checks out the given amount
    constructor(viewModel: PaymentViewModel, amount: Int, continuation: Continuation<*>?) :
        this(viewModel, 4, amount)

    /**
     * Any actionIndex outside 0 to 4 selects the amount range check; this constructor fixes amount
     * to 0, and neither secondary constructor uses the continuation argument.
     */
    constructor(viewModel: PaymentViewModel, continuation: Continuation<*>?, actionIndex: Int) :
        this(viewModel, actionIndex, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = viewModel
        when (actionIndex) {
            0 -> {
                // collectLatest cancels a running handler when a newer value arrives, so only the
                // most recent value is sure to be applied in full.
                StateFlowCollector(owner.userRepository.personalDetails, 2)
                    .collectLatest(UserDetailsLambda(owner, null, 0))
            }
            1 -> {
                owner.cardRepository.cardData
                    .collectLatest(UserDetailsLambda(owner, null, 1))
            }
            2 -> {
                owner.accountRepository.observe()
                    .collectLatest(FlowUpdateLambda(owner, null, 9))
            }
            3 -> {
                val event = owner.eventChannel
                // send suspends until the channel accepts the event, and the second event goes out
                // at least 250 ms after the first.
                event.send(FocusRequestEvent(owner.focusedField.name))
                delay(250L)
                event.send(BooleanSpec(true))
            }
            4 -> {
                val amountInput = owner.amountInput
                val handle = owner.savedStateHandle
                val expiryYearInput = owner.expiryYearInput
                val expiryMonthInput = owner.expiryMonthInput
                val description = amountInput.value.text
                val required = owner.isAmountRequired
                // An error is set only when the amount is required and bx.i_2.L returns null for
                // the normalized text; when isAmountRequired is false, the amount is not checked
                // at all.
                val amountError: Int? =
                    if (required && bx.i_2.L(StringHelper.normalize(description)) == null) {
                        R.string.error_required_amount
                    } else null
                val cardNumberError = CategoryMapper.cardNumberError(owner.cardInputs())
                val expiryMonthError = CategoryMapper.expiryMonthError(expiryMonthInput.value.text)
                val expiryYearError = CategoryMapper.expiryYearError(expiryYearInput.value.text)
                val cvvError = CategoryMapper.cvvError(owner.cardInputs())
                // Null means all five checks passed; a single error is enough to build a
                // CardFormErrors, which also carries null for the valid fields.
                val errors: CardFormErrors? =
                    if (amountError == null && cardNumberError == null && expiryMonthError == null &&
                        expiryYearError == null && cvvError == null
                    ) {
                        null
                    } else {
                        CardFormErrors(amountError, cardNumberError, expiryMonthError, expiryYearError, cvvError)
                    }
                if (errors == null) {
                    val event = owner.eventChannel
                    // trySend returns at once instead of suspending; focus is reset on the view
                    // model and in saved state before checkout starts.
                    event.trySend(ClearEvent)
                    event.trySend(BooleanSpec(false))
                    owner.focusedField = FocusedField.NONE
                    handle["focusedTextField"] = FocusedField.NONE
                    owner.runCoroutine(CartCheckoutLambda(owner, amount, null, 4))
                } else {
                    // Every field is rewritten, so a field that passed gets errorId null and loses
                    // any error shown by an earlier attempt.
                    handle["AMOUNT"] = owner.amountInput.value.copy(errorId = errors.amountError)
                    handle["CARD_NUMBER"] = owner.cardNumberInput.value.copy(errorId = errors.cardNumberError)
                    handle["EXPIRY_MONTH"] = expiryMonthInput.value.copy(errorId = errors.expiryMonthError)
                    handle["EXPIRY_YEAR"] = expiryYearInput.value.copy(errorId = errors.expiryYearError)
                    handle["CARD_CVV"] = owner.cvvInput.value.copy(errorId = errors.cvvError)
                }
            }
            else -> {
                val enteredAmount = owner.amountInput.value.amount
                // The entered amount is multiplied by 100 before comparison, so 15 becomes 1500; a
                // missing amount counts as 0, which is the amount the relaunched validation job
                // receives.
                val amountInCents = (enteredAmount ?: 0) * 100
                if (owner.selectedCardState.value == null || enteredAmount == null) {
                    owner.viewModelScope.launch(
                        Dispatchers.IO,
                        block = PaymentFormLambda(owner, amountInCents, null)
                    )
                    return
                }
                val minimumAmount = owner.minAmount
                val strings = owner.stringProvider
                // With minAmount 500 and maxAmount 100000, an entry of 3 (300) shows the
                // below-limit message, 15 (1500) starts DepositLambda and 2000 (200000) shows the
                // above-limit message; an amount equal to either bound is accepted.
                if (amountInCents < minimumAmount) {
                    val message = strings.getString(
                        R.string.error_amount_below_limit,
                        u20.k_2.C(minimumAmount)
                    )
                    owner.showSnackbar(message)
                    return
                }
                val maxAmount = owner.maxAmount
                if (amountInCents <= maxAmount) {
                    owner.runCoroutine(DepositLambda(owner, amountInCents, null))
                    return
                }
                val message = strings.getString(
                    R.string.error_amount_above_limit,
                    u20.k_2.C(maxAmount)
                )
                owner.showSnackbar(message)
            }
        }
    }
}
