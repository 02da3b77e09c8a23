/*
 * Routes one argument to one of many fixed receivers, choosing the branch by the dispatchId given
 * at construction. Each call casts the stored receiver and the argument to the types its branch
 * expects, then forwards them. Most branches post a LayoutSpec to a view model's layoutEvents; the
 * others handle key input, voucher and referral state, HTTP client setup, context menus,
 * table-change notification, sorting and passenger input. Side-effect branches return Unit, key
 * handling returns a Boolean, branch 13 returns the built OkHttpClient and branch 14 returns
 * whatever starting the coroutine yields. If the dispatchId, receiver and argument types disagree,
 * the cast throws ClassCastException.
 */
package app.dispatch2

import android.view.KeyCharacterMap
import android.view.KeyEvent

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.StoreVoucher

import androidx.recyclerview.widget.r_2
import app.airtime.PaymentViewModel
import app.async.CaseSuspendLambda
import app.billpay.ui.BillDetailsViewModel
import app.billpay.ui.BillPaymentViewModel
import app.booking.BookingSuspendLambda
import app.booking.PassengerDetailsViewModel
import app.booking.PassengerViewModel
import app.booking.SortViewModel
import app.booking.SortingOption
import app.booking.TripDetailsViewModel
import app.checkout.ui.CheckoutViewModel2
import app.compat.PreparedSelection
import app.contextmenu.ContextMenuController
import app.contextmenu.ContextMenuRequest
import app.core2.TextKeyInputHandler
import app.coroutine.CoroutineLauncher
import app.coroutine.FailureSink
import app.di2.GuidanceEvent
import app.di2.SetupViewModel
import app.form.PersonalDetailsViewModel
import app.form.PromoViewModel as FormPromoViewModel
import app.formatting.DateFormatting
import app.functional.UtilityViewModel
import app.geometry.PackedOffset
import app.httpengine.HttpEngine
import app.httptimeout.TimeoutSettings
import app.keyinput.KeyEventTypes
import app.keyinput.KeyInputEvent
import app.leads.CitizenFormViewModel
import app.menu.ContextMenuProvider
import app.menu.ContextMenuProviderKey
import app.node.NodeLookup
import app.overview.OverviewViewModel
import app.payouts.PayoutDetailsViewModel
import app.payouts.PayoutViewModel
import app.phone2.PhoneEntryViewModel
import app.phone2.WithdrawViewModel
import app.promo.PromoViewModel
import app.referrals.ReferralPerformanceViewModel
import app.snapshot.ObserverRegistry
import app.textinput.CommitTextEdit
import app.ui.compose.LayoutSpec
import app.work.TableChangeTracker
import io.ktor.utils.io.m_2

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.update

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/** Bound function reference whose target is chosen by [dispatchId]. */
class CaseFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * dispatchId is a val, so an instance takes the same branch on every call, and any id not
     * listed, such as 29 or -1, lands in the final branch. Casts to generic types such as
     * Set<Int>, Continuation or a function type are unchecked, so wrong element types fail only
     * later, where they are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (dispatchId) {
        0 -> {
            (receiver as SetupViewModel).onInteraction(p0 as GuidanceEvent)
            Unit
        }
        // Branches 1, 3–8, 11, 12, 15, 16 and 21–23 differ only in the receiver type: each posts
        // the LayoutSpec to that view model's layoutEvents and returns Unit.
        1 -> {
            (receiver as OverviewViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        2 -> {
            // The key first tries to become committed text, and only when no text results does it
            // fall back to a mapped command; the Boolean result says whether the event was
            // consumed.
            val keyEvent = (p0 as KeyInputEvent).nativeKeyEvent
            val handler = receiver as TextKeyInputHandler
            val selectionState = handler.selectionState
            val editable = handler.editable
            var consumed = false
            val commitEdit: CommitTextEdit? =
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = handler.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    // A set COMBINING_ACCENT flag marks a dead key, which commits nothing on this
                    // press and only stores its accent.
                    val codePoint: Int? = if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                        // Remember the dead key so it can be merged with the next character
                        combiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        // The pending accent is cleared whatever the outcome, so it affects at
                        // most one following character; getDeadChar returns 0 when no combined
                        // form exists, and then the plain character is committed and the accent
                        // dropped.
                        val deadKey = combiner.deadKeyCode
                        if (deadKey != null) {
                            combiner.deadKeyCode = null
                            val combined = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            if (combined != 0) combined else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a surrogate pair for code points above U+FFFF, so
                        // the committed string can be two chars long.
                        CommitTextEdit(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
            if (commitEdit != null) {
                // With editable false, the text is discarded and consumed stays false, and the
                // command mapping is not tried either, because it sits in the else-if.
                if (editable) {
                    handler.applyEdits(listOf(commitEdit))
                    selectionState.cachedX = null
                    consumed = true
                }
            } else if (KeyEventTypes.typeOf(keyEvent) == 2) {
                // Key-down events are mapped to editing or navigation commands
                val command = handler.keyMapping.map(keyEvent)
                // Editing commands are ignored when the handler is not editable, while non-editing
                // commands still run.
                if (command != null && (!command.isEditing || editable)) {
                    // The flag starts true and is handed to the CaseLambda, which may clear it;
                    // its final value becomes the result of this branch.
                    val consumedRef = Ref.BooleanRef()
                    consumedRef.element = true
                    val action = CaseLambda(command, handler, consumedRef, 12)
                    val current = handler.value
                    // The command runs against a PreparedSelection built from the current value,
                    // and onValueChange fires only when the text or the selection actually
                    // changed.
                    val selection = PreparedSelection(current, handler.offsetMapping, handler.state.layoutResult(), selectionState)
                    action.invoke(selection)
                    val newText = selection.annotatedText
                    if (selection.selection != current.selection || newText != current.annotatedText) {
                        handler.onValueChange.invoke(current.copy(newText, selection.selection))
                    }
                    // Set after every handled command, even one that changed nothing.
                    handler.undoHistory?.forceNextSnapshot = true
                    consumed = consumedRef.element
                }
            }
            consumed
        }
        3 -> {
            (receiver as CitizenFormViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        4 -> {
            (receiver as PersonalDetailsViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        5 -> {
            (receiver as FormPromoViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        6 -> {
            (receiver as UtilityViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        7 -> {
            (receiver as PromoViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        8 -> {
            (receiver as CheckoutViewModel2).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        9 -> {
            val voucher = p0 as StoreVoucher
            val viewModel = receiver as CheckoutViewModel2
            // The voucher is stored before recalculate, so the recalculation sees the new
            // selection.
            viewModel.selectedVoucher.value = voucher
            viewModel.recalculate()
            Unit
        }
        10 -> {
            val stats = p0 as MonthlyCommissionStats
            val uiState = (receiver as ReferralPerformanceViewModel).uiState
            // Each update is its own atomic step, so a collector may see the new stats while the
            // selector is still open.
            uiState.update { it.copy(selectedStats = stats) }
            uiState.update { it.copy(isSelectorOpen = false) }
            Unit
        }
        11 -> {
            (receiver as PhoneEntryViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        12 -> {
            (receiver as WithdrawViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        13 -> {
            // With null settings, timeouts come only from the shared client and the configure
            // block.
            val timeout = p0 as TimeoutSettings?
            val config = (receiver as HttpEngine).config
            val builder = (HttpEngine.sharedClient.value as OkHttpClient).newBuilder()
            // A fresh Dispatcher gives this client its own queue and limits for asynchronous calls
            // instead of sharing those of the shared client.
            builder.dispatcher(Dispatcher())
            // configure runs before the timeouts are set, so they override it: if it sets a 10 s
            // read timeout and socketTimeoutMillis is 30000, reads and writes end up at 30000 ms.
            config.configure.invoke(builder)
            if (timeout != null) {
                // Long.MAX_VALUE means no timeout, which OkHttp expresses as 0
                val connectTimeout = timeout.connectTimeoutMillis
                if (connectTimeout != null) {
                    val millis = connectTimeout.toLong()
                    // For example, 15000 becomes 15000 ms, while Long.MAX_VALUE becomes 0.
                    builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                }
                val socketTimeout = timeout.socketTimeoutMillis
                if (socketTimeout != null) {
                    val millis = socketTimeout.toLong()
                    // The socket timeout governs both reads and writes; the connect timeout is set
                    // independently.
                    val okHttpMillis = if (millis == Long.MAX_VALUE) 0L else millis
                    builder.readTimeout(okHttpMillis, TimeUnit.MILLISECONDS)
                    builder.writeTimeout(okHttpMillis, TimeUnit.MILLISECONDS)
                }
            }
            builder.build()
        }
        14 -> {
            // The bound suspend function is started directly with this continuation and no
            // interceptor; the result is COROUTINE_SUSPENDED if it suspends, otherwise its value.
            val continuation = p0 as Continuation<Any?>
            (receiver as m_2)::h.startCoroutineUninterceptedOrReturn(continuation)
        }
        15 -> {
            (receiver as PayoutViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        16 -> {
            (receiver as PayoutDetailsViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        17 -> {
            (receiver as FailureSink).onFailure(p0 as Throwable?)
            Unit
        }
        18 -> {
            val offset = (p0 as PackedOffset).packedValue
            val controller = receiver as ContextMenuController
            // When no provider is found for the controller, the request is dropped and nothing is
            // launched.
            val provider = NodeLookup.find(controller, ContextMenuProviderKey.key) as ContextMenuProvider?
            if (provider != null) {
                val request = ContextMenuRequest(controller, offset)
                // The packed offset reaches the lambda only inside the request; invoke returns
                // without waiting for the launched work.
                CoroutineLauncher.launch(controller.coroutineScope(), null, null, CaseSuspendLambda(controller, provider, request, null, 28), 3)
            }
            Unit
        }
        19 -> {
            (receiver as ObserverRegistry).observers.register(p0 as (Any?) -> Unit)
            Unit
        }
        20 -> {
            val invalidatedIds = p0 as Set<Int>
            val tracker = receiver as TableChangeTracker
            // Observers are copied under the lock and notified outside it, so an observer added or
            // removed during notification does not affect this pass.
            val entries = tracker.observerLock.withLock { tracker.observers.values.toList() }
            for (entry in entries) {
                val observedIds = entry.tableIds
                // Names of the observed tables among the invalidated ones
                val changedTables: Set<String> = when (observedIds.size) {
                    0 -> emptySet()
                    1 -> if (invalidatedIds.contains(observedIds[0])) entry.singleTableSet else emptySet()
                    else -> buildSet {
                        observedIds.forEachIndexed { index, id ->
                            if (invalidatedIds.contains(id)) {
                                add(entry.tableNames[index])
                            }
                        }
                    }
                }
                // Observers whose tables did not change are not called.
                if (changedTables.isNotEmpty()) {
                    entry.observer.onTablesChanged(changedTables)
                }
            }
            Unit
        }
        21 -> {
            (receiver as PaymentViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        22 -> {
            (receiver as BillDetailsViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        23 -> {
            (receiver as BillPaymentViewModel).layoutEvents.post(p0 as LayoutSpec)
            Unit
        }
        24 -> {
            val option = p0 as SortingOption
            val viewModel = receiver as SortViewModel
            val items = viewModel.items
            // sortOption changes before sorting, so an ordinal above 2 throws after the option is
            // already stored and leaves items unchanged.
            viewModel.sortOption.update { option }
            // Each sorting option has its own comparator
            val sorted = when (option.ordinal) {
                0 -> items.value.sortedWith(r_2(6))
                1 -> items.value.sortedWith(r_2(7))
                2 -> items.value.sortedWith(r_2(8))
                else -> throw NoWhenBranchMatchedException()
            }
            // The sorted copy replaces the list as a whole.
            items.value = sorted
            Unit
        }
        25 -> {
            val date = p0 as Date
            val viewModel = receiver as PassengerViewModel
            // The date is formatted here, before the coroutine starts, and only the formatted text
            // is passed to it.
            val formatted = DateFormatting.formatDate(date)
            viewModel.runCoroutine(BookingSuspendLambda(formatted, viewModel, null, 2))
            Unit
        }
        26 -> {
            val option = p0 as SortingOption
            val viewModel = receiver as TripDetailsViewModel
            val items = viewModel.items
            // Same steps as branch 24, but with the comparators from r_2(11) to r_2(13).
            viewModel.sortOption.update { option }
            // Each sorting option has its own comparator
            val sorted = when (option.ordinal) {
                0 -> items.value.sortedWith(r_2(11))
                1 -> items.value.sortedWith(r_2(12))
                2 -> items.value.sortedWith(r_2(13))
                else -> throw NoWhenBranchMatchedException()
            }
            items.value = sorted
            Unit
        }
        27 -> {
            val text = p0 as String
            (receiver as PassengerDetailsViewModel).inputText.value = text
            Unit
        }
        28 -> {
            (receiver as PassengerDetailsViewModel).onDateConfirmed(p0 as Date)
            Unit
        }
        else -> {
            (receiver as PassengerDetailsViewModel).onDateChanged(p0 as Date?)
            Unit
        }
    }
}
