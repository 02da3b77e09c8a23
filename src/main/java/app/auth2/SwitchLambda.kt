/*
 * Packs fourteen unrelated callbacks behind one (Any?) -> Any? type. caseIndex picks the branch,
 * first, second and third are cast to the values that branch needs, and p1 is cast to the receiver
 * it is called with, such as a grid or list scope, canvas, placement or semantics receiver. Most
 * branches act on that receiver and return Unit; one builds and returns a SlideState, and the last
 * returns a DisposeLambda. A caseIndex paired with values of other types fails at the first
 * unchecked cast with a ClassCastException.
 */
package app.auth2

import app.actions.DataHolder
import align.HorizontalAligner
import align.HorizontalAlignerImpl
import anchoring.AnchoredNode
import android.content.Context
import animation.SlideLambda
import arcs.ArcDrawing
import bindings.FragmentHostBinding
import bundles.BundleFactory
import canvas.CanvasScope
import canvas.ContentScope
import canvas.StrokeStyle
import choices.ChoiceLambda
import clicks.ClickLambda
import closing.CloseLambda
import colors.ColorValue
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.Question
import composables.ComposableBlock
import disposal.DisposeLambda
import geometry.PackedSize
import gestures.DragOrientation
import grid.GridScope
import grid.GridScopeImpl
import helpers.ContextHelpers
import app.payments.instanteft.InstantEftDepositFragment
import app.payments.instanteft.InstantEftDepositScreenArgs
import instanteft.InstantEftDepositViewModel
import ints.IntList
import keys.GridItemLambda
import keys.ListKeyLambda
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import layout.LayoutDrawing
import layout.Measured
import layout.MeasuringScope
import layout.Placement
import lists.HeaderItemLambda
import lists.ListScope
import lists.ListScopeImpl
import listutils.ListFunctions
import material.OffsetTokens
import material.OutlineTokens
import material.PanelState
import material.PanelValue
import material.SlideCompletionLambda
import material.SlideConfig
import material.SlideState
import material.ToggleState
import navigation.NavEntry
import nodes.NodeDrawScope
import padding.Insets
import rowitems.RowItemLambda
import rows.RowLambda
import runtime.ObservedState
import runtime.TargetState
import runtime.ValueState
import saving.SavedStateHolder
import screens.EntryCallback
import screens.ItemDetailsState
import screens.ItemListActions
import screens.ItemListState
import sizes.SizeTokens
import sizing.SizeSource
import snapshots.StateList
import tasks.TaskLauncher
import tasks.TaskScope
import transforms.Transformer
import v4.LabeledAction
import v4.Semantics
import v4.SemanticsConfig
import v4.SemanticsKeys
import v4.SemanticsReceiver

