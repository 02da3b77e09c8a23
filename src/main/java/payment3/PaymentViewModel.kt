/*
 * Holds the state of the payment screen. Five input fields are created by a.q from the saved-state
 * handle, each under its own key, and FieldValidationLambda writes back to them under the same
 * keys. Construction starts setup coroutines 0 and 2, plus 1 only when the amount is enabled, and
 * registers qrBaseUrl and email as sources of cardsLoadedState. currentCard builds a card from the
 * four card fields. A transaction error resets the screen to idle and then starts TaskLambda 9.
 */
package payment3

import app.compose.runtime.g2_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2
import com.symelix.qwilihub.common.BaseViewModel
import common.GlobalData
import common.PreferenceStore
import app.core2.g0_2
import domain.FiatMoneyRepository
import domain.GetSavedCardsUseCase
import domain.MainRepository
import lambdas.FactoryLambda
import lx.a1_2
import lx.f1_2
import lx.s1_2
import org.bouncycastle.jcajce.provider.asymmetric.dh.a
import settings.SettingsRepository
import tasks.TaskLambda
import uistate.IdleState
import uistate.InputFieldState
import uistate.ScreenState
import util.PaymentUtils

class PaymentViewModel(
    val fiatMoneyDataLazy: FiatMoneyRepository,
    val mainDataLazy: MainRepository,
    val settingsDataLazy: SettingsRepository,
    val getSavedCardsUseCaseLazy: GetSavedCardsUseCase,
    val gbData: GlobalData,
    val prefStore: PreferenceStore,
    val pUtils: PaymentUtils,
    handle: c1_2,
) : BaseViewModel() {
    var pendingReference: String? = null
    var pendingAccessCode: String? = null
    /**
     * FieldValidationLambda writes through this handle, so the key strings used below must stay
     * the same in both classes.
     */
    val savedState: c1_2 = handle
    val lazyResource = lazy(FactoryLambda(26))
    val loggedState: g2_2 =
        a3.c_2.n(IdleState(qb.e_2()))

    val settingsLoadedState = oc.f_2.d(0, 7, null)
    val settingsLoadedFlow = f1_2.q(settingsLoadedState)

    /**
     * Read once from PaymentArgs in the handle, this decides whether setup coroutine 1 runs and
     * whether amount errors are reported.
     */
    val amountEnabled: Boolean =
        (android.support.v4.media.session.a.A(PaymentArgs::class.java, handle) as PaymentArgs).amount
    val amountField = a.q(null, 3, handle, "AMOUNT")
    val cardNumberField = a.q(null, 3, handle, "CARD_NUMBER")
    val cardExpiryMonthField = a.q(null, 3, handle, "EXPIRY_MONTH")
    val cardExpiryYearField = a.q(null, 3, handle, "EXPIRY_YEAR")
    val cardCvvField = a.q(null, 3, handle, "CARD_CVV")

    /**
     * Restored from the handle, with NONE when no value was saved.
     */
    var focusedTextField: FocusedTextField =
        handle.b("focusedTextField") as FocusedTextField? ?: FocusedTextField.NONE

    val email = o0_2<String>().apply { k("") }

    val resultState = f1_2.c(null)
    val resultFlow = a1_2(resultState)

    val qrBaseUrl = o0_2<String>().apply { k("https://payat.io/qr/") }

    var maximumAmount = 2000
    var uncertainBreakAmount = 200_000

    val cardsLoadedState = n0_2<Any?>()

    var generatedEmail: String = g0_2.C(ig.b_2.V(9), "@mail.example")

    init {
        // Kotlin runs the property initializers above before this block, so the fields already
        // exist when the coroutines start.
        runCoroutine(PaymentSetupLambda(this, null, 0))
        if (amountEnabled) {
            runCoroutine(PaymentSetupLambda(this, null, 1))
        }
        runCoroutine(PaymentSetupLambda(this, null, 2))
        val qrUrlChanged = PaymentSourceLambda(this, 0)
        // Each listener is created once and passes every new value to its PaymentSourceLambda.
        cardsLoadedState.l(qrBaseUrl) { qrUrlChanged.invoke(it) }
        val emailChanged = PaymentSourceLambda(this, 1)
        cardsLoadedState.l(email) { emailChanged.invoke(it) }
    }

    fun currentCard(): fa.d_2 {
        // The number and CVV are taken as text, while month and year are taken as numbers.
        return fa.d_2(
            ((cardNumberField.a_2 as s1_2<*>).value as InputFieldState).text,
            ((cardExpiryMonthField.a_2 as s1_2<*>).value as InputFieldState).number,
            ((cardExpiryYearField.a_2 as s1_2<*>).value as InputFieldState).number,
            ((cardCvvField.a_2 as s1_2<*>).value as InputFieldState).text
        )
    }

    fun onTransactionError(error: Throwable, transaction: x9.b_2) {
        // The screen goes back to idle before the task starts, so the task runs with the idle
        // state already set.
        setScreenState(IdleState(qb.e_2()))
        runCoroutine(TaskLambda(this, transaction, error, null, 9))
    }

    fun setScreenState(state: ScreenState) {
        loggedState.value = state
    }
}
