/*
 * Validates one payment form field per label as a SuspendLambda that never actually suspends.
 * create copies input and viewModel into a new instance with the same label. invoke calls create
 * and then runs invokeSuspend at once. Each branch computes an error, or null, and passes the
 * field's current InputFieldState, the raw input, that error, the view model's savedState and the
 * field's key to a.y. The keys match those that PaymentViewModel uses to create the fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package payment3

import android.text.TextUtils
import com.symelix.qwilihub.R
import format.AmountText
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import lx.s1_2
import org.bouncycastle.jcajce.provider.asymmetric.dh.a
import uistate.InputFieldState

// Each label validates one card form field and writes its state back to the saved state.
class FieldValidationLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Label 0 is the amount, 1 the CVV, 2 the card number, 3 the expiry month, and anything else
     * the expiry year.
     */
    val label: Int
    val input: String
    val viewModel: PaymentViewModel

    constructor(
        input: String,
        viewModel: PaymentViewModel,
        continuation: Continuation<Any?>?,
        label: Int,
    ) : super(2, continuation) {
        this.label = label
        this.input = input
        this.viewModel = viewModel
    }

    /**
     * This constructor always sets label 1, and create uses it only for label 1; it differs from
     * the first constructor only in the order of its parameters.
     */
    constructor(
        viewModel: PaymentViewModel,
        input: String,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        label = 1
        this.viewModel = viewModel
        this.input = input
    }

    /**
     * Every label above 3 is recreated as 4, and both run the expiry-year branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (label) {
        0 -> FieldValidationLambda(input, viewModel, completion as Continuation<Any?>, 0)
        1 -> FieldValidationLambda(viewModel, input, completion as Continuation<Any?>)
        2 -> FieldValidationLambda(input, viewModel, completion as Continuation<Any?>, 2)
        3 -> FieldValidationLambda(input, viewModel, completion as Continuation<Any?>, 3)
        else -> FieldValidationLambda(input, viewModel, completion as Continuation<Any?>, 4)
    } as Continuation<Unit>

    /**
     * p2 must be a Continuation; create does not use p1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FieldValidationLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Input that has a non-digit character, such as "12a", is dropped, and neither the
                // field state nor the saved state changes.
                if (TextUtils.isDigitsOnly(input)) {
                    val error =
                        if (viewModel.amountEnabled && bx.i_2.L(AmountText.normalize(input)) == null)
                            R.string.error_required_amount
                        else null
                    a.y(
                        (viewModel.amountField.a_2 as s1_2<*>).value as InputFieldState,
                        input,
                        error,
                        viewModel.savedState,
                        "AMOUNT"
                    )
                }
            }

            1 -> {
                // The CVV is checked against a new card built from the current card's o0() with
                // month and year 0, so the check uses the new input and not the CVV already
                // stored.
                val result = CardValidator.validateCvv(fa.d_2(viewModel.currentCard().o0(), 0, 0, input))
                a.y(
                    (viewModel.cardCvvField.a_2 as s1_2<*>).value as InputFieldState,
                    input,
                    result,
                    viewModel.savedState,
                    "CARD_CVV"
                )
            }

            2 -> {
                a.y(
                    (viewModel.cardNumberField.a_2 as s1_2<*>).value as InputFieldState,
                    input,
                    CardValidator.validateCardNumber(fa.d_2(input, 0, 0, "")),
                    viewModel.savedState,
                    "CARD_NUMBER"
                )
            }

            3 -> {
                a.y(
                    (viewModel.cardExpiryMonthField.a_2 as s1_2<*>).value as InputFieldState,
                    input,
                    CardValidator.validateExpiryMonth(input),
                    viewModel.savedState,
                    "EXPIRY_MONTH"
                )

            }

            else -> {
                a.y(
                    (viewModel.cardExpiryYearField.a_2 as s1_2<*>).value as InputFieldState,
                    input,
                    CardValidator.validateExpiryYear(input),
                    viewModel.savedState,
                    "EXPIRY_YEAR"
                )

            }
        }
        // No branch suspends, so the result is always Unit.
        return Unit
    }
}
