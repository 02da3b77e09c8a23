/*
 * Dispatches one suspend entry point to several screen-specific bodies chosen by an integer; every
 * argument arrives untyped and is cast inside the chosen branch. Most branches start a side
 * coroutine in the view model's scope when a state field is not NONE, then suspend while
 * collecting an event flow. One branch copies text to the clipboard and shows a toast, and another
 * follows a flow of back events over a page stack. Arguments whose runtime types do not match the
 * branch make the casts throw ClassCastException.
 */
package activation.screen

import app.actions.DataHolder
import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dispatch2.AuthEventCollector
import collector.PaymentFormCollector
import app.payments.instanteft.AmountField
import app.payments.instanteft.InstantEftDepositViewModel
import app.payments.instanteft.ViewModelEffectLambda
import app.coroutine.v0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.payments.s_2
import o4.h_2
import o4.r1_2
import payment.PaymentFormField
import payment3.PaymentFormLambda
import payment.PaymentViewModel
import app.payment.FocusedField
import app.payment.PaymentActionCoroutine
import paymentaction.PaymentActionViewModel
import app.payment.PaymentEventCollector
import app.points.OrderField
import app.points.TransferSubmitAction
import app.points.TransferViewModel
import x2.v5_2
import kotlin.coroutines.cancellation.CancellationException

// Runs the coroutine body selected by kind with the values captured for it.
suspend fun runTask(
    kind: Int,
    viewModel: Any?,
    label: Any?,
    arg: Any?,
    context: Any?,
    extra: Any?
) {
    when (kind) {
        0 -> {
            val vm = viewModel as ActivationViewModel
            if (vm.uiState != UiState.NONE) {
                // The launch returns at once, so the side coroutine runs alongside the collect
                // below, which suspends until the flow completes or the caller is cancelled.
                vm.viewModelScope.launch(v0_2.a, block = ActivationCoroutine(vm, null, 1))
            }
            (label as Flow<Any?>).collect(
                AuthEventCollector(arg as DataHolder, context as Context, extra as v5_2, 26)
            )
        }
        1 -> {
            val text = label as String
            val clipboard = viewModel as r1_2
            // The label text serves as both the clip description and the toast suffix, while arg
            // holds the copied value.
            val data = ClipData.newPlainText(text, arg as String)
            (clipboard as h_2).a.a.setPrimaryClip(data)
            // The toast reads extra, a space, then the label; e.g. extra "Copied" and label
            // "Serial" show "Copied Serial".
            Toast.makeText(
                context as Context,
                (extra as String) + " " + text,
                Toast.LENGTH_SHORT
            ).show()
        }
        2 -> {
            val vm = viewModel as PaymentViewModel
            if (vm.stateFlow != PaymentFormField.NONE) {
                vm.viewModelScope.launch(v0_2.a, block = PaymentFormLambda(vm, null, 3))
            }
            (label as Flow<Any?>).collect(
                PaymentFormCollector(vm, context as Context, arg as DataHolder, extra as v5_2)
            )
        }
        3 -> {
            val vm = viewModel as TransferViewModel
            if (vm.focusedField != OrderField.NONE) {
                vm.viewModelScope.launch(v0_2.a, block = TransferSubmitAction(vm, null, 0))
            }
            (label as Flow<Any?>).collect(
                AuthEventCollector(arg as DataHolder, context as Context, extra as v5_2, 27)
            )
        }
        4 -> {
            val vm = viewModel as InstantEftDepositViewModel
            if (vm.focusedTextField != AmountField.NONE) {
                vm.viewModelScope.launch(v0_2.a, block = ViewModelEffectLambda(vm, null, 2))
            }
            (label as Flow<Any?>).collect(
                AuthEventCollector(arg as DataHolder, context as Context, extra as v5_2, 28)
            )
        }
        5 -> {
            val backEvents = viewModel as Flow<Any?>
            val navigator = label as y7.i_2
            val pages = arg as MutableState<List<x7.i_2>>
            val progress = context as MutableFloatState
            val isActive = extra as MutableState<Boolean>
            // With more than one entry, prepare the top two entries before following the back events
            var entry: x7.i_2? = null
            // Both navigator calls need a previous page, so a single-page stack skips this setup
            // and the final step alike.
            if (pages.value.size > 1) {
                progress.floatValue = 0.0f
                entry = pages.value.lastOrNull()
                // The top entry is kept so that the same entry is passed to navigator.e once
                // collection ends.
                navigator.g(entry!!)
                navigator.g(pages.value[pages.value.size - 2])
            }
            try {
                // The collector receives the same pages, isActive and progress states that were
                // set up above.
                backEvents.collect(s_2(pages, isActive, progress, 7))
                // The size is checked again after collection, and the finishing step runs only
                // when collection ended normally.
                if (pages.value.size > 1) {
                    isActive.value = false
                    navigator.e(entry!!, false)
                }
            } catch (e: CancellationException) {
                // On cancellation only the active flag is cleared; navigator.e is not called for
                // the top entry.
                if (pages.value.size > 1) {
                    isActive.value = false
                }
            }
        }
        else -> {
            // This default branch takes every kind other than 0 to 5, so an unexpected kind is
            // treated as a payment action call.
            val vm = viewModel as PaymentActionViewModel
            if (vm.screenState != FocusedField.NONE) {
                vm.viewModelScope.launch(v0_2.a, block = PaymentActionCoroutine(vm, null, 0))
            }
            (label as Flow<Any?>).collect(
                PaymentEventCollector(arg as DataHolder, context as Context, extra as v5_2, 0)
            )
        }
    }
}
