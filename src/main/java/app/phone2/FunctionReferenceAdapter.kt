/*
 * Turns a one-argument function reference bound to a view model or task into a callable that is
 * invoked like any (Any?) -> Any? function. The superclass keeps the receiver and the owner, name,
 * signature and flags metadata, but invoke ignores that metadata and dispatches only on the fixed
 * variant. Each branch casts the bound receiver and the input to the types that variant expects.
 * It then builds a task for the receiver's runCoroutine, calls the receiver directly, or starts a
 * suspending call. The variant and the receiver's class must therefore be chosen together when the
 * adapter is built.
 */
package app.phone2

import app.account.AccountFormViewModel
import app.account.AccountInputTask
import app.booking.ChoiceTask
import app.booking.PassengerCountTask
import app.booking.PassengerFormTask
import app.booking.PassengerFormViewModel
import app.booking.PassengerInfoState
import app.booking.PassengerViewModel
import app.booking.PriceSummaryTask
import app.booking.PriceSummaryViewModel
import app.booking.SortViewModel
import app.booking.TripSelectionViewModel
import app.details.DetailsFormViewModel
import app.details.DetailsInputTask
import app.details.DetailsViewModel
import app.form.PassengerUpdateTask
import app.jobs.TripTask
import app.switches.ToggleTask
import app.sync.SyncTask
import app.tasks.FieldTask
import app.transfer.TransferDetailsViewModel
import app.transfer.TransferInputTask
import app.transfer.TransferViewModel
import com.symelix.qwilihub.data.local.entities.bus.Choice
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Function reference bound to a view model.
 *
 * [variant] selects which of the receiver's handlers is invoked; most handlers launch
 * a coroutine on the receiver with the given input.
 */
class FunctionReferenceAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Invokes the handler selected by [variant] with [input].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Every cast in a branch is checked only at run time, so a receiver of another class or an
        // input of another type, including null, throws before anything is started.
        when (variant) {
            0 -> {
                val value = input as String
                val viewModel = receiver as PhoneEntryViewModel
                // Passing 1 makes phoneInputValidation check the text as a phone number against
                // the phone code the view model currently holds. An invalid number is stored under
                // "PHONE" with R.string.error_phone as its error, and a valid one is stored with
                // no error.
                viewModel.runCoroutine(phoneInputValidation(value, viewModel, 1))
            }
            1 -> {
                val value = input as String
                val viewModel = receiver as EnterMoneyAmountViewModel
                viewModel.runCoroutine(androidx.lifecycle.v_2(value, viewModel, null, 21))
            }
            2 -> {
                val value = input as String
                val viewModel = receiver as TransferViewModel
                // Branches 2 and 3 build the same task for the same receiver type and differ only
                // in the last constructor argument, 0 here and 1 in the next branch.
                viewModel.runCoroutine(TransferInputTask(value, viewModel, null, 0))
            }
            3 -> {
                val value = input as String
                val viewModel = receiver as TransferViewModel
                viewModel.runCoroutine(TransferInputTask(value, viewModel, null, 1))
            }
            4 -> {
                val value = input as String
                val viewModel = receiver as TransferDetailsViewModel
                viewModel.runCoroutine(androidx.lifecycle.v_2(value, viewModel, null, 25))
            }
            5 -> {
                // Suspending reference: the input is the caller's continuation
                val task = receiver as SyncTask
                // The block is started directly on the caller's continuation with no dispatcher in
                // between.
                val block: suspend () -> Any? = { task.sync() }
                val result = block.startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)
                // If sync finishes without suspending, its result is dropped and Unit is returned.
                // If it suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
                // suspends and is later resumed through that same continuation. This early return
                // is the only path that skips the final return of Unit.
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            6 -> {
                val value = input as String
                val viewModel = receiver as AccountFormViewModel
                // This call passes the view model before the text, unlike branches 8 and 9, so it
                // goes through a different AccountInputTask constructor than they do.
                viewModel.runCoroutine(AccountInputTask(viewModel, value, null))
            }
            // Branches 7, 12 and 18 hand the checked state straight to onCheckedChange on the
            // calling thread, with no task and no runCoroutine.
            7 -> {
                val checked = input as Boolean
                (receiver as AccountFormViewModel).onCheckedChange(checked)
            }
            8 -> {
                val value = input as String
                val viewModel = receiver as AccountFormViewModel
                viewModel.runCoroutine(AccountInputTask(value, viewModel, null, 2))
            }
            9 -> {
                val value = input as String
                val viewModel = receiver as AccountFormViewModel
                viewModel.runCoroutine(AccountInputTask(value, viewModel, null, 0))
            }
            10 -> {
                val value = input as String
                val viewModel = receiver as DetailsFormViewModel
                viewModel.runCoroutine(DetailsInputTask(value, viewModel, null, 1))
            }
            11 -> {
                val value = input as String
                val viewModel = receiver as DetailsFormViewModel
                viewModel.runCoroutine(DetailsInputTask(value, viewModel, null, 0))
            }
            12 -> {
                val checked = input as Boolean
                (receiver as DetailsViewModel).onCheckedChange(checked)
            }
            13 -> {
                val value = input as String
                val viewModel = receiver as DetailsViewModel
                viewModel.runCoroutine(FieldTask(value, viewModel, null, 3))
            }
            14 -> {
                val info = input as PassengerBasicInfo
                val viewModel = receiver as PassengerViewModel
                // FieldTask takes the view model first and the passenger info second here, the
                // reverse of branch 13's text-first call.
                viewModel.runCoroutine(FieldTask(viewModel, info, null, 7))
            }
            15 -> {
                val state = input as PassengerInfoState
                val viewModel = receiver as PassengerViewModel
                viewModel.runCoroutine(PassengerUpdateTask(viewModel, false, state, null))
            }
            16 -> {
                val checked = input as Boolean
                val viewModel = receiver as PassengerViewModel
                viewModel.runCoroutine(ToggleTask(viewModel, checked, null, 7))
            }
            17 -> {
                // Any Number is accepted and converted with toInt, so a Long or a Double count is
                // truncated to an Int rather than rejected.
                val count = (input as Number).toInt()
                val viewModel = receiver as PassengerViewModel
                viewModel.runCoroutine(PassengerCountTask(viewModel, count, null))
            }
            18 -> {
                val checked = input as Boolean
                (receiver as SortViewModel).onCheckedChange(checked)
            }
            19 -> {
                val trip = input as OutboundTrip
                val viewModel = receiver as TripSelectionViewModel
                viewModel.runCoroutine(TripTask(viewModel, trip, null, 18))
            }
            20 -> {
                // As in branch 17, a non-Int number is narrowed with toInt, so 2.9 becomes index
                // 2.
                val index = (input as Number).toInt()
                val viewModel = receiver as PriceSummaryViewModel
                viewModel.runCoroutine(PriceSummaryTask(viewModel, index, null, 0))
            }
            21 -> {
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                // Branches 21 to 24 and 26 share the text-first PassengerFormTask constructor and
                // differ only in the trailing argument.
                viewModel.runCoroutine(PassengerFormTask(value, viewModel, null, 6))
            }
            22 -> {
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                viewModel.runCoroutine(PassengerFormTask(value, viewModel, null, 4))
            }
            23 -> {
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                viewModel.runCoroutine(PassengerFormTask(value, viewModel, null, 3))
            }
            24 -> {
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                viewModel.runCoroutine(PassengerFormTask(value, viewModel, null, 0))
            }
            25 -> {
                val checked = input as Boolean
                val viewModel = receiver as PassengerFormViewModel
                // Branches 16 and 25 build ToggleTask in the same way and differ only in receiver
                // type and trailing argument.
                viewModel.runCoroutine(ToggleTask(viewModel, checked, null, 8))
            }
            26 -> {
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                viewModel.runCoroutine(PassengerFormTask(value, viewModel, null, 8))
            }
            27 -> {
                val choice = input as Choice
                val viewModel = receiver as PassengerFormViewModel
                viewModel.runCoroutine(ChoiceTask(choice, viewModel, null, 1))
            }
            28 -> {
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                // Branch 28 and the else branch pass the view model before the text, so they use
                // the other PassengerFormTask constructor.
                viewModel.runCoroutine(PassengerFormTask(viewModel, value, null, 5))
            }
            else -> {
                // Every variant not matched above, including 29 and any negative value, lands
                // here. A wrong variant therefore targets PassengerFormViewModel and shows up only
                // if the receiver or input cast fails.
                val value = input as String
                val viewModel = receiver as PassengerFormViewModel
                viewModel.runCoroutine(PassengerFormTask(viewModel, value, null, 7))
            }
        }
        // Every branch except 5 ends here, so the caller gets Unit at once, however long any
        // started task runs.
        return Unit
    }
}
