/*
 * Packs four composable bodies behind one three-argument function, where the second argument is
 * the composer, the third holds the changed bit flags, and mode picks the body. Each body caches
 * objects in the composer's remembered slots and recreates them only when the slot is empty or a
 * checked input changed. Mode 0 builds a pointer-input element with a disposable cleanup and a
 * handler. Mode 1 animates a derived packed value and hands a reader to a modifier block. Mode 2
 * rebuilds and draws a context-menu item list, and mode 3 draws an option row with a check icon
 * when the row is selected.
 */
package app.core2

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.compose.runtime.ComposeEffect
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.ComposeState
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import app.compose.runtime.DispatchLambda3
import app.compose.runtime.MutableState2
import app.compose2.ContextMenuColors
import app.compose2.ContextMenuItemList
import app.coroutine.TaskScope
import app.coroutine2.ResumableLambda
import app.dispatch.CloseNode
import app.dispatch.EmptyPathData
import app.dispatch.ImageVectorBuilder
import app.dispatch.LineToNode
import app.dispatch.MoveToNode
import app.dispatch.PackedLong
import app.dispatch.PathNode
import app.dispatch.RelativeLineToNode
import app.graphics.ColorDefaults
import app.graphics.SolidBrush
import app.layout.SpacerLayout
import app.misc.ScopeHolder
import app.render.AlertDialog2
import app.render.Button2
import app.ui.defaults.ViewDefaults
import app.ui.modifier.Modifier2
import app.ui.selection.OptionState
import app.ui2.AnimatedOffset
import com.symelix.qwilihub.ui.sell.mall.StateReader
import kotlin.coroutines.EmptyCoroutineContext

