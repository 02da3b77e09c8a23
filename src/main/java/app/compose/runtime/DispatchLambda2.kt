/*
 * Packs many small callbacks into one function type: kind selects a branch at each call, target is
 * cast to that branch's receiver and message to its argument. Branches range from composition
 * bookkeeping and recomposer shutdown to serialization, plugin installation, scroll clamping,
 * semantics, closing resources and drawing. The result is the branch's own value, or Unit for
 * branches run only for their effect. A wrong pairing of kind and target fails with a
 * ClassCastException at the first cast.
 */
package app.compose.runtime

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.n0_2
import attributes.AttributeMap
import callbacks.FactoryLambda
import camera.StreamState
import cameraui.CameraState
import client.ClientScope
import collection.MutableItemSet
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel
import com.symelix.qwilihub.ui.sell.mall.onSearchQueryChangedFromSearch
import com.melvadex.compose.components.c
import com.melvadex.compose.selfie.enhanced.h
import com.melvadex.viewmodel.SmartSelfieEnhancedViewModel
import coroutines.CancellationHelpers
import drawing.CanvasScope
import drawing.DrawContentScope
import editing.CommitTextOp
import editing.ComposingRegionOp
import editing.DeleteAllOp
import editing.DeleteCodePointsOp
import editing.DeleteSurroundingOp
import editing.FinishComposingOp
import editing.SelectionOp
import editing.SetComposingTextOp
import editing.TextEditOp
import filesystem.DelegatingFileSystem
import filesystem.FilePath
import fonts.FontRequest
import fonts.FontResolver
import geometry.RoundedBounds
import graphics.CanvasInterop
import icons.IconContent
import kotlinx.serialization.descriptors.SerialDescriptor
import layers.LayerContent
import app.ui.state.LayoutUtils
import mapmodel.MapMarker
import maps.MapItem
import maps.MapState
import maps.MarkerItem
import okhttp3.ResponseBody
import plugins.PluginRegistry
import plugins.PluginSpec
import refresh.ReloadLambda
import refresh.ResultRefreshViewModel
import result.ActionResult
import result.ActionResultFailure
import result.ActionResultSuccess
import semantics.NavigationScope
import semantics.PropertyMap
import semantics.SemanticsHelpers
import serialbuilders.DescriptorBuilder
import serializers.SingletonSerializer
import snapshot.ReadTracked
import app.dispatch2.SpendViewModel
import streams.ByteChannelHandle
import app.core2.ContentType
import textfield.ScrollPosition
import textselection.CursorHandleState
import textselection.HandleAnchor
import textselection.HandleInfo
import textselection.HandleSemantics
import transfer.TransferReloadLambda
import transfer.TransferViewModel
import upload.CompletionTracker

