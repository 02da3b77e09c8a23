/*
 * Adapts a bound member reference into a one-argument callback that dispatches on caseIndex to a
 * view model held as the reference's receiver. Each case casts receiver and argument to fixed
 * types and, for most indices, starts a task through the view model's runCoroutine, passing the
 * argument, the view model, null and an integer that differs between sibling cases on the same
 * task type. Cases 20 and 27 instead call a view model method directly. Every path returns Unit,
 * and arity, owner, name, signature and flags go unchanged to AdaptedFunctionReference.
 */
package app.dispatch2

import androidx.lifecycle.v_2
import app.callbacks.RegistrationViewModel
import app.callbacks.SaveTermsState
import app.callbacks.ValidateField
import app.checkout.AmountEntryViewModel
import app.checkout.ui.CheckoutViewModel2
import app.checkout.ui.ValidateFieldLambda
import app.form.FieldValidationLambda
import app.form.FormViewModel
import app.form.PersonalDetailsViewModel
import app.functional.UtilityViewModel
import app.leads.CitizenFormViewModel
import app.leads.FieldSaver
import app.phone2.PhoneEntryViewModel
import app.phone2.PhoneInputValidationLambda
import app.shop.ShopViewModel
import app.tasks.SubmitValueTask
import com.symelix.qwilihub.data.local.entities.ShopInfo
import kotlin.jvm.internal.AdaptedFunctionReference

/** Bound function reference whose target call is selected by [caseIndex]. */
class CoroutineDispatchFunction1(
    arity: Int,
    receiver: Any?,
    owner: java.lang.Class<*>,
    name: kotlin.String,
    signature: kotlin.String,
    flags: Int,
    val caseIndex: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * A receiver of the wrong view model type or an argument of the wrong type throws
     * ClassCastException; any index outside 0 to 28 falls through to the phone-entry branch.
     */
    override fun invoke(arg0: Any?): Any? {
        when (caseIndex) {
            // Index 0 is the only case using SpendViewModel; AuthDestinationTask gets the
            // destination, the view model and null.
            0 -> with(this.receiver as SpendViewModel) { (arg0 as AuthDestination).let { runCoroutine(AuthDestinationTask(it, this, null)) } }
            // Cases 1 to 7 share a RegistrationViewModel: Boolean arguments go to SaveTermsState,
            // where cases 1 and 6 differ only in the last integer, and String arguments go to
            // ValidateField with last integers 0, 4, 1, 2 and 3.
            1 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.Boolean).let { runCoroutine(SaveTermsState(it, this, null, 1)) } }
            2 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.String).let { runCoroutine(ValidateField(it, this, null, 0)) } }
            3 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.String).let { runCoroutine(ValidateField(it, this, null, 4)) } }
            4 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.String).let { runCoroutine(ValidateField(it, this, null, 1)) } }
            5 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.String).let { runCoroutine(ValidateField(it, this, null, 2)) } }
            6 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.Boolean).let { runCoroutine(SaveTermsState(it, this, null, 0)) } }
            7 -> with(this.receiver as RegistrationViewModel) { (arg0 as kotlin.String).let { runCoroutine(ValidateField(it, this, null, 3)) } }
            8 -> with(this.receiver as AmountEntryViewModel) { (arg0 as kotlin.String).let { runCoroutine(v_2(it, this, null, 4)) } }
            // Cases 9 to 11 reuse FieldSaver on a CitizenFormViewModel with last integers 0, 2 and
            // 1; case 12 takes a Boolean and passes the view model before the value to
            // FlagUpdateTask.
            9 -> with(this.receiver as CitizenFormViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldSaver(it, this, null, 0)) } }
            10 -> with(this.receiver as CitizenFormViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldSaver(it, this, null, 2)) } }
            11 -> with(this.receiver as CitizenFormViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldSaver(it, this, null, 1)) } }
            12 -> with(this.receiver as CitizenFormViewModel) { (arg0 as kotlin.Boolean).let { runCoroutine(FlagUpdateTask(this, it, null, 2)) } }
            13 -> with(this.receiver as ShopViewModel) { (arg0 as ShopInfo).let { runCoroutine(SubmitValueTask(it, this, null, 22)) } }
            // Cases 14 to 17 build FieldValidationLambda with a fixed true third argument; only
            // the last integer changes, taking 1, 2, 3 and 0.
            14 -> with(this.receiver as PersonalDetailsViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldValidationLambda(it, this, true, null, 1)) } }
            15 -> with(this.receiver as PersonalDetailsViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldValidationLambda(it, this, true, null, 2)) } }
            16 -> with(this.receiver as PersonalDetailsViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldValidationLambda(it, this, true, null, 3)) } }
            17 -> with(this.receiver as PersonalDetailsViewModel) { (arg0 as kotlin.String).let { runCoroutine(FieldValidationLambda(it, this, true, null, 0)) } }
            18 -> with(this.receiver as PersonalDetailsViewModel) { (arg0 as kotlin.Boolean).let { runCoroutine(FlagUpdateTask(this, it, null, 3)) } }
            19 -> with(this.receiver as FormViewModel) { (arg0 as kotlin.String).let { runCoroutine(v_2(it, this, null, 14)) } }
            // This branch runs without a task: shouldShowOfflineBanner is called with the flag and
            // no coroutine is started.
            20 -> with(this.receiver as UtilityViewModel) { (arg0 as kotlin.Boolean).let { shouldShowOfflineBanner(it) } }
            // The fully qualified name selects the app.functional FieldValidationLambda, not the
            // app.form one imported above, and it is called without the Boolean argument used in
            // cases 14 to 17.
            21 -> with(this.receiver as UtilityViewModel) { (arg0 as kotlin.String).let { runCoroutine(app.functional.FieldValidationLambda(it, this, null, 2)) } }
            22 -> with(this.receiver as UtilityViewModel) { (arg0 as kotlin.String).let { runCoroutine(app.functional.FieldValidationLambda(it, this, null, 0)) } }
            23 -> with(this.receiver as UtilityViewModel) { (arg0 as kotlin.String).let { runCoroutine(app.functional.FieldValidationLambda(it, this, null, 1)) } }
            // The view model is passed before the string here, the reverse of cases 8 and 19,
            // which use the same task class.
            24 -> with(this.receiver as app.promo.PromoViewModel) { (arg0 as kotlin.String).let { runCoroutine(v_2(this, it, null, 16)) } }
            25 -> with(this.receiver as CheckoutViewModel2) { (arg0 as kotlin.String).let { runCoroutine(ValidateFieldLambda(it, this, null, 1)) } }
            26 -> with(this.receiver as CheckoutViewModel2) { (arg0 as kotlin.String).let { runCoroutine(ValidateFieldLambda(it, this, null, 0)) } }
            // Like case 20, this calls setAutoTopUpEnabled directly instead of starting a task.
            27 -> with(this.receiver as CheckoutViewModel2) { (arg0 as kotlin.Boolean).let { setAutoTopUpEnabled(it) } }
            // SubmitValueTask also appears in case 13 with the argument first; here the view model
            // comes first.
            28 -> with(this.receiver as CheckoutViewModel2) { (arg0 as kotlin.String).let { runCoroutine(SubmitValueTask(this, it, null, 25)) } }
            else -> with(this.receiver as PhoneEntryViewModel) { (arg0 as kotlin.String).let { runCoroutine(PhoneInputValidationLambda(it, this, null, 0)) } }
        }
        // Whatever runCoroutine or the direct call returns is discarded, so callers always receive
        // Unit.
        return Unit
    }
}
