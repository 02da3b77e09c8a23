/*
 * Combines many small callbacks into one Function0. The selector fixed at construction picks which
 * branch runs on each invoke and how owner and argument are cast. The branches cover placing a
 * text selection handle, extracting a URL path, navigation, forwarding to callbacks, sheet, drawer
 * and queue updates, trimming a back stack, removing an auth listener, and building lazy list or
 * grid item providers. Each branch casts owner and argument to the types it expects, so a
 * mismatched pair fails with ClassCastException only when invoked. Action branches return Unit and
 * the others return the value they compute. Any selector outside 0 to 26 falls through to the grid
 * branch.
 */
package app.compat

import activity.PermissionLauncher
import android.view.View
import auth.AuthSession
import backstack.BackStackEntry
import backstack.BackStackState
import backstack.NavigatorCore
import bindings.ElementBinding
import bindings.RangeValue
import collections.CollectionHelpers
import collections.NoItems
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.data.local.entities.ActivationData
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.CommissionByProductType
import deposit.DepositModel
import destinations.BiometricRoute
import destinations.ResultRoute
import destinations.SummaryRoute
import elements.ElementConfig
import elements.ElementSource
import flow.MutableFlowState
import geometry.PackedOffset
import app.biometric2.PersonalDetailsViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import layout.KeyIndexMap
import lazygrid.GridContent
import lazygrid.GridItemProvider
import lazygrid.GridScrollModel
import lazylist.ItemPredicate
import lazylist.ListContent
import lazylist.ListItemProvider
import lazylist.ListScrollModel
import listeners.AuthListener
import material.BottomSheetModel
import material.DismissHandle
import material.DrawerModel
import material.ItemQueue
import material.QueuedItem
import material.SheetPosition
import material.SheetStateTask
import navigation.NavigatorExtensions
import navigator.AppNavigator
import net.ParsedUrl
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import runtime.DerivedValue
import runtime.FloatValueHolder
import runtime.ValueHolder
import screens.DetailsScreenState
import screens.ScannerViewModel
import sheet.SheetDismissTask
import stacknav.StackNavigator
import tasks.ScopeLauncher
import tasks.TaskScope
import textfield.DragHandle
import units.PackedSize
import app.ui.compose.OptionItem