class DispatchLambda2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The extra argument is ignored; only target and kind are kept.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: Any?): Any? {
        // Kinds above 28 reach the last branch, which draws a Drawable.
        return when (kind) {

            // Gives a movable reference's anchor index in the resolver's table; ProviderResolver
            // uses this as the sort key for providers.
            0 -> (target as ProviderResolver).composer.anchorIndex((message as MovableReference).anchor)

            1 -> {
                // True when the pending move refers to a reference equal to the target.
                val reference = target as MovableReference
                (message as PendingMove).reference == reference
            }

            2 -> {
                ((target as SessionHandle) as ComposeSession).record(message)
                Unit
            }

            3 -> {
                val recomposer = target as RecomposerRuntime
                val cause = message as Throwable?
                val effectCause = CancellationHelpers.create("Recomposer effect job completed", cause)
                // Under the lock: with a runner job, the phase moves to ShuttingDown, the job is
                // cancelled with the wrapped cause, any pending continuation is cleared and a
                // completion callback gets the original cause; without one, the wrapped cause is
                // stored and the phase goes straight to ShutDown.
                synchronized(recomposer.lock) {
                    val currentEffectJob = recomposer.runnerJob
                    if (currentEffectJob != null) {
                        recomposer.phase.updateState(null, RecomposerPhase.ShuttingDown)
                        currentEffectJob.cancel(effectCause)
                        recomposer.pendingContinuation = null
                        currentEffectJob.invokeOnCompletion(RecomposerCallback(1, recomposer, cause))
                    } else {
                        recomposer.closeCause = effectCause
                        recomposer.phase.updateState(null, RecomposerPhase.ShutDown)
                    }
                }
                Unit
            }

            4 -> {
                val transaction = target as MutableItemSet
                if (message is ReadTracked) {
                    // Read-tracked values are marked before being added; other values are added
                    // unchanged.
                    message.markRead(4)
                }
                transaction.add(message)
                Unit
            }

            5 -> {
                (target as n0_2).k(ProductsViewModel.filterBasketProducts(message as List<Nothing>))
                Unit
            }

            6 -> {
                val viewModel = target as SpendViewModel
                // Only the cast checks the result; refresh runs after success and failure alike.
                message as ActionResult
                viewModel.refresh()
                Unit
            }

            7 -> {
                // Copies the serializer's class annotations onto the descriptor builder.
                val filters = target as SingletonSerializer
                (message as DescriptorBuilder).annotations = filters.classAnnotations
                Unit
            }

            8 -> {
                val descriptor = target as SerialDescriptor
                val index = message as Int
                "${descriptor.f(index)}: ${descriptor.i(index).a()}"
            }

            9 -> {
                val mediaSource = target as CameraState
                // isStreaming turns true only for STREAMING; a null state or any other state sets
                // it false.
                val state = message as StreamState?
                mediaSource.isStreaming.value = state == StreamState.STREAMING
                Unit
            }

            // Returns the group at that index, which the standard library gives as null when the
            // group took no part in the match.
            10 -> (target as MatchGroupCollection)[message as Int]

            11 -> {
                val state = target as FontResolver
                val key = message as FontRequest
                // Same request without a font family.
                state.resolve(FontRequest(null, key.weight, key.style, key.synthesis, key.cacheKey)).value
            }

            12 -> {
                val netProcessor = target as MapState
                val owner = message as MapMarker
                // Returns the first marker item whose marker equals the message, or null when none
                // does; items of other types are passed over.
                netProcessor.items.firstOrNull {
                    val item = it as MapItem
                    item is MarkerItem && item.marker == owner
                } as MarkerItem?
            }

            // Kinds 13 to 16 only forward target and message to the named functions and return
            // their results.
            13 -> onSearchQueryChangedFromSearch(target as ProductsViewModel, message as String)

            14 -> c(target as Bitmap, message as TripSelectionViewModel)

            15 -> h(target as RoundedBounds, message as DrawContentScope)

            16 -> SmartSelfieEnhancedViewModel.n(target as SmartSelfieEnhancedViewModel, message as Throwable)

            17 -> {
                val builder = target as CursorHandleState
                val scope = message as NavigationScope
                // Publishes cursor handle info at the builder's current position with a middle
                // anchor.
                val handleKey = HandleSemantics.handleInfoKey
                (scope as PropertyMap).set(
                    handleKey,
                    HandleInfo(
                        ContentType.Cursor,
                        builder.position(),
                        HandleAnchor.Middle,
                        true,
                    )
                )
                Unit
            }

            18 -> {
                val controller = target as ScrollPosition
                // Returns the delta actually applied after clamping, for example offset 90,
                // maximum 100 and delta 25 give 10 and leave the offset at 100, while delta -120
                // gives -90 and offset 0.
                var appliedDelta = message as Float
                val startTransitionScope = controller.offset
                val updatedOffset = startTransitionScope.floatValue + appliedDelta
                val maximum = controller.maximum
                // Clamp the new offset to the range [0, maximum].
                when {
                    updatedOffset > maximum.floatValue -> appliedDelta =
                        maximum.floatValue - startTransitionScope.floatValue

                    updatedOffset < 0f -> appliedDelta = -startTransitionScope.floatValue
                }
                startTransitionScope.floatValue = startTransitionScope.floatValue + appliedDelta
                appliedDelta
            }

            19 -> {
                val storeKey = target as PluginSpec
                val actionContext = message as ClientScope
                // The installed-plugin map is created on first use under its registry key.
                val installedPlugins = actionContext.attributes.computeIfAbsent(
                    PluginRegistry.installedPluginsKey,
                    FactoryLambda(6),
                ) as AttributeMap
                // A configuration must already be registered under the plugin's key; a missing one
                // throws here before anything is installed.
                val configuration = actionContext.config.pluginConfigurations.get(storeKey.key)!!
                val pluginData = storeKey.prepare(configuration as (Any?) -> Unit)
                storeKey.install(pluginData, actionContext)
                // The prepared data is recorded only after install returns, so a throwing install
                // leaves no entry.
                installedPlugins.put(storeKey.key, pluginData)
                Unit
            }

            20 -> {
                val scope = target as ByteChannelHandle
                // The cause is not used; the channel is closed in every case.
                val cause = message as Throwable?
                scope.close()
                Unit
            }

            21 -> {
                val parent = target as TextEditOp
                val subject = message as TextEditOp
                // The entry that is the parent itself is marked with an arrow, the rest are
                // indented three spaces.
                val prefix = if (parent === subject) " > " else "   "
                val builder = LayoutUtils.startBuilder(prefix)
                // Text commands report only text length and cursor position, not the text itself;
                // unknown subclasses are named by class, or as anonymous when no simple name
                // exists.
                val commandDescription = when (subject) {
                    is CommitTextOp -> "CommitTextCommand(text.length=${subject.annotatedText.text.length}," +
                            " newCursorPosition=${subject.newCursorPosition})"

                    is SetComposingTextOp -> "SetComposingTextCommand(text.length=${subject.annotatedText.text.length}," +
                            " newCursorPosition=${subject.newCursorPosition})"

                    is ComposingRegionOp -> subject.toString()
                    is DeleteSurroundingOp -> subject.toString()
                    is DeleteCodePointsOp -> subject.toString()
                    is SelectionOp -> subject.toString()
                    is FinishComposingOp -> "FinishComposingTextCommand()"
                    is DeleteAllOp -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${subject::class.simpleName ?: "{anonymous EditCommand}"}"
                }
                builder.append(commandDescription).toString()
            }

            22 -> {
                val imageReference = target as CompletionTracker
                // Only a success marks the tracker completed; a failure leaves it as it was, and
                // any other result type throws.
                when (message as ActionResult) {
                    is ActionResultFailure -> Unit
                    is ActionResultSuccess -> imageReference.completed.updateState(null, true)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            23 -> {
                val layer = target as LayerContent
                // The canvas scope is only cast; drawing goes through the layer's own drawContent.
                message as CanvasScope
                layer.drawContent()
                Unit
            }

            24 -> {
                val controller = target as ResultRefreshViewModel
                // A success starts a reload coroutine on the view model; a failure does nothing.
                when (message as ActionResult) {
                    is ActionResultFailure -> Unit
                    is ActionResultSuccess -> controller.runCoroutine(ReloadLambda(controller, null, 2))
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            // Forwards the path with the operation name listRecursively.
            25 -> (target as DelegatingFileSystem).onPathResult(message as FilePath, "listRecursively")

            26 -> {
                val transfer = target as TransferViewModel
                // As with kind 24, only success starts a reload, here a transfer reload.
                when (message as ActionResult) {
                    is ActionResultFailure -> Unit
                    is ActionResultSuccess -> transfer.runCoroutine(
                        TransferReloadLambda(
                            transfer,
                            null,
                            0
                        )
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            27 -> {
                val target = target as IconContent
                val scope = message as NavigationScope
                SemanticsHelpers.setDescription(scope, target.description)
                SemanticsHelpers.setRole(scope, 5)
                Unit
            }

            28 -> {
                // The cause is ignored; the response body is closed whatever it is.
                val file = target as ResponseBody
                val cause = message as Throwable?
                file.close()
                Unit
            }

            else -> {
                // Bounds start at 0,0 and truncate the float size, for example width 300.7 becomes
                // 300; drawing goes to the native canvas behind the draw context.
                val source = target as Drawable
                val scope = message as CanvasScope
                val drawArea = scope.drawContext.canvas
                // The packed size holds the width in the upper and the height in the lower 32 bits.
                source.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.packedSize shr 32).toInt()).toInt(),
                    Float.fromBits((scope.packedSize and 0xffffffffL).toInt()).toInt(),
                )
                source.draw(CanvasInterop.nativeCanvasOf(drawArea))
                Unit
            }
        }
    }
}
