/*
 * Adapts bound function references into one Function1 whose `num`, fixed at construction, picks
 * which of thirty handlers runs on each call. Each handler casts the bound `receiver` inherited
 * from AdaptedFunctionReference to one view model type and casts the argument to what that handler
 * expects: a String, a Boolean, or a specific object. Toggle and library handlers call the
 * receiver directly. The rest wrap the argument and receiver in a suspend lambda and pass it to
 * `runCoroutine`. A receiver or argument of the wrong type fails with ClassCastException before
 * any work starts.
 */
package app.auth2

import app.coroutines2.SuspendTask
import app.customerform.FieldSaveLambda
import app.customerform.FormViewModel
import app.customerform.ProfileEditViewModel
import app.deposit.DepositType
import app.deposit.DepositViewModel
import app.dispatch2.MultiStateSuspendLambda
import app.events2.SuspendTaskLambda
import app.payments.instanteft.InstantEftDepositViewModel
import app.payout.BankDetailsViewModel
import app.payout.BankFieldValidationLambda
import app.payout.DataLoadLambda
import app.points.FieldValidationAction
import app.points.TransferViewModel
import activation.screen.ActivationViewModel
import airtime.confirm.ConfirmDataViewModel
import airtime.quotation.GlobalAirtimeViewModel
import payment3.FieldValidationLambda as PaymentFieldValidationLambda
import payment3.PaymentViewModel
import com.symelix.qwilihub.data.local.entities.WifiBundle
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.functions.Function1
import u4.i_2
import c3.f_2

/**
 * The first six parameters go unchanged to AdaptedFunctionReference, which supplies the bound
 * `receiver` that every handler casts; `num` only selects the handler.
 */
internal class DelegateFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val num: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Unit> {
    
    /**
     * Dispatches on `num`. For example, `num` 10 runs onFormFieldThree, which builds a
     * FieldSaveLambda with trailing number 3. Any value outside 0–28, including negatives, falls
     * through to onInstantEftInput.
     */
    override fun invoke(p1: Any?) {
        return when (num) {
            0 -> onPersonalDetailsToggle(p1)
            1 -> onPersonalDetailsInput(p1)
            2 -> onTextInputFirst(p1)
            3 -> onTextInputSecond(p1)
            4 -> onSingleInput(p1)
            5 -> onActivationToggle(p1)
            6 -> onConfirmDataToggle(p1)
            7 -> onLibraryCallback(p1)
            8 -> onBankDetailsFieldTwo(p1)
            9 -> onBankDetailsFieldZero(p1)
            10 -> onFormFieldThree(p1)
            11 -> onFormFieldTwo(p1)
            12 -> onFormFieldFour(p1)
            13 -> onFormFieldOne(p1)
            14 -> onFormFieldZero(p1)
            15 -> onProfileEditToggle(p1)
            16 -> onProfileEditInput(p1)
            17 -> onWifiBundleSelected(p1)
            18 -> onDepositTypeSelected(p1)
            19 -> onGlobalAirtimeInput(p1)
            20 -> onPaymentFieldZero(p1)
            21 -> onPaymentFieldTwo(p1)
            22 -> onPaymentFieldThree(p1)
            23 -> onPaymentFieldFour(p1)
            24 -> onPaymentInput(p1)
            25 -> onTransferToggle(p1)
            26 -> onTransferFieldTwo(p1)
            27 -> onTransferFieldZero(p1)
            28 -> onTransferFieldOne(p1)
            else -> onInstantEftInput(p1)
        }
    }
    