/** Runs one of several small actions, chosen by [selector], on [owner] and [argument]. */
class DispatchLambda(
    val selector: Int,
    val owner: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Builds the back stack trimming action (selector 21), with the state as owner and the entry
     * as argument.
     */
    constructor(state: BackStackState, entry: BackStackEntry, flag: Boolean) : this(21, state, entry)

    /**
     * The unchecked casts are needed because callbacks arrive as raw Function1 and the state
     * holders expose their values untyped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (selector) {
            // Computes a packed center point for the dragged selection handle. The x is the drag x
            // clamped to the horizontal extent of the line holding the handle's offset, and the y
            // is the vertical middle of that line. Any missing piece leaves the no-position value:
            // no drag position, empty text, no handle, no field model, no layout proxy or no
            // visible text.
            0 -> {
                val manager = owner as TextSelectionController
                val size = ((argument as ValueHolder).value as PackedSize).packed
                val dragPosition = manager.dragPosition()
                // packed (NaN, NaN): no position
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.packed
                    val text = manager.currentText()
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle.value as DragHandle?
                        if (handle != null) {
                            val selectionOffset = when (handle) {
                                // selection packs the start in its upper 32 bits and the end in
                                // its lower 32 bits, so Cursor and SelectionStart read the start
                                // and SelectionEnd reads the end.
                                DragHandle.Cursor, DragHandle.SelectionStart -> manager.currentValue().selection shr 32
                                DragHandle.SelectionEnd -> manager.currentValue().selection and 0xffffffffL
                            }
                            val offset = selectionOffset.toInt()
                            val model = manager.fieldModel
                            if (model != null) {
                                val layoutProxy = model.layoutProxy()
                                if (layoutProxy != null) {
                                    val current = manager.fieldModel
                                    if (current != null) {
                                        val visibleText = current.delegate.text
                                        if (visibleText != null) {
                                            // Maps the raw offset into the displayed text, then
                                            // clamps it so that lineForOffset never receives an
                                            // index past the end.
                                            val transformed = manager.offsetMapping.toTransformed(offset)
                                                .coerceIn(0, visibleText.text.length)
                                            // Only the upper 32 bits of the inner coordinates are
                                            // used, read back as the float x.
                                            val dragX = Float.fromBits((layoutProxy.toInnerCoordinates(position) shr 32).toInt())
                                            val layoutResult = layoutProxy.result
                                            val paragraphs = layoutResult.paragraphs
                                            val line = paragraphs.lineForOffset(transformed)
                                            val left = layoutResult.lineLeft(line)
                                            val right = layoutResult.lineRight(line)
                                            // Using min and max keeps the clamp range valid even
                                            // when lineLeft is greater than lineRight.
                                            val x = dragX.coerceIn(min(left, right), max(left, right))
                                            // A zero size always accepts the point. Otherwise the
                                            // point is rejected when the drag lies more than half
                                            // the size's upper-32-bit value outside the line. For
                                            // example, with a line from 10 to 110 and a drag x of
                                            // 130, x clamps to 110 and the gap is 20. A width of
                                            // 30 (half 15) rejects the point, while 50 (half 25)
                                            // accepts it.
                                            if (PackedSize.areEqual(size, 0L) ||
                                                !(abs(dragX - x) > (size shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraphs.lineTop(line)
                                                val y = (paragraphs.lineBottom(line) - top) / 2 + top
                                                // Packs x and y as raw float bits into one Long, x
                                                // high and y low, in the same layout as the
                                                // no-position value.
                                                center = (x.toRawBits().toLong() shl 32) or
                                                    (y.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PackedOffset(center)
            }
            1 -> Http2Connection.ReaderRunnable.d(owner as Http2Connection, argument as Http2Stream)
            2 -> Http2Connection.ReaderRunnable.a(owner as Http2Connection, argument as Ref.ObjectRef<*>)
            // Selectors 3, 9, 10, 11, 13, 15 and 16 pass the cast argument to the owner callback
            // and discard its result. A wrong argument type throws before the callback runs.
            3 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as AgentData)
                Unit
            }
            4 -> {
                val segments = owner as ArrayList<*>
                val url = argument as ParsedUrl
                val full = url.url
                var path = ""
                // An empty segment list returns an empty path without parsing the URL.
                if (!segments.isEmpty()) {
                    val start = full.indexOf('/', url.scheme.name.length + 3)
                    if (start != -1) {
                        val end = full.indexOfAny(charArrayOf('?', '#'), start, false)
                        path = if (end == -1) {
                            full.substring(start)
                        } else {
                            full.substring(start, end)
                        }
                    }
                }
                path
            }
            5 -> {
                val viewModel = owner as ScannerViewModel
                val navigator = argument as AppNavigator
                // Moves to the result screen only once something has been entered; otherwise it
                // pops back.
                if (viewModel.enteredValue.length > 0) {
                    NavigatorExtensions.navigate(navigator, ResultRoute, true)
                } else {
                    navigator.popBackStack()
                }
                Unit
            }
            6 -> {
                val viewModel = owner as ScannerViewModel
                val launcher = argument as PermissionLauncher
                val prompt: MutableFlowState = viewModel.showPermissionPrompt
                // Clears the prompt flag first, then requests the CAMERA permission through the
                // launcher.
                prompt.update(null, false)
                launcher.launch("android.permission.CAMERA")
                Unit
            }
            7 -> {
                val state = owner as DetailsScreenState
                val navigator = argument as AppNavigator
                if (state.isComplete) {
                    NavigatorExtensions.navigate(navigator, SummaryRoute, true)
                } else {
                    navigator.popBackStack()
                }
                Unit
            }
            8 -> {
                val navigator = owner as AppNavigator
                val viewModel = argument as PersonalDetailsViewModel
                val details = viewModel.personalDetails.value as PersonalDetails?
                val biometricId = details?.biometric_id
                // Missing details or a null biometric_id both lead to an empty id being passed to
                // withId.
                NavigatorExtensions.navigateTo(navigator, BiometricRoute.withId(biometricId ?: ""))
                Unit
            }
            9 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as CommissionByProductType)
                Unit
            }
            10 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as MonthlyCommissionStats)
                Unit
            }
            11 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as WifiBundle)
                Unit
            }
            12 -> {
                val view = owner as View
                val action = argument as Function0<*>
                // Focus is cleared before the action runs, so the action sees the view without
                // focus.
                view.clearFocus()
                action.invoke()
                Unit
            }
            13 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as OptionItem)
                Unit
            }
            14 -> {
                val action = owner as Function0<*>
                val handle = argument as DismissHandle
                // The action runs before the handle is dismissed.
                action.invoke()
                handle.dismiss()
                Unit
            }
            15 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as String)
                Unit
            }
            16 -> {
                (owner as Function1<Any?, Any?>).invoke(argument as ActivationData)
                Unit
            }
            17 -> {
                val contentState = owner as DerivedValue
                val listState = argument as ListScrollModel
                val content = contentState.value as ListContent
                // The key map covers only the nearest index range around the list's current scroll
                // position.
                val keyMap = KeyIndexMap(listState.scrollPosition.nearestRange.value as IntRange, content)
                ListItemProvider(listState, content, keyMap)
            }
            18 -> {
                val sheet = owner as BottomSheetModel
                val scope = argument as TaskScope
                // Starts the sheet task only if the sheet's confirmChange accepts
                // PartiallyExpanded. The branch returns true either way.
                if ((sheet.draggable.confirmChange as Function1<Any?, Any?>).invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    ScopeLauncher.launch(scope, null, null, SheetStateTask(sheet, null, 7), 3)
                }
                true
            }
            19 -> {
                val drawer = owner as DrawerModel
                val limit = (argument as FloatValueHolder).readFloat()
                ((drawer.offset.currentValue() - limit) / (0.0f - limit)).coerceIn(0.0f, 1.0f)
            }
            20 -> {
                val item = owner as QueuedItem
                val queue = argument as ItemQueue
                // The current item is left in place. Any other matching item is removed, and the
                // queue's scope, if present, is invalidated so it recomposes or reruns.
                if (item != queue.current) {
                    val items = queue.items
                    CollectionHelpers.removeMatching(ItemPredicate(item, 3), items)
                    val scope = queue.scope
                    scope?.invalidate()
                }
                Unit
            }
            21 -> {
                val state = owner as BackStackState
                val entry = argument as BackStackEntry
                // Holding state.lock makes the read, rebuild and update of backStack one step with
                // respect to other code using the same lock.
                synchronized(state.lock) {
                    val stack: MutableFlowState = state.backStack
                    val current = stack.value as Iterable<*>
                    // keep the entries above the given one
                    val list = ArrayList<Any?>()
                    // For [A, B, C] and entry B the result is [A]. If the entry is first, the list
                    // becomes empty. If it is absent, every entry is kept.
                    for (item in current) {
                        if (item as BackStackEntry == entry) {
                            break
                        }
                        list.add(item)
                    }
                    stack.update(null, list)
                }
                Unit
            }
            22 -> {
                val session = owner as AuthSession
                val listener = argument as AuthListener
                (session.auth as FirebaseAuth).d.remove(listener)
                Unit
            }
            23 -> {
                val source = owner as ElementSource
                val config = argument as ElementConfig
                // Binds the source and config with the empty NoItems collection.
                ElementBinding(source, NoItems, config)
            }
            24 -> {
                val scope = owner as TaskScope
                val handle = argument as DismissHandle
                // Returns true whatever the outcome of the launched dismiss task.
                ScopeLauncher.launch(scope, null, null, SheetDismissTask(handle, null, 0), 3)
                true
            }
            25 -> {
                (owner as StackNavigator).pop(argument as BackStackEntry, false)
                Unit
            }
            26 -> {
                val model = owner as DepositModel
                val navigator = argument as AppNavigator
                // The event is tracked before navigation, so it is recorded even if the pop fails.
                model.tracker.track("InStoreDeposit")
                val backStack = (navigator.delegate as NavigatorCore).backStack
                // Changes are dispatched only when popBackStack reports that it removed something
                // up to "deposit-types".
                if (backStack.popBackStack("deposit-types", true, false)) {
                    backStack.dispatchChanges()
                }
                Unit
            }
            else -> {
                val contentState = owner as DerivedValue
                val gridState = argument as GridScrollModel
                val content = contentState.value as GridContent
                // Unlike the list branch, nearestRange here is a RangeValue wrapper whose value
                // holds the IntRange.
                val keyMap = KeyIndexMap((gridState.scrollPosition.nearestRange as RangeValue).value as IntRange, content)
                GridItemProvider(gridState, content, keyMap)
            }
        }
    }
}