class ComposeWrapper3(
    @JvmField val mode: Int,
    @JvmField val block: Any?,
    @JvmField val value: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Takes value before block but stores them in the primary order, with mode fixed to 1.
     */
    constructor(value: () -> Any?, block: (Any?) -> Any?) : this(1, block, value)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val composer = p2 as ComposerImpl
        // The first argument is not used by any mode.
        val changed = (p3 as Number).toInt()
        return when (mode) {
            0 -> pointerInput(composer)
            1 -> animatedModifier(composer)
            2 -> menuContent(changed, composer)
            else -> composer2(changed, composer)
        }
    }

    private fun pointerInput(composer: ComposerImpl): Any {
        val key = value as ScopeHolder
        // Each rememberedValue call below pairs with the updateRememberedValue after it, and the
        // calls run in the same sequence on every composition: scope, saved state, cleanup,
        // handler.
        composer.startGroup(-102778667)
        var context = composer.rememberedValue()
        // The coroutine scope is created once, on first composition, and reused afterwards.
        if (context === ComposerCompanion.empty) {
            context = ComposeEffect.createScope(EmptyCoroutineContext, composer)
            composer.updateRememberedValue(context)
        }
        val scope = context as TaskScope
        var previous = composer.rememberedValue()
        if (previous === ComposerCompanion.empty) {
            previous = ComposeHelpers.mutableStateOf(null)
            composer.updateRememberedValue(previous)
        }
        val saved = previous as MutableState2
        val currentBlock = ComposeHelpers.rememberUpdated(block as (Any?) -> Any?, composer)
        val keyChanged = composer.changed(key)
        var cleanup = composer.rememberedValue()
        // A new cleanup is made whenever key changes, so the disposable effect below always holds
        // the current key and saved state.
        if (keyChanged || cleanup === ComposerCompanion.empty) {
            cleanup = DispatchLambda3(15, saved, key)
            composer.updateRememberedValue(cleanup)
        }
        ComposeEffect.disposableEffect(key, cleanup as (Any?) -> Unit, composer)
        // The non-short-circuit or makes every changed call run each time, even after an earlier
        // one has already returned true.
        val handlerChanged = composer.changedInstance(scope) or composer.changed(key) or composer.changed(currentBlock)
        var handler = composer.rememberedValue()
        if (handlerChanged || handler === ComposerCompanion.empty) {
            handler = InteractionPointerHandler(scope, saved, key, currentBlock)
            composer.updateRememberedValue(handler)
        }
        // The element is keyed by the same holder as the effect and carries the cached handler.
        val element = SuspendPointerInputElement(
            value as ScopeHolder,
            null,
            null,
            handler as PointerInputEventHandler,
        )
        composer.end(false)
        return element
    }

    private fun animatedModifier(composer: ComposerImpl): Any? {
        composer.startGroup(759876635)
        val source = value as () -> Any?
        var delegate = composer.rememberedValue()
        // The derived state is remembered once, so on later compositions source is read through
        // the same derived object instead of being wrapped again.
        if (delegate === ComposerCompanion.empty) {
            delegate = ComposeHelpers.derivedStateOf(source)
            composer.updateRememberedValue(delegate)
        }
        val delegatedValue = delegate as ComposeState
        var context = composer.rememberedValue()
        // AnimatedOffset is created once, seeded with the derived value's packed bits at that
        // moment and with the converter and threshold from ViewDefaults.
        if (context === ComposerCompanion.empty) {
            val packedValue = (delegatedValue.value as PackedLong).packed
            val focused = PackedLong(packedValue)
            val none = ViewDefaults.typeConverter
            val fallback = ViewDefaults.threshold
            context = AnimatedOffset(focused, none, PackedLong(fallback))
            composer.updateRememberedValue(context)
        }
        val focusState = context as AnimatedOffset
        val focusChanged = composer.changedInstance(focusState)
        var handler = composer.rememberedValue()
        // The effect body is rebuilt only when the AnimatedOffset instance differs from the
        // previous one.
        if (focusChanged || handler === ComposerCompanion.empty) {
            handler = ResumableLambda(delegatedValue, focusState, null, 15)
            composer.updateRememberedValue(handler)
        }
        // Because the key is Unit, the effect is launched once and keeps running across
        // recompositions.
        ComposeEffect.launchedEffect(composer, Unit, handler as (Any?, Any?) -> Any?)
        val target = focusState.valueState
        val modifierBlock = block as (Any?) -> Any?
        val targetChanged = composer.changed(target)
        var reader = composer.rememberedValue()
        // The reader is replaced when the target state object changes; the modifier block receives
        // it as a lambda, and its result becomes the result of this call.
        if (targetChanged || reader === ComposerCompanion.empty) {
            reader = StateReader(target, 2)
            composer.updateRememberedValue(reader)
        }
        val result = modifierBlock(reader as () -> Any?)
        composer.end(false)
        return result
    }

    private fun menuContent(changed: Int, composer: ComposerImpl): Any? {
        // Runs the body only when shouldExecute allows it for these changed bits; otherwise the
        // whole group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            var loadingIndicator = composer.rememberedValue()
            if (loadingIndicator === ComposerCompanion.empty) {
                // One item list is kept across compositions and reused.
                loadingIndicator = ContextMenuItemList()
                composer.updateRememberedValue(loadingIndicator)
            }
            val holder = loadingIndicator as ContextMenuItemList
            val itemListBlock = block as (ContextMenuItemList) -> Unit
            val colors = value as ContextMenuColors
            // The list is cleared before the block refills it, so each composition starts empty
            // and items do not build up as duplicates.
            holder.items.clear()
            itemListBlock.invoke(holder)
            holder.content(colors, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun composer2(changed: Int, composer: ComposerImpl): Any? {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val current = block as String?
            val target = ((value as ComposeState).value as OptionState).selected
            // The row counts as selected when its string equals the option state's selected value,
            // including the case where both are null.
            if (current == target) {
                // Each branch opens a group with its own key, and the shared end call below closes
                // whichever group was opened.
                composer.startGroup(-201906643)
                // The check icon is built on first use and cached in a shared static field, so
                // later rows reuse the same vector.
                var icon = EmptyPathData.checkIcon
                if (icon == null) {
                    val vectorBuilder = ImageVectorBuilder(
                        name = "Filled.Check",
                        defaultWidth = 24.0f,
                        defaultHeight = 24.0f,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = false,
                    )
                    val painter = SolidBrush(ColorDefaults.fill)
                    val pathData = ArrayList<PathNode>(32)
                    // Path coordinates are in the 24 by 24 viewport declared above.
                    pathData.add(MoveToNode(9.0f, 16.17f))
                    pathData.add(LineToNode(4.83f, 12.0f))
                    pathData.add(RelativeLineToNode(-1.42f, 1.41f))
                    pathData.add(LineToNode(9.0f, 19.0f))
                    pathData.add(LineToNode(21.0f, 7.0f))
                    pathData.add(RelativeLineToNode(-1.41f, -1.41f))
                    pathData.add(CloseNode)
                    ImageVectorBuilder.addPath(vectorBuilder, pathData, painter)
                    icon = vectorBuilder.build()
                    EmptyPathData.checkIcon = icon
                }
                Button2.icon(icon, "", null, 0L, composer, 48, 12)
                // Adds a spacer sized 8.0f after the icon, before the text.
                SpacerLayout.spacer(composer, c_2.s(Modifier2, 8.0f))
            } else {
                composer.startGroup(-205634672)
            }
            composer.end(false)
            // The text is drawn in both branches; casting block to non-null String here throws if
            // it is null, even though the equality check above accepted null.
            AlertDialog2.text(
                block as String,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
