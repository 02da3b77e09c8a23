/*
 * Composes a box-style layout node whose content is supplied by
 * HelpRepository.provideContentStyle. The node gets a top-start, non-propagating measure policy,
 * the current composition locals, a key hash and a materialized modifier. A RenderAction built
 * from scope is remembered and wrapped around the incoming modifier. The whole call is skipped
 * when the composer reports nothing to re-run.
 */
package app.ui3

import animation.AnimatedState
import layout.BoxMeasurePolicies
import node.ComposeNodes
import render.RenderAction
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.ComposeState
import app.compose.runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import support.CompositeKeys
import app.db.query.FontStyle
import ui.Alignments
import ui.Modifier
import ui.ModifierFactory
import kotlin.jvm.functions.Function3

class ComposeContentLambda(
    scope: AnimatedState,
    @JvmField val sizeKey: Long,
    @JvmField val style: FontStyle,
    @JvmField val content: Function2<Composer, Int, Unit>,
) : Function3<Modifier, Composer, Int, Unit> {
    @JvmField
    val scope: ComposeState = scope

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x6 hold the modifier's change state. When they are zero the state is unknown, so
        // the composer compares the modifier: for example, changed=0 with a new modifier gives
        // dirty=0x4, and with the same modifier gives 0x2.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(modifier)) 0x4 else 0x2
        }

        val impl = composer as ComposerImpl
        // dirty=0x12 (unchanged modifier, no force bit) passes false as the second argument. When
        // shouldExecute then returns false, the group is skipped and the previous output stays.
        if (!impl.shouldExecute(dirty and 0x1, (dirty and 0x13) != 0x12)) {
            impl.skipToGroupEnd()
            return
        }

        val state = scope
        val stateChanged = impl.changed(state)
        var action = impl.rememberedValue()
        // The action is rebuilt only when scope differs from the previous composition or nothing
        // has been remembered yet. Otherwise the same RenderAction instance is reused across
        // recompositions.
        if (stateChanged || action === ComposerCompanion.Empty) {
            action = RenderAction(state, 2)
            impl.updateRememberedValue(action)
        }
        @Suppress("UNCHECKED_CAST")
        val withHandlers = androidx.compose.ui.graphics.a.a(modifier, action as (Any?) -> Unit)

        // Emits a layout node that hosts the content
        val measurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
        val keyHash = ComposeHelpers.currentKeyHash(impl)
        val localMap = impl.currentCompositionLocalMap()
        val finalModifier = ModifierFactory.materialize(impl, withHandlers)
        val factory = ComposeNodes.factory
        impl.startReusableNode()
        // On first composition a fresh node comes from the factory. During recomposition the
        // existing node is kept and only its properties are reapplied below.
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        ComposeHelpers.applyToNode(impl, measurePolicy, ComposeNodes.setMeasurePolicy)
        ComposeHelpers.applyToNode(impl, localMap, ComposeNodes.setLocalMap)
        val setKeyHash = ComposeNodes.setKeyHash
        // The key hash is written only on insertion or when it differs from the value held by the
        // composer, which avoids redundant node updates.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeys.update(keyHash, impl, keyHash, setKeyHash)
        }
        ComposeHelpers.applyToNode(impl, finalModifier, ComposeNodes.setModifier)

        HelpRepository.provideContentStyle(sizeKey, style, content, impl, 0)
        // Closes the node opened by startReusableNode after its content has been emitted, so the
        // content ends up inside this node.
        impl.end(true)
    }
}
