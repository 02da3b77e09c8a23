/*
 * Holds the card deposit form and decides how to pay. The five inputs live in the SavedStateHandle
 * and are checked as the user types and again on pay, and the amount limits come from config.
 * onPayClick either pays with the saved primary card through the repository, or sends ChargeCard
 * so the screen charges a new card through Paystack, after which onChargeFinished asks the backend
 * to record the deposit. Both paths end by renewing transactionReference and then either opening
 * the result modal or showing a snackbar.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.paystack.android.model.Card
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.CardsRepository
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.DepositRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.CardDepositModalDestination
import com.symelix.qwilihub.destinations.CardDepositScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.ui.deposit.CardPayment
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

/**
 * Asks the screen to charge a new card through Paystack under the reference; the screen reports
 * back through onChargeFinished.
 */
class ChargeCard(val payment: CardPayment, val reference: String)

/**
 * "trn_" and 12 random letters and digits.
 */
private fun newReference() = "trn_" + UUID.randomUUID().toString().replace("-", "").take(12)

@HiltViewModel
class CardDepositViewModel @Inject constructor(
    private val configRepo: ConfigurationRepository,
    private val userRepo: UserRepository,
    private val cardsRepo: CardsRepository,
    private val depositRepo: DepositRepository,
    private val resources: ResourcesProvider,
    private val preferences: Preferences,
    private val handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * True for a deposit; false when the card is only being added from the payment methods.
     */
    val isPayment = navArgs(CardDepositScreenArgs::class.java, handle).isTransaction

    /**
     * These fields are backed by the SavedStateHandle under the companion keys, so typed values
     * and their errors outlive process death. Every write goes through handle[key].
     */
    val amount = handle.getStateFlow(AMOUNT, InputWrapper())
    val cardNumber = handle.getStateFlow(CARD_NUMBER, InputWrapper())
    val expiryMonth = handle.getStateFlow(EXPIRY_MONTH, InputWrapper())
    val expiryYear = handle.getStateFlow(EXPIRY_YEAR, InputWrapper())
    val cardCvv = handle.getStateFlow(CARD_CVV, InputWrapper())

    /**
     * The saved primary card, paid with directly unless the user chooses another card.
     */
    val primaryCard: StateFlow<CardData?> =
        cardsRepo.primaryCard.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts true; only onUseAnotherCard writes it, switching to the card form.
     */
    private val mutableUseSavedCard = MutableStateFlow(true)
    val useSavedCard = mutableUseSavedCard.asStateFlow()

    /**
     * Success(false) is the idle state. Loading is set while a charge or a saved-card payment
     * runs.
     */
    private val mutableUiState = MutableStateFlow<UiState<Boolean>>(UiState.Success(false))
    val uiState = mutableUiState.asStateFlow()

    /**
     * The reference this attempt is paid under, by Paystack or a saved card; the backend records
     * the deposit under it. A new one is made once an attempt ends.
     */
    var transactionReference = newReference()
        private set

    private var personalDetails: PersonalDetails? = null
    /**
     * These defaults, 20.00 and 3,000.00 in cents, apply until config supplies other values.
     */
    private var minAmountCents = 2_000L
    private var maxAmountCents = 300_000L

    init {
        runCoroutine {
            userRepo.personDetails.collectLatest { personalDetails = it }
        }
        runCoroutine {
            configRepo.configs.collectLatest {
                // A missing or non-numeric config value keeps the previous limit. For example,
                // "5000" sets the minimum to 5000 cents.
                minAmountCents = it["deposit_min_amount_cents"]?.toLongOrNull() ?: minAmountCents
                maxAmountCents = it["deposit_max_amount_cents"]?.toLongOrNull() ?: maxAmountCents
            }
        }
    }

    fun onAmountEntered(input: String) {
        // Amount and expiry fields get their error as the user types. Card number and CVV clear
        // their error and are checked only in validate.
        handle[AMOUNT] = amount.value.copy(input, CardDepositValidator.getAmountErrorIdOrNull(input, isPayment))
    }

    fun onCardNumberEntered(input: String) {
        handle[CARD_NUMBER] = cardNumber.value.copy(input, null)
    }

    fun onExpiryMonthEntered(input: String) {
        handle[EXPIRY_MONTH] = expiryMonth.value.copy(input, CardDepositValidator.getExpiryMonthErrorIdOrNull(input))
    }

    fun onExpiryYearEntered(input: String) {
        handle[EXPIRY_YEAR] = expiryYear.value.copy(input, CardDepositValidator.getExpiryYearErrorIdOrNull(input))
    }

    fun onCvvEntered(input: String) {
        handle[CARD_CVV] = cardCvv.value.copy(input, null)
    }

    fun onUseAnotherCard() {
        mutableUseSavedCard.value = false
    }

    /**
     * Spaces are stripped from the number, so "1234 5678" becomes "12345678". Month and year
     * become null when they are not whole numbers.
     */
    private fun currentCard() = Card(
        cardNumber.value.value.removeSpaces(),
        expiryMonth.value.value.trim().toIntOrNull(),
        expiryYear.value.value.trim().toIntOrNull(),
        cardCvv.value.value.trim()
    )

    /**
     * Checks every field, shows the errors found, and returns whether all of them passed.
     */
    private fun validate(card: Card?): Boolean {
        // A null card means the saved card is used, so only the amount is checked and the card
        // fields get no errors.
        val errors = CardDepositInputErrors(
            amountErrorId = CardDepositValidator.getAmountErrorIdOrNull(amount.value.value, isPayment),
            cardNumberErrorId = card?.let { CardDepositValidator.getCardNumberErrorIdOrNull(it) },
            expiryMonthErrorId = card?.let { CardDepositValidator.getExpiryMonthErrorIdOrNull(expiryMonth.value.value) },
            expiryYearErrorId = card?.let { CardDepositValidator.getExpiryYearErrorIdOrNull(expiryYear.value.value) },
            cardCvvErrorId = card?.let { CardDepositValidator.getCardCvvErrorIdOrNull(it) }
        )
        // Every field is rewritten, so errors fixed since the last attempt are cleared as well as
        // new ones shown.
        handle[AMOUNT] = amount.value.copy(errorId = errors.amountErrorId)
        handle[CARD_NUMBER] = cardNumber.value.copy(errorId = errors.cardNumberErrorId)
        handle[EXPIRY_MONTH] = expiryMonth.value.copy(errorId = errors.expiryMonthErrorId)
        handle[EXPIRY_YEAR] = expiryYear.value.copy(errorId = errors.expiryYearErrorId)
        handle[CARD_CVV] = cardCvv.value.copy(errorId = errors.cardCvvErrorId)
        return listOf(errors.amountErrorId, errors.cardNumberErrorId, errors.expiryMonthErrorId,
            errors.expiryYearErrorId, errors.cardCvvErrorId).all { it == null }
    }

    fun onPayClick() = runCoroutine {
        // The saved card is used only for a deposit with useSavedCard still true and a primary
        // card loaded. Otherwise the typed card is built and validated.
        val savedCard = primaryCard.value.takeIf { isPayment && useSavedCard.value }
        val card = if (savedCard == null) currentCard() else null
        if (!validate(card)) return@runCoroutine
        // A card that is only being added is charged the minimum deposit.
        val amountCents = if (isPayment) Math.round(amount.value.doubleValue * 100) else minAmountCents
        // The limits are checked before any payment starts, so an out-of-range amount only shows a
        // snackbar and leaves the state idle.
        when {
            amountCents < minAmountCents -> showSnackbar(
                resources.getString(R.string.error_amount_below_limit, minAmountCents.toShortMoneyFormat())
            )
            amountCents > maxAmountCents -> showSnackbar(
                resources.getString(R.string.error_amount_above_limit, maxAmountCents.toShortMoneyFormat())
            )
            savedCard != null -> payWithSavedCard(savedCard, amountCents.toInt())
            else -> {
                // Until userRepo first emits personal details, the charge cannot be built and a
                // general error is shown.
                val details = personalDetails
                if (details == null) {
                    showSnackbar(resources.getString(R.string.error_general))
                } else {
                    // Loading lasts until onChargeFinished, which chargeCard calls on each of its
                    // outcomes.
                    mutableUiState.value = UiState.Loading
                    // An empty or missing email is replaced by one built from the phone number, so
                    // the charge always carries an email.
                    val email = details.email.takeUnless { it.isNullOrEmpty() } ?: "${details.phone}@deposit.example"
                    // card is non-null here because savedCard is null in this branch. The current
                    // reference goes out with the event and comes back in onChargeFinished.
                    sendEvent(ChargeCard(CardPayment(card!!, amountCents.toInt(), email, details.symelix_id ?: ""), transactionReference))
                }
            }
        }
    }

    /**
     * The reference is renewed whatever the result, so a retry never reuses one already sent to
     * the backend.
     */
    private suspend fun payWithSavedCard(card: CardData, amountCents: Int) {
        mutableUiState.value = UiState.Loading
        val result = depositRepo.payWithSavedCard(card.card_id, amountCents, transactionReference)
        mutableUiState.value = UiState.Success(false)
        transactionReference = newReference()
        when {
            // A payment succeeds only when both the call and the body's success flag succeed. A
            // refused body shows its own error, and a failed call shows a general one. requestSave
            // is false because the card is already saved.
            result is ResultOf.Success && result.value.success -> showResult(result.value.success_message, false)
            result is ResultOf.Success -> showSnackbar(result.value.error)
            else -> showSnackbar(resources.getString(R.string.error_general))
        }
    }

    /**
     * Paystack has answered, paid or not: the backend, which checks the payment, records the
     * deposit under the reference or refuses it; a refusal shows Paystack's error where it gave one.
     */
    fun onChargeFinished(reference: String, chargeError: String?) = runCoroutine {
        // The backend is asked even when Paystack reported an error, because it decides whether
        // the payment went through. The reference comes from the event, not from
        // transactionReference.
        val result = depositRepo.recordCardDeposit(reference)
        mutableUiState.value = UiState.Success(false)
        // This ends the attempt: the pay button is enabled again and the next attempt gets a fresh
        // reference.
        transactionReference = newReference()
        if (result is ResultOf.Success && result.value.success) {
            val response = result.value
            // The card is stored and its id kept, so the payment methods screen can save it.
            cardsRepo.addCard(response.card)
            (preferences as? AppPreferences)?.sharedPreferences?.edit()
                ?.putString("unsaved_card", response.card.card_id)?.apply()
            // isReuseable tells the modal whether to offer saving the card.
            showResult(response.success_message, response.isReuseable)
        } else {
            // Paystack's own error takes precedence over the backend's. A null or empty message
            // falls back to the general error.
            val refusal = chargeError ?: (result as? ResultOf.Success)?.value?.error
            showSnackbar(refusal.takeUnless { it.isNullOrEmpty() } ?: resources.getString(R.string.error_general))
        }
    }

    /**
     * Popping the card screen inclusively means going back from the modal does not return to the
     * filled form.
     */
    private suspend fun showResult(message: String, requestSave: Boolean) {
        navigateTo(
            CardDepositModalDestination(resources.getString(R.string.title_deposit_successful), message, requestSave)
        ) {
            popUpTo(CardDepositScreenDestination.route) { inclusive = true }
        }
    }

    /**
     * These are the keys for the five inputs in the SavedStateHandle. Renaming one loses any
     * values saved under the old key.
     */
    companion object {
        const val AMOUNT = "AMOUNT"
        const val CARD_NUMBER = "CARD_NUMBER"
        const val EXPIRY_MONTH = "EXPIRY_MONTH"
        const val EXPIRY_YEAR = "EXPIRY_YEAR"
        const val CARD_CVV = "CARD_CVV"
    }
}
