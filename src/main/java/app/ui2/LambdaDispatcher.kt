/*
 * Routes one Function1 entry point to many small, unrelated handlers: disposal handles, PDF
 * download progress and loading, border drawing, scroll and drag deltas, bottom sheet closing,
 * view inflation, item placement, insets listeners, navigation results, PIN input, payment
 * submission and grid line constraints. Each LambdaDispatcher is built with a case number and two
 * captured values. invoke casts those values and its own argument to the types that case expects,
 * then runs the case. Most cases return Unit; a few return a DisposeAction, an inflated View or a
 * list of index and constraint pairs.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.action.ActionLambda
import app.money.ShareHelper
import app.binding.RootBinding
import com.symelix.qwilihub.ui.sell.marketing.CampaignsState
import campaign.CampaignsViewModel
import app.composable.ComposableBlock
import app.dispatch.ScopeHolder
import app.dispatch.TrackedJob
import app.drawing.BorderPainter
import app.effects.DisposeAction
import app.encoding.RouteArgEncoder
import app.flowlayout.GridLineProvider
import app.flowlayout.GridSlotSizer
import app.flowlayout.ItemSpan
import app.flowlayout.SlotSizer
import app.focus.DefaultKeyboardController
import app.focus.KeyboardController
import app.geometry.PackedOffset
import app.gestures.DragDelta
import app.gestures.DragTarget
import app.gestures.DraggableScrollNode
import app.flow.MultiStepSuspendLambda
import app.gestures.ScrollAxis
import app.gestures.ScrollConfig
import app.gestures.ScrollableDragNode
import app.gestures.SizeConstants
import app.flow.TransactionUpdate
import app.gestures.VisibilityRequest
import app.graphics.PaintBrush
import app.graphics.PathOutline
import app.graphics.ShapePath
import app.coroutine2.MultiHandler
import app.dispatch2.HomeScreenContent
import app.keys.ListItemLambda
import app.layout.FixedShiftNode
import app.layout.InsetsRegistry
import app.layout.InsetsValues
import app.layout.LayoutInsets
import app.layout.MergedInsets
import app.layout.ShiftNode
import app.layout.ShiftProviderNode
import app.lists.ListContentScope
import app.lists.ListIntervalContent
import app.actions.DataHolder
import app.navigation2.HomeRoute
import app.node.NodeDrawScope
import app.payment.PaymentInput
import payment3.PaymentViewModel
import app.pdf.DownloadProgressTask
import app.account.reset.PdfHttpClient
import app.pdfcache.PdfCachePolicy
import app.placement.ItemPlacer
import app.ui.state.LayoutUtils
import app.placement.MeasuredItem
import app.requests.PendingRequests
import app.result.ActionResult
import app.result.FinishResult
import app.result.NavigateHomeResult
import app.routes.RouteBuilder
import app.compose.runtime.ComposeState
import app.compose.runtime.MutableState2
import app.sheet.SheetHandle
import app.state.ScrollConsumer
import app.state.ValueHolder
import app.tasks.ActivityTask
import app.ui.compose.HighlightSegment
import app.textlayout.AnnotatedRange
import app.textlayout.TextAnnotations
import app.unit.PackedConstraints
import app.unit.PackedIntOffset
import app.utils.ActionUtils
import app.view.ViewCompatBase
import app.view.ViewTagCache
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.CommissionByProductType
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.PdfViewerActivity
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okhttp3.internal.cache.DiskLruCache

/** Runs one of several small lambda bodies, selected by [caseId], over the two captured values. */
class LambdaDispatcher(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Every case casts first, second and obj without checking, so a dispatcher built with the
     * wrong value types fails with ClassCastException. Any caseId not listed below, including
     * negative numbers, falls into the grid-line branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (caseId) {
            // Returns a DisposeAction over the animatable and entry rather than Unit, so the
            // caller receives a handle to run later.
            0 -> {
                val animatable = first as Animatable2
                val entry = second as AnimationEntry
                DisposeAction(7, animatable, entry)
            }
            // Progress arrives here as a Long byte count. The task is posted to the main looper,
            // so it runs on the main thread whatever thread the download callback is on.
            1 -> {
                val pdfHttpClient = first as PdfHttpClient
                val body = second as ResponseBody
                val bytesRead = obj as Long
                Handler(Looper.getMainLooper()).post(DownloadProgressTask(pdfHttpClient, bytesRead, body))
                Unit
            }
            // Launches the work on H2 with the file, the view, the file name and the cache policy.
            // If K2 is set, it is cast to MultiHandler whose target is a PdfViewerActivity, and
            // the absolute path is sent to that activity's UI thread. An exception thrown anywhere
            // in the try, including a failed cast, goes to the same activity through task 15
            // instead of task 16.
            2 -> {
                val view = first as PdfRendererView
                val cachePolicy = second as PdfCachePolicy
                val pdfFile = obj as File
                try {
                    val name = pdfFile.name
                    view.H2.launch(block = androidx.lifecycle.w0_2(pdfFile, view, name, cachePolicy, null, 14))
                    val listener = view.K2
                    if (listener != null) {
                        val absolutePath = pdfFile.absolutePath
                        val activity: Activity = (listener as MultiHandler).target as PdfViewerActivity
                        activity.runOnUiThread(ActivityTask(16, activity, absolutePath))
                    }
                } catch (exc: Exception) {
                    val listener = view.K2
                    if (listener != null) {
                        val activity: Activity = (listener as MultiHandler).target as PdfViewerActivity
                        activity.runOnUiThread(ActivityTask(15, activity, exc))
                    }
                }
                Unit
            }
            // The content is drawn first and the border afterwards, so the border overlays the
            // content instead of being hidden by it.
            3 -> {
                val onClickModifier = first as ShapePath
                val onShow = second as PaintBrush
                val drawWithContent = obj as NodeDrawScope
                drawWithContent.drawContent()
                BorderPainter.paintShape(drawWithContent, onClickModifier, onShow, 0.0f, null, 60)
                Unit
            }
            // Same as case 3, but the shape comes from the outline's path instead of a ShapePath
            // passed in directly.
            4 -> {
                val outline = first as PathOutline
                val onShow2 = second as PaintBrush
                val drawWithContent2 = obj as NodeDrawScope
                drawWithContent2.drawContent()
                BorderPainter.paintShape(drawWithContent2, outline.path, onShow2, 0.0f, null, 60)
                Unit
            }
            5 -> {
                val scopeHolder = first as ScopeHolder
                val jobTracker = second as TrackedJob
                scopeHolder.release(jobTracker)
                Unit
            }
            // onShow3 always runs first. The sheet then closes unless onHide exists and returns
            // false. A null onHide therefore always closes the sheet.
            6 -> {
                val onShow3 = first as Function0<*>
                val onHide = second as Function0<*>?
                val bottomSheetState = obj as SheetHandle
                onShow3.invoke()
                if (if (onHide != null) onHide.invoke() as Boolean else true) {
                    bottomSheetState.close()
                }
                Unit
            }
            7 -> DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, obj as IOException)
            // The state receives a fresh MergedInsets of the fixed insets and the incoming values
            // on each call, so observers of valueHolder.state see a new object each time.
            8 -> {
                val valueHolder = first as ValueHolder
                val insets = second as LayoutInsets
                val insetsValues = obj as InsetsValues
                val merged = MergedInsets(insets, insetsValues)
                valueHolder.state.value = merged
                Unit
            }
            // The FloatRef keeps the animation value from the previous frame, so only the
            // difference is scrolled. For example, if the last value was 10 and the current value
            // is 25, scrollBy(15) runs and 25 is stored. The ref must start at the animation's
            // initial value, or the first frame scrolls by the whole offset.
            9 -> {
                val animatable2 = first as ScrollConsumer
                val sizePx = second as Ref.FloatRef
                val animation = obj as ValueAnimation
                animatable2.scrollBy((animation.currentValue() as Number).toFloat() - sizePx.element)
                sizePx.element = (animation.currentValue() as Number).toFloat()
                Unit
            }
            // The provider's inflater is used when the provider is non-null; otherwise one is
            // built from the context. The binding is inflated against a throwaway FrameLayout
            // parent with attach set to false. Its root is tagged with the binding under
            // R.id.binding_reference so the binding can be found from the view later. The root
            // view is returned.
            10 -> {
                val bindingProvider = first as androidx.fragment.app.k0?
                val inflate = second as Function3<LayoutInflater, FrameLayout, Boolean, Any?>
                val context = obj as Context
                val inflater = bindingProvider?.layoutInflater ?: LayoutInflater.from(context)
                val binding = inflate.invoke(inflater, FrameLayout(context), false) as RootBinding
                val view = binding.root
                view.setTag(R.id.binding_reference, binding)
                view
            }
            // The packed delta holds x in the high 32 bits and y in the low 32 bits, each as float
            // bits. A reversed node multiplies it by -1. The vertical axis then takes the low half
            // and the horizontal axis the high half. The resulting float is converted by the
            // node's drag logic before it is handed on with the drag target.
            11 -> {
                val lazyListDrawerModifier = first as ScrollableDragNode
                val onScrollbarGesture = second as DragTarget
                val draggingBoxSize = (obj as DragDelta).packedValue
                val offset: Long = if (lazyListDrawerModifier.isReversed()) {
                    PackedOffset.times(-1.0f, draggingBoxSize)
                } else {
                    PackedOffset.times(1.0f, draggingBoxSize)
                }
                val draggingBoxSize2 = Float.fromBits(
                    (if (lazyListDrawerModifier.axis == ScrollAxis.Vertical) offset and 0xffffffffL else offset shr 32).toInt()
                )
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.a(
                    onScrollbarGesture,
                    lazyListDrawerModifier.dragLogic.toScrollDelta(draggingBoxSize2)
                )
                Unit
            }
            // Removes this visibility request from the PendingRequests held as the handler's
            // target. Nothing else is done with the request here.
            12 -> {
                val handler = first as MultiHandler
                val composeInfo = second as VisibilityRequest
                (handler.target as PendingRequests).remove(composeInfo)
                Unit
            }
            // Works like case 11: the delta is flipped when reverseDirection is set, and the
            // component for the node's axis is extracted. Here, though, the float goes straight to
            // scrollBy without any conversion.
            13 -> {
                val animatable3 = first as ScrollConsumer
                val draggablesScrollerModifier = second as DraggableScrollNode
                val draggingBoxSize3 = (obj as DragDelta).packedValue
                val offset2: Long = if (draggablesScrollerModifier.reverseDirection) {
                    PackedOffset.times(-1.0f, draggingBoxSize3)
                } else {
                    PackedOffset.times(1.0f, draggingBoxSize3)
                }
                val axis = draggablesScrollerModifier.axis
                animatable3.scrollBy(
                    Float.fromBits((if (axis == ScrollAxis.Vertical) offset2 and 0xffffffffL else offset2 shr 32).toInt())
                )
                Unit
            }
            // Dispatches with code 1 a packed value built from the scrollbar delta by
            // PackedOffset.withComponent. Component index 1 is used for a horizontal axis and
            // index 2 for any other axis.
            14 -> {
                val lazyScrollbarModifier = first as TransactionUpdate
                val scrollConfig = second as ScrollConfig
                val scrollbarSize = (obj as DragDelta).packedValue
                lazyScrollbarModifier.dispatch(
                    1,
                    if (scrollConfig.axis == ScrollAxis.Horizontal) {
                        PackedOffset.withComponent(0.0f, 1, scrollbarSize)
                    } else {
                        PackedOffset.withComponent(0.0f, 2, scrollbarSize)
                    }
                )
                Unit
            }
            // The pending delta is read and zeroed before the callback runs, so each accumulated
            // delta is handed out once. If onDelta throws, the delta is not restored.
            15 -> {
                val configurationHandler = first as SizeConstants
                val onDelta = second as Function1<Any?, Any?>
                val pendingDelta = configurationHandler.pendingDelta
                configurationHandler.pendingDelta = 0.0f
                onDelta.invoke(pendingDelta)
                Unit
            }
            // FinishResult finishes the activity found from the context, or does nothing if none
            // is found. NavigateHomeResult navigates to the home route. Any other ActionResult
            // subtype throws NoWhenBranchMatchedException.
            16 -> {
                val context2 = first as Context
                val dataHolder = second as DataHolder
                val result = obj as ActionResult
                when (result) {
                    is FinishResult -> {
                        val activity = ShareHelper.findActivity(context2)
                        activity?.finish()
                    }
                    is NavigateHomeResult -> dataHolder.navigate(HomeRoute.route(), ActionLambda(25))
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Runs only when the argument is true. A missing PersonalDetails or a null
            // biometric_id both become an empty id. The route segment is then picked in one of
            // three ways. An id equal to the literal "{userId}" text gets a fixed prefix before
            // its encoded form. An empty id uses a fixed segment with no encoding. Any other id is
            // encoded by RouteArgEncoder.
            17 -> {
                val dataHolder2 = first as DataHolder
                val composeState = second as ComposeState
                if (obj as Boolean) {
                    val value = composeState.value as PersonalDetails?
                    var biometricId: String? = null
                    if (value != null) {
                        biometricId = value.biometric_id
                    }
                    if (biometricId == null) {
                        biometricId = ""
                    }
                    ActionUtils.navigateTo(
                        dataHolder2,
                        RouteBuilder.fromPath(
                            "selfie_authentication_screen/" + (if ("{userId}" == biometricId) {
                                "%02def%03" + RouteArgEncoder.encode(biometricId)
                            } else if (biometricId.isEmpty()) {
                                "%02%03"
                            } else {
                                RouteArgEncoder.encode(biometricId)
                            })
                        )
                    )
                }
                Unit
            }
            // The click handler receives the commission amount first and the product type second.
            18 -> {
                val onItemClick = first as Function2<Any?, Any?, Any?>
                val commission = second as CommissionByProductType
                val commissionUsd = obj as Float
                onItemClick.invoke(commissionUsd, commission.productType)
                Unit
            }
            // "All" is always prepended to the campaign types, so the list holds one item more
            // than the state. For example, types [A, B] give 3 items. The same list feeds both the
            // key lambda and the item content, so keys and content stay aligned by index.
            19 -> {
                val stateFlow = first as ComposeState
                val listState = second as CampaignsViewModel
                val listScope = obj as ListContentScope
                val campaignTypes = listOf("All") + (stateFlow.value as CampaignsState).campaignTypes
                val size = campaignTypes.size
                val itemKeys = ListItemLambda(1, campaignTypes)
                val itemContent = HomeScreenContent(campaignTypes, listState, stateFlow, 7)
                val content = ComposableBlock(true, 802480018, itemContent)
                (listScope as ListIntervalContent).items(size, null, itemKeys, content)
                Unit
            }
            // Both offsets are rounded to whole pixels through the placer. An rtlAware node uses
            // placeRelative; otherwise place is called with 0.0f as its last argument.
            20 -> {
                val shiftNode = first as ShiftNode
                val item = second as MeasuredItem
                val placer = obj as ItemPlacer
                if (shiftNode.rtlAware) {
                    val offsetX = shiftNode.offsetX
                    ItemPlacer.placeRelative(
                        placer,
                        item,
                        LayoutUtils.toRoundedPx(placer, offsetX),
                        LayoutUtils.toRoundedPx(placer, shiftNode.offsetY)
                    )
                } else {
                    val offsetX = shiftNode.offsetX
                    placer.place(
                        item,
                        LayoutUtils.toRoundedPx(placer, offsetX),
                        LayoutUtils.toRoundedPx(placer, shiftNode.offsetY),
                        0.0f
                    )
                }
                Unit
            }
            // The offset is computed on each placement by calling offsetProvider with the placer.
            // The packed int offset is split into x from the high 32 bits and y from the low 32
            // bits. For example, 0x0000000A_00000014 gives x 10 and y 20.
            21 -> {
                val sizeProvider = first as ShiftProviderNode
                val item = second as MeasuredItem
                val placer = obj as ItemPlacer
                val size = (sizeProvider.offsetProvider.invoke(placer) as PackedIntOffset).packedValue
                if (sizeProvider.rtlAware) {
                    ItemPlacer.placeRelativeWithLayer(placer, item, (size shr 32).toInt(), (size and 0xffffffffL).toInt())
                } else {
                    ItemPlacer.placeWithLayer(placer, item, (size shr 32).toInt(), (size and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }
            // Same logic as case 20, but for a FixedShiftNode.
            22 -> {
                val sizeProvider2 = first as FixedShiftNode
                val item = second as MeasuredItem
                val placer = obj as ItemPlacer
                if (sizeProvider2.rtlAware) {
                    val offsetX = sizeProvider2.offsetX
                    ItemPlacer.placeRelative(
                        placer,
                        item,
                        LayoutUtils.toRoundedPx(placer, offsetX),
                        LayoutUtils.toRoundedPx(placer, sizeProvider2.offsetY)
                    )
                } else {
                    val offsetX = sizeProvider2.offsetX
                    placer.place(
                        item,
                        LayoutUtils.toRoundedPx(placer, offsetX),
                        LayoutUtils.toRoundedPx(placer, sizeProvider2.offsetY),
                        0.0f
                    )
                }
                Unit
            }
            // For an already attached view, requestApplyInsets runs right away so the new listener
            // receives the current insets. The count grows on every call, not just the first. The
            // returned DisposeAction carries the registry and the view.
            23 -> {
                val focusData = first as InsetsRegistry
                val view2 = second as View
                val wrapped = focusData.insetsCallback
                // Listeners are registered only for the first user of this view.
                if (focusData.usageCount == 0) {
                    ViewCompatBase.setInsetsListener(view2, wrapped)
                    if (view2.isAttachedToWindow) {
                        view2.requestApplyInsets()
                    }
                    view2.addOnAttachStateChangeListener(wrapped)
                    ViewTagCache.setAnimationCallback(view2, wrapped)
                }
                focusData.usageCount++
                DisposeAction(11, focusData, view2)
            }
            // Nothing happens unless the argument is true. The disposed flag is set before
            // onDispose runs, so code called from the callback already sees the disposed state.
            24 -> {
                val onDispose = first as Function0<*>
                val isDisposed = second as MutableState2
                if (obj as Boolean) {
                    isDisposed.value = true
                    onDispose.invoke()
                }
                Unit
            }
            // The two items are stacked at x 0. The second item's y equals the first item's
            // height, so a first item 40 pixels high puts the second at y 40.
            25 -> {
                val fillPainter2 = first as MeasuredItem
                val strokePainter = second as MeasuredItem
                val placer = obj as ItemPlacer
                ItemPlacer.placeRelative(placer, fillPainter2, 0, 0)
                ItemPlacer.placeRelative(placer, strokePainter, 0, fillPainter2.height)
                Unit
            }
            // Only segments with both a tag and data are checked. For each one, the annotation
            // ranges of that tag at exactly the given offset are looked up, and the first match
            // goes to its onClick. Several segments can fire for one offset; segments without a
            // match or an onClick are skipped.
            26 -> {
                val segments = first as ArrayList<*>
                val layoutResult = second as TextAnnotations
                val offset3 = obj as Int
                for (segment in segments as Iterable<HighlightSegment>) {
                    val tag = segment.tag
                    if (tag != null && segment.data != null) {
                        val range = layoutResult.rangesFor(offset3, offset3, tag).firstOrNull() as AnnotatedRange?
                        if (range != null) {
                            val onClick = segment.onClick
                            onClick?.invoke(range)
                        }
                    }
                }
                Unit
            }
            // Input of up to six characters is forwarded and longer input is dropped. The keyboard
            // is hidden only at exactly six characters and only when a controller exists. For
            // example, "12345" is forwarded with the keyboard kept, "123456" is forwarded and
            // hides it, and "1234567" is ignored.
            27 -> {
                val longTapAtTime = first as Function1<Any?, Any?>
                val overridePinButtonClicked2 = second as KeyboardController?
                val password = obj as String
                if (password.length <= 6) {
                    longTapAtTime.invoke(password)
                }
                if (password.length == 6 && overridePinButtonClicked2 != null) {
                    (overridePinButtonClicked2 as DefaultKeyboardController).hide()
                }
                Unit
            }
            // The card data read from state must be non-null, or the !! throws
            // NullPointerException before any coroutine starts. The input, view model and card are
            // passed to the multi-step lambda run through runCoroutine.
            28 -> {
                val sendVerificationCode: BaseViewModel = first as PaymentViewModel
                val cardData = second as ComposeState
                val paymentInput = obj as PaymentInput
                val value = cardData.value as CardData?
                sendVerificationCode.runCoroutine(
                    MultiStepSuspendLambda(paymentInput, sendVerificationCode, value!!, null, 8)
                )
                Unit
            }
            else -> {
                val lineProvider = first as GridLineProvider
                val slotSizer: SlotSizer = second as GridSlotSizer
                val line = lineProvider.lineAt(obj as Int)
                var index = line.firstIndex
                val spans = line.spans
                val arrayList = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
                val size = spans.size
                var childrenMainAxisSize = 0
                for (i in 0 until size) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val itemIndex: Int = index
                    val constraints = slotSizer.constraintsFor(childrenMainAxisSize, span)
                    arrayList.add(Pair(itemIndex, PackedConstraints(constraints)))
                    index++
                    childrenMainAxisSize += span
                }
                arrayList
            }
        }
    }
}