class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Cases 0 to 12 are matched exactly, and every other caseIndex, negative ones included,
        // falls through to the else branch.
        when (caseIndex) {
            0 -> {
                val question = first as Question
                val selections = second as Map<*, *>
                val onSelect = third as Function2<*, *, *>
                val gridScope = p1 as GridScope
                // The option count passed as the item count comes from this list, so the key
                // lambda and ChoiceLambda must index into the same list.
                val options = ListFunctions.asList(question.options)
                val size = options.size
                val key = ListKeyLambda(19, options)
                val content = ChoiceLambda(options, selections, question, onSelect, 5)
                val block = ComposableBlock(true, -1117249557, content)
                (gridScope as GridScopeImpl).items(size, key, block)
                return Unit
            }

            1 -> {
                val ref = first as Ref.ObjectRef<*>
                val segments = second as List<*>
                val sweeps = third as ArrayList<*>
                val drawScope = p1 as CanvasScope
                // The loop length comes from the collection held in ref, while colors and sweeps
                // are read by the same index, so segments and sweeps need at least that many
                // elements.
                val size = (ref.element as Collection<*>).size
                // Drawing starts at -90 degrees, and each sweep moves the next start forward. For
                // example, sweeps of 90 and 180 put the second arc at 0 and a third at 180.
                var startAngle = -90.0f
                for (i in 0 until size) {
                    ArcDrawing.drawSegment(
                        drawScope, (segments[i] as ColorValue).value, startAngle, (sweeps[i] as Number).toFloat(),
                        0L, 0L, 0.0f, StrokeStyle(drawScope.toPixels(12f), 0.0f, 0, 0, null, 26), 880,
                    )
                    startAngle = (sweeps[i] as Number).toFloat() + startAngle
                }
                return Unit
            }

            2 -> {
                val context = first as Context
                val state = second as ValueState
                val callback = third as EntryCallback
                // Nothing happens unless p1 is true. Title and image are read from the current
                // ItemDetailsState at call time.
                if (p1 as Boolean) {
                    val number: Number? = ContextHelpers.insertEntry(
                        context,
                        (state.value as ItemDetailsState).item.title,
                        (state.value as ItemDetailsState).item.image_url,
                        true,
                    )
                    // The callback fires only when insertEntry returns a number, and that number
                    // is passed on as a Long.
                    if (number != null) {
                        callback.onEntryAdded(number.toLong())
                    }
                }
                return Unit
            }

            3 -> {
                val state = second.let { first as ValueState }
                val actions = second as ItemListActions
                val dataHolder = third as DataHolder
                val listScope = p1 as ListScope
                // A sticky header is added only for a non-empty list. The items below are
                // registered in every case, with a count of zero when the list is empty.
                if ((state.value as ItemListState).items.isNotEmpty()) {
                    val header = ComposableBlock(true, -315551706, RowLambda(1, state, actions))
                    val scopeImpl = listScope as ListScopeImpl
                    val intervals = scopeImpl.intervals
                    var headerIndexes = scopeImpl.headerIndexes
                    // The header index list is created lazily, on the first header this scope
                    // sees, and is then kept on the scope for later headers.
                    if (headerIndexes == null) {
                        headerIndexes = IntList()
                        scopeImpl.headerIndexes = headerIndexes
                    }
                    // the sticky header remembers the position it is added at
                    headerIndexes.add(intervals.size)
                    // intervals.size is read before item() appends the header, so it equals the
                    // index of the header item itself. With three intervals already present, the
                    // header lands at index 3.
                    val headerIndex = intervals.size
                    val headerItem = HeaderItemLambda(header, headerIndex)
                    scopeImpl.item(ComposableBlock(true, -1588696110, headerItem))
                }
                val items = (state.value as ItemListState).items
                val size = items.size
                val key = ListKeyLambda(25, items)
                val content = RowItemLambda(items, 3, dataHolder)
                val block = ComposableBlock(true, 802480018, content)
                (listScope as ListScopeImpl).items(size, null, key, block)
                return Unit
            }

            4 -> {
                val list = first as List<*>
                val bundle = second as WifiBundle
                val onClick = third as Function1<*, *>
                val gridScope = p1 as GridScope
                val size = list.size
                val key = ListKeyLambda(26, list)
                val content = GridItemLambda(list, bundle, onClick, 8)
                val block = ComposableBlock(true, -1117249557, content)
                (gridScope as GridScopeImpl).items(size, key, block)
                return Unit
            }

            5 -> {
                val overlay = first as Measured
                val density = second as MeasuringScope
                val anchor = third as Measured
                val placement = p1 as Placement
                // The overlay counts as wide when its pixel width exceeds the wide threshold, and
                // that choice picks both offsets.
                val isWide = overlay.width > density.roundToPx(SizeTokens.wideThreshold)
                val horizontalOffset = if (isWide) OffsetTokens.wideHorizontalOffset else OffsetTokens.defaultOffset
                val verticalOffset = if (isWide) OffsetTokens.wideVerticalOffset else OffsetTokens.defaultOffset
                // The anchor is placed first, at the origin, and the overlay is then positioned
                // relative to it.
                Placement.place(placement, anchor, 0, 0)
                // x is the smaller of the anchor width minus the horizontal offset and the right
                // edge minus the overlay width. If the right edge is missing, positive infinity
                // converts to Int.MAX_VALUE, so the anchor term wins. For example, an anchor of
                // 100 px, an offset of 8 px, an edge of 300 px and an overlay of 50 px give
                // min(92, 250) = 92.
                val x = min(
                    anchor.width - density.roundToPx(horizontalOffset),
                    placement.offsetOf(OffsetTokens.rightEdge, Float.POSITIVE_INFINITY).toInt() - overlay.width,
                )
                // y is the vertical offset minus the overlay height, unless the top edge is lower.
                // A missing top edge converts negative infinity to Int.MIN_VALUE, so the offset
                // term is used.
                val y = max(
                    density.roundToPx(verticalOffset) - overlay.height,
                    placement.offsetOf(OffsetTokens.topEdge, Float.NEGATIVE_INFINITY).toInt(),
                )
                Placement.place(placement, overlay, x, y)
                return Unit
            }

            6 -> {
                val scope = first as TaskScope
                val slideState = second as SlideState
                val onFinished = third as Function0<*>
                val target = p1 as Float
                // The slide runs in a new task on the given scope. The completion handler is
                // attached to that task, so it runs however the task ends.
                TaskLauncher.launch(scope, null, null, SlideLambda(slideState, target, null, 2), 3)
                    .onCompletion(SlideCompletionLambda(slideState, onFinished, 1))
                return Unit
            }

            7 -> {
                val title = first as String
                val panelState = second as PanelState
                val scope = third as TaskScope
                val semantics = p1 as SemanticsReceiver
                Semantics.setTitle(semantics, title)
                // The dismiss action is exposed only while the panel's current swipe value is
                // Open. A closed panel gets only its title.
                if ((panelState.swipeState.currentValueState as ObservedState).value as PanelValue == PanelValue.Open) {
                    val close = CloseLambda(panelState, scope, 4)
                    val key = SemanticsKeys.dismiss
                    val action = LabeledAction(null, close)
                    (semantics as SemanticsConfig).set(key, action)
                }
                return Unit
            }

            8 -> {
                val sizeSource = first as SizeSource
                val insets = second as Insets
                val aligner = third as HorizontalAligner
                val contentScope = p1 as ContentScope
                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32 bits.
                val packedSize = (sizeSource.get() as PackedSize).packedValue
                val labelWidth = Float.fromBits((packedSize shr 32).toInt())
                // A zero or negative width means no label, so the content is drawn without any
                // clip.
                if (labelWidth > 0.0f) {
                    val cutoutPadding = OutlineTokens.cutoutPadding
                    val drawScope = contentScope as NodeDrawScope
                    val padding = drawScope.toPixels(cutoutPadding)
                    val canvasScope = drawScope.canvasScope
                    val start = drawScope.toPixels(insets.startPadding(drawScope.layoutDirection))
                    val end = drawScope.toPixels(insets.endPadding(drawScope.layoutDirection))
                    val width = labelWidth.roundToInt()
                    // The space available for alignment is the canvas width minus the start and
                    // end padding, in pixels.
                    val space = (Float.fromBits((canvasScope.drawContext.size() shr 32).toInt()) - start - end).roundToInt()
                    val layoutDirection = drawScope.layoutDirection
                    // The aligner offset is measured inside the padded space, so start is added
                    // back. For example, start 16 and an aligner result of 0 give labelStart 16.
                    val labelStart = (aligner as HorizontalAlignerImpl).align(width, space, layoutDirection) + start
                    val halfWidth = labelWidth / 2f
                    val center = labelStart + halfWidth
                    // For a label 40 px wide with 4 px of padding starting at 16, center is 36,
                    // left is 12 and right is 60. Both are clamped to the canvas, from 0 to its
                    // width.
                    val rawLeft = center - halfWidth - padding
                    val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = center + halfWidth + padding
                    val canvasWidth = Float.fromBits((canvasScope.drawContext.size() shr 32).toInt())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // The clip band is centered on the top edge, y = 0. A label 20 px high gives
                    // top -10 and bottom 10.
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        // leaves the area behind the label undrawn
                        (drawContext.transform as Transformer).clipRect(left, top, right, bottom, 0)
                        drawScope.drawContent()
                    } finally {
                        // The restore sits in finally, so the saved canvas state and size come
                        // back even if drawContent throws.
                        LayoutDrawing.restoreState(drawContext, previousSize)
                    }
                } else {
                    (contentScope as NodeDrawScope).drawContent()
                }
                return Unit
            }

            9 -> {
                val onSlideCompleted = first as Function0<*>
                val onSlideCancel = second as Function0<*>
                val onCompletedTextChanged = third as Function1<*, *>
                val config = p1 as SlideConfig
                // This is the only branch whose result is a new object, built from the three
                // callbacks and the config passed in as p1.
                return SlideState(onSlideCompleted, onSlideCancel, config, onCompletedTextChanged)
            }

            10 -> {
                val context = first as Context
                val args = second as InstantEftDepositScreenArgs
                val viewModel = third as InstantEftDepositViewModel
                val binding = p1 as FragmentHostBinding
                val activity = ContextHelpers.findActivity(context)
                // The fragment swap is skipped silently when no activity is found or when it has
                // no fragment manager.
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    if (supportFragmentManager != null) {
                        val transaction = supportFragmentManager.beginTransaction()
                        val containerId = binding.container.id
                        val fragment = InstantEftDepositFragment()
                        // The arguments are stored under the keys email, amount and symelixId. The
                        // view model is assigned directly instead of being passed through the
                        // bundle.
                        fragment.arguments = BundleFactory.create(
                            Pair("email", args.email),
                            Pair("amount", args.amount),
                            Pair("symelixId", args.symelixId),
                        )
                        fragment.viewModel = viewModel
                        // replace swaps out whatever fragment already sits in the binding's
                        // container, and commit schedules the transaction.
                        transaction.replace(containerId, fragment)
                        transaction.commit()
                    }
                }
                return Unit
            }

            11 -> {
                val label = first as String
                val scope = second as TaskScope
                val toggleState = third as ToggleState
                val semantics = p1 as SemanticsReceiver
                // The click action carries the given label, and the ClickLambda it wraps captures
                // the task scope and toggle state.
                val click = ClickLambda(24, scope, toggleState)
                val key = SemanticsKeys.click
                val action = LabeledAction(label, click)
                (semantics as SemanticsConfig).set(key, action)
                return Unit
            }

            12 -> {
                val scope = first as MeasuringScope
                val node = second as AnchoredNode
                val measured = third as Measured
                val placement = p1 as Placement
                // During a lookahead pass the offset is the anchor position of the drag target.
                // Otherwise it is the current drag offset, which requireOffset must be able to
                // supply.
                val offset = if (scope.isLookahead) {
                    node.dragState.anchors().positionOf((node.dragState.targetState as TargetState).value)
                } else {
                    node.dragState.requireOffset()
                }
                val orientation = node.orientation
                // Only the axis matching the orientation gets the offset, and the other stays 0. A
                // horizontal node at offset 24.6 is placed at x 25, y 0.
                val x = if (orientation == DragOrientation.Horizontal) offset else 0.0f
                val y = if (orientation != DragOrientation.Vertical) 0.0f else offset
                // placed relative to the motion frame of reference
                placement.motionFramePlacement = true
                placement.placeAt(measured, x.roundToInt(), y.roundToInt(), 0.0f)
                // The flag is reset right after this one placement, so later placements through
                // the same Placement are not affected.
                placement.motionFramePlacement = false
                return Unit
            }

            else -> {
                val entries = first as StateList
                val entry = second as NavEntry
                val holder = third as SavedStateHolder
                // The entry is added before the dispose lambda is built. That lambda captures the
                // holder, the entry and the same list so it can act on them later.
                entries.add(entry)
                return DisposeLambda(holder, entry, entries, 2)
            }
        }
    }
}