    /**
     * The argument must be a Boolean; it is passed with trailing number 9.
     */
    private fun onPersonalDetailsToggle(p1: Any?) {
        val receiver = this.receiver as PersonalDetailsViewModel
        receiver.runCoroutine(MultiStateSuspendLambda(receiver, p1 as Boolean, null, 9))
    }
    private fun onPersonalDetailsInput(p1: Any?) {
        // The argument must be a String, otherwise the cast throws before `runCoroutine` is
        // reached.
        val s = p1 as String
        val receiver = this.receiver as PersonalDetailsViewModel
        receiver.runCoroutine(PersonalDetailsInputLambda(s, receiver, null, 0))
    }
    private fun onTextInputFirst(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as TextInputViewModel
        receiver.runCoroutine(TextInputLambda(s, receiver, null, 0))
    }
    /**
     * Differs from onTextInputFirst only in the trailing number passed, 1 instead of 0.
     */
    private fun onTextInputSecond(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as TextInputViewModel
        receiver.runCoroutine(TextInputLambda(s, receiver, null, 1))
    }
    private fun onSingleInput(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as SingleInputViewModel
        receiver.runCoroutine(SuspendTask(s, receiver, null, 27))
    }
    /**
     * Unlike the lambda handlers, the toggle handlers call the receiver inside `invoke` itself
     * rather than through `runCoroutine`.
     */
    private fun onActivationToggle(p1: Any?): Unit = (this.receiver as ActivationViewModel).onToggle(p1 as Boolean)
    private fun onConfirmDataToggle(p1: Any?): Unit = (this.receiver as ConfirmDataViewModel).onToggle(p1 as Boolean)
    private fun onLibraryCallback(p1: Any?): Unit = (this.receiver as f_2).b(p1 as i_2)
    /**
     * Cases 8 and 9 map to field numbers 2 and 0, so the case order is not the field order.
     */
    private fun onBankDetailsFieldTwo(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as BankDetailsViewModel
        receiver.runCoroutine(BankFieldValidationLambda(s, receiver, null, 2))
    }
    private fun onBankDetailsFieldZero(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as BankDetailsViewModel
        receiver.runCoroutine(BankFieldValidationLambda(s, receiver, null, 0))
    }
    /**
     * Cases 10 to 14 pass field numbers 3, 2, 4, 1 and 0 in that order; keep the `when` mapping in
     * step with these numbers when adding a field.
     */
    private fun onFormFieldThree(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as FormViewModel
        receiver.runCoroutine(FieldSaveLambda(s, receiver, null, 3))
    }
    private fun onFormFieldTwo(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as FormViewModel
        receiver.runCoroutine(FieldSaveLambda(s, receiver, null, 2))
    }
    private fun onFormFieldFour(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as FormViewModel
        receiver.runCoroutine(FieldSaveLambda(s, receiver, null, 4))
    }
    private fun onFormFieldOne(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as FormViewModel
        receiver.runCoroutine(FieldSaveLambda(s, receiver, null, 1))
    }
    private fun onFormFieldZero(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as FormViewModel
        receiver.runCoroutine(FieldSaveLambda(s, receiver, null, 0))
    }
    private fun onProfileEditToggle(p1: Any?): Unit = (this.receiver as ProfileEditViewModel).onToggle(p1 as Boolean)
    private fun onProfileEditInput(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as ProfileEditViewModel
        receiver.runCoroutine(DataLoadLambda(s, receiver, null, 2))
    }
    /**
     * This handler also expects a ProfileEditViewModel receiver. It uses the DataLoadLambda
     * constructor with the receiver before the argument, while the other DataLoadLambda calls put
     * the string first.
     */
    private fun onWifiBundleSelected(p1: Any?) {
        val bundle = p1 as WifiBundle
        val receiver = this.receiver as ProfileEditViewModel
        receiver.runCoroutine(DataLoadLambda(receiver, bundle, null, 3))
    }
    /**
     * The argument must be a DepositType; it goes to SuspendTaskLambda with trailing number 6.
     */
    private fun onDepositTypeSelected(p1: Any?) {
        val type = p1 as DepositType
        val receiver = this.receiver as DepositViewModel
        receiver.runCoroutine(SuspendTaskLambda(receiver, type, null, 6))
    }
    private fun onGlobalAirtimeInput(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as GlobalAirtimeViewModel
        receiver.runCoroutine(DataLoadLambda(s, receiver, null, 6))
    }
    /**
     * Cases 20 to 23 pass field numbers 0, 2, 3 and 4; field number 1 is never passed here.
     */
    private fun onPaymentFieldZero(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as PaymentViewModel
        receiver.runCoroutine(PaymentFieldValidationLambda(s, receiver, null, 0))
    }
    private fun onPaymentFieldTwo(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as PaymentViewModel
        receiver.runCoroutine(PaymentFieldValidationLambda(s, receiver, null, 2))
    }
    private fun onPaymentFieldThree(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as PaymentViewModel
        receiver.runCoroutine(PaymentFieldValidationLambda(s, receiver, null, 3))
    }
    private fun onPaymentFieldFour(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as PaymentViewModel
        receiver.runCoroutine(PaymentFieldValidationLambda(s, receiver, null, 4))
    }
    private fun onPaymentInput(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as PaymentViewModel
        // Uses a different PaymentFieldValidationLambda constructor, with the receiver first and
        // no trailing number.
        receiver.runCoroutine(PaymentFieldValidationLambda(receiver, s, null))
    }
    private fun onTransferToggle(p1: Any?): Unit = (this.receiver as TransferViewModel).onToggle(p1 as Boolean)
    /**
     * Cases 26 to 28 pass field numbers 2, 0 and 1.
     */
    private fun onTransferFieldTwo(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as TransferViewModel
        receiver.runCoroutine(FieldValidationAction(s, receiver, null, 2))
    }
    private fun onTransferFieldZero(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as TransferViewModel
        receiver.runCoroutine(FieldValidationAction(s, receiver, null, 0))
    }
    private fun onTransferFieldOne(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as TransferViewModel
        receiver.runCoroutine(FieldValidationAction(s, receiver, null, 1))
    }
    /**
     * Reached for `num` 29 and for any value the `when` does not list.
     */
    private fun onInstantEftInput(p1: Any?) {
        val s = p1 as String
        val receiver = this.receiver as InstantEftDepositViewModel
        receiver.runCoroutine(DataLoadLambda(s, receiver, null, 8))
    }
}
