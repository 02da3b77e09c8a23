/*
 * Runs one of eleven small suspend actions that push a boolean into a target. These include
 * starting or clearing a balance load, toggling a callback's enabled state, storing a field state
 * derived from the flag under a saved key, registering an enabled value, setting a flow, calling
 * u9.j.a with RescheduleReceiver, and dismissing a holder. create copies the fields into a fresh
 * instance, taking the flag or the target from the incoming value for some states, and invoke runs
 * that instance at once. invokeSuspend is not a suspend function, so no branch suspends, and each
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import `is`.RegistryKeys
import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import lx.s1_2
import app.booking.PassengerSelectionViewModel
import app.booking.PassengerViewModel
import app.ui.compose.InputFieldState
import x2.ScopeHolder

/** Suspend lambdas that apply the boolean [flag] to [target]; [state] selects the lambda. */
class MultiStateSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in both create and invokeSuspend. Any state outside 0 to 9 runs the else
     * branch and is rebuilt as state 10.
     */
    val state: Int
    var target: Any? = null
    var flag: Boolean = false

    /**
     * Leaves flag false; for states 0, 6 and 10, create then fills it from value.
     */
    constructor(target: Any?, continuation: Continuation<Any?>?, state: Int) : super(2, continuation) {
        this.state = state
        this.target = target
    }

    constructor(target: Any?, flag: Boolean, continuation: Continuation<Any?>?, state: Int) : super(2, continuation) {
        this.state = state
        this.target = target
        this.flag = flag
    }

    /**
     * Always builds state 4, with target null until create sets it from value.
     */
    constructor(flag: Boolean, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.state = 4
        this.flag = flag
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (state) {
            // value must be a Boolean here and in states 6 and 10, or the cast throws.
            0 -> MultiStateSuspendLambda(target, continuation, 0).also { it.flag = value as Boolean }
            1 -> MultiStateSuspendLambda(target, flag, continuation, 1)
            2 -> MultiStateSuspendLambda(target, flag, continuation, 2)
            3 -> MultiStateSuspendLambda(target, flag, continuation, 3)
            // The flag comes from this instance and the target from value, the reverse of states
            // 0, 6 and 10.
            4 -> MultiStateSuspendLambda(flag, continuation).also { it.target = value }
            5 -> MultiStateSuspendLambda(target, flag, continuation, 5)
            6 -> MultiStateSuspendLambda(target, continuation, 6).also { it.flag = value as Boolean }
            7 -> MultiStateSuspendLambda(target, flag, continuation, 7)
            8 -> MultiStateSuspendLambda(target, flag, continuation, 8)
            9 -> MultiStateSuspendLambda(target, flag, continuation, 9)
            else -> MultiStateSuspendLambda(target, continuation, 10).also { it.flag = value as Boolean }
        }
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MultiStateSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure result is rethrown before any branch runs.
        result.getOrThrow()
        return when (state) {
            0 -> {
                val viewModel = target as SpendViewModel
                // flag true launches SpendViewModelLambda kind 4. false instead calls m(null,
                // false) on isHideBalanceLoading.
                if (flag) {
                    viewModel.runCoroutine(SpendViewModelLambda(viewModel, null, 4))
                } else {
                    viewModel.isHideBalanceLoading.m(null, false)
                }
                Unit
            }
            1 -> {
                val callback = target as d.l_2
                // isEnabled is read before it is overwritten below. c?.m() runs only when going
                // from enabled to disabled while d is false, and is skipped when c is null.
                // Swapping the two steps would make the check always see the new value.
                if (!flag && !callback.d && callback.isEnabled) {
                    callback.c?.m()
                }
                callback.isEnabled = flag
                Unit
            }
            2 -> {
                val viewModel = target as app.leads.CitizenFormViewModel
                viewModel.dataSource
                    .set("CITIZEN_TYPE", ((viewModel.citizenTypeField.a_2 as s1_2).value as InputFieldState).copy(flag.toString()))
                Unit
            }
            3 -> {
                val viewModel = target as app.form.PersonalDetailsViewModel
                viewModel.savedStateHandle
                    .set("ID_TYPE", ((viewModel.idTypeField.a_2 as s1_2).value as InputFieldState).copy(flag.toString()))
                val idInputField = viewModel.idInputField
                // After ID_TYPE is stored, a non-empty ID text is run again through
                // ProcessInputLambda. Empty text is left alone.
                if (((idInputField.a_2 as s1_2).value as InputFieldState).text.isNotEmpty()) {
                    val input = ((idInputField.a_2 as s1_2).value as InputFieldState).text
                    viewModel.runCoroutine(app.form.ProcessInputLambda(input, viewModel, true, null, 0))
                }
                Unit
            }
            4 -> {
                val receiver = target as ms.ComposeUtils
                // Copied into a local, so the registered lambda returns the flag as it was on this
                // run.
                val enabled = flag
                receiver.registry.register(RegistryKeys.enabledKey) { enabled }
                Unit
            }
            5 -> {
                val loadingFlow = (target as wallet.WalletViewModel).loadingFlow
                val value = flag
                // Loops, reading the value and calling k with it and flag, until k returns true.
                do {
                    val current = loadingFlow.value
                } while (!loadingFlow.k(current, value))
                Unit
            }
            6 -> {
                u9.j.a(target as Context, RescheduleReceiver::class.java, flag)
                Unit
            }
            7 -> {
                val fieldState = (target as PassengerSelectionViewModel).fieldState
                val value = flag
                do {
                    val current = fieldState.value
                } while (!fieldState.k(current, (current as InputFieldState).copy(value.toString())))
                Unit
            }
            8 -> {
                val viewModel = target as PassengerViewModel
                viewModel.savedStateHandle
                    .set("CONTACT_MODE", ((viewModel.contactModeField.a_2 as s1_2).value as InputFieldState).copy(flag.toString()))
                Unit
            }
            9 -> {
                val viewModel = target as app.auth2.PersonalDetailsViewModel
                viewModel.savedStateHandle
                    .set("ID_TYPE", ((viewModel.idTypeField.a_2 as s1_2).value as InputFieldState).copy(flag.toString()))
                val idInputField = viewModel.idInputField
                if (((idInputField.a_2 as s1_2).value as InputFieldState).text.isNotEmpty()) {
                    val input = ((idInputField.a_2 as s1_2).value as InputFieldState).text
                    // Unlike the app.form variant in state 3, this ProcessInputLambda takes no
                    // extra true argument.
                    viewModel.runCoroutine(app.auth2.ProcessInputLambda(input, viewModel, null, 0))
                }
                Unit
            }
            else -> {
                // Only flag false dismisses; flag true leaves the holder as it is.
                if (!flag) (target as ScopeHolder).dismiss()
                Unit
            }
        }
    }
}
