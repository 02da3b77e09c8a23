/*
 * Runs one of several composable content bodies, picked by kind, each taking a composer and a
 * change mask and casting content to its own input type. Every kind except 1 does its work only
 * when shouldExecute agrees and calls skipToGroupEnd otherwise. Kind 1 instead returns a label
 * inside its own group. Kinds 3, 4 and 5 emit a layout node with one shared sequence: build a
 * measure policy, capture the composite key hash and local map, materialize the modifier, create
 * or reuse the node, set policy, locals, key hash and modifier, then emit children.
 */
package app.compose.runtime

import androidx.compose.ui.semantics.AppendedSemanticsElement
import app.compose.helpers.NodeUpdates
import app.compose.layout.Arrangement
import app.compose.layout.BoxLayout
import app.compose.layout.BoxScopeInstance
import app.compose.layout.RowLayout
import app.compose.material3.BoxLayoutHolder
import app.compose.material3.DialogPadding
import app.compose.material3.TextComponent
import app.compose.material3.strings.Strings
import app.compose.runtime.internal.ContentLambda
import app.compose.ui.Alignment
import app.compose.ui.ComposedModifiers
import app.compose.ui.EmptyModifier
import app.compose.ui.Modifier
import app.compose.ui.node.ComposeNodeFactories
import app.ui.chat.ChatBlock
import app.ui.image.ImageHolder
import app.ui.semantics.DescriptionSemantics
import app.ui.shared.SemanticsLambda
import com.symelix.qwilihub.R

/** A Compose content lambda, boxed by kind. */
class ComposableLambda(val content: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> {
                val c = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // (changed and 3) != 2 is false only when bit 1 is set and bit 0 is clear. Changed
                // 2 gives false, while 0 or 3 gives true.
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The movable content is invoked with the current local map, null and false.
                    c.invokeMovableContentLambda(content as MovableContent<Any?>, c.currentCompositionLocalMap(), null, false)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val c = p1 as ComposerImpl
                (p2 as Number).toInt()
                // This kind does no skip check and returns the label instead of Unit.
                c.startReplaceableGroup(666084174)
                val ret0 = (content as ImageHolder).label
                c.end(false)
                ret0
            }
            2 -> {
                val c = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // The three-argument content is called with BoxScopeInstance as its scope and 0 as
                // its flags.
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (content as Function3<Any?, Any?, Any?, Any?>).invoke(BoxScopeInstance.INSTANCE, c, 0)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val c = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                val block = content as ChatBlock
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val tag = Strings.stringResource(c, R.string.m3c_dialog)
                    val padded = androidx.compose.foundation.layout.c_2.r(
                        block.modifier as Modifier, DialogPadding.start, 0.0f, DialogPadding.end, 10
                    )
                    // The semantics lambda is rebuilt only when the resolved dialog string differs
                    // from the remembered one.
                    val tagChanged = c.changed(tag)
                    var semantics = c.rememberedValue()
                    if (tagChanged || semantics === ComposerCompanion.Empty) {
                        semantics = DescriptionSemantics(tag, 9)
                        c.updateRememberedValue(semantics)
                    }
                    // The semantics element is appended after the padding, passing false as its
                    // second argument.
                    val m = padded.then(AppendedSemanticsElement(semantics as (Any?) -> Unit, false))
                    val measure = BoxLayout.rememberBox(Alignment.TopStart, true)
                    val keyHash = ComposeUtils.currentCompositeKeyHash(c)
                    val scope = c.currentCompositionLocalMap()
                    val mat = ComposedModifiers.materialize(c, m)
                    val ctor = ComposeNodeFactories.ctor
                    // A new node is created with the factory only while inserting. On later
                    // compositions the existing node is reused in place.
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(ctor)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.set(c, measure, ComposeNodeFactories.setMeasurePolicy)
                    ComposeUtils.set(c, scope, ComposeNodeFactories.setDensity)
                    val setCompositeKey = ComposeNodeFactories.setCompositeKey
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so an unchanged hash is not set again.
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, c, keyHash, setCompositeKey)
                    }
                    ComposeUtils.set(c, mat, ComposeNodeFactories.setModifier)
                    // The block's content is emitted with 0 as its flags and true as the last
                    // argument.
                    NodeUpdates.emitContent(0, block.content as ContentLambda, c, true)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val c = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val arrangement = Arrangement.Start
                    val rowContent = (content as BoxLayoutHolder).content
                    // The row policy uses start arrangement and centered vertical alignment, with
                    // 54 passed as its flags.
                    val col = RowLayout.measure(arrangement, Alignment.CenterVertically, c, 54)
                    val keyHash = ComposeUtils.currentCompositeKeyHash(c)
                    val scope = c.currentCompositionLocalMap()
                    val mat = ComposedModifiers.materialize(c, EmptyModifier.INSTANCE)
                    val ctor = ComposeNodeFactories.ctor
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(ctor)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.set(c, col, ComposeNodeFactories.setMeasurePolicy)
                    ComposeUtils.set(c, scope, ComposeNodeFactories.setDensity)
                    val setCompositeKey = ComposeNodeFactories.setCompositeKey
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, c, keyHash, setCompositeKey)
                    }
                    ComposeUtils.set(c, mat, ComposeNodeFactories.setModifier)
                    // The row content is called with BoxScopeInstance and 6 as its flags.
                    rowContent.invoke(BoxScopeInstance.INSTANCE, c, 6)
                    // end(true) closes the node group that startReusableNode opened for this row.
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val c = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var semantics = c.rememberedValue()
                    // The semantics lambda has no key, so it is built on first composition and
                    // then kept for the life of this slot.
                    if (semantics === ComposerCompanion.Empty) {
                        semantics = SemanticsLambda(17)
                        c.updateRememberedValue(semantics)
                    }
                    val p = AppendedSemanticsElement(semantics as (Any?) -> Unit, false)
                    // The state's value is read during this composition, so the content lambda it
                    // holds is fetched again on each pass.
                    val inner = content as MutableComposeState
                    val measure = BoxLayout.rememberBox(Alignment.TopStart, false)
                    val keyHash = ComposeUtils.currentCompositeKeyHash(c)
                    val scope = c.currentCompositionLocalMap()
                    val mat = ComposedModifiers.materialize(c, p)
                    val ctor = ComposeNodeFactories.ctor
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(ctor)
                    } else {
                        c.useNode()
                    }
                    ComposeUtils.set(c, measure, ComposeNodeFactories.setMeasurePolicy)
                    ComposeUtils.set(c, scope, ComposeNodeFactories.setDensity)
                    val setCompositeKey = ComposeNodeFactories.setCompositeKey
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, c, keyHash, setCompositeKey)
                    }
                    ComposeUtils.set(c, mat, ComposeNodeFactories.setModifier)
                    // The content lambda from the state goes to this call together with 0, the
                    // composer and true.
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, inner.value as Function2<*, *, *>, c, true)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val c = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The string content is shown as text, with every other parameter left at its
                    // zero or null value and 262142 passed unchanged as the final argument.
                    TextComponent.Text(
                        content as String, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0,
                        262142
                    )
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
