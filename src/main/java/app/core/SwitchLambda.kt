/*
 * Packs several two-argument callbacks into one Function2 and picks the body by kind: page-hint
 * updates, composable bodies that render or skip, a visibility check, a modifier fold step and a
 * list item callback. target is cast per kind, so a mismatched target fails on the first invoke.
 * The composable kinds take a Composer and an Int and return Unit, kind 2 returns a Boolean, and
 * kind 3 returns a Modifier2.
 */
package app.core

import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.animation.ExitScope
import app.animation.VisibilityState
import app.compose.lambda.ComposableBlock
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.ComposeProvider
import app.compose.runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import app.compose.runtime.ValueState
import app.layout.ListLayout
import app.list.ListItem
import app.render.DefaultTextStyleHolder
import app.render.LocalColors
import app.render.ThemeStyles
import app.screen.PrimaryPane
import app.screen.SecondaryPane
import app.screen.SemanticsDefaults
import app.ui.ComposableContent
import app.ui.ScreenContent
import app.ui.modifier.ComposedElement
import app.ui.modifier.Modifier2
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierElement
import app.ui.modifier.ModifierFactory
import kotlin.jvm.internal.Lambda
import org.bouncycastle.jcajce.provider.asymmetric.dh.StyleMerger

class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * The Int between target and kind is dropped.
     */
    constructor(target: ComposableContent, ignored: Int, kind: Int) : this(target, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val prependHint = p1 as HintHolder
                val appendHint = p2 as HintHolder
                val pair = target as PageHint
                // The prepend and append holders are checked independently, so one hint can
                // replace and publish to both, to one or to neither.
                if (HintRules.shouldReplace(pair, prependHint.value, UpdateHelpContinuation.PREPEND)) {
                    prependHint.value = pair
                    prependHint.updates.publish(pair)
                }
                if (HintRules.shouldReplace(pair, appendHint.value, UpdateHelpContinuation.APPEND)) {
                    appendHint.value = pair
                    appendHint.updates.publish(pair)
                }
                return Unit
            }
            1 -> {
                val composer2 = p1 as Composer
                // Skips only when the masked flags equal 2 and the composer reports skipping: p2
                // of 2 gives 2 and may skip, while p2 of 3 gives 3 and always renders.
                if (((p2 as Number).toInt() and 11) == 2 && (composer2 as ComposerImpl).isSkipping()) {
                    composer2.skipToGroupEnd()
                } else {
                    val defaultStyle = DefaultTextStyleHolder.style
                    val local = LocalColors.local
                    // The body style of the consumed theme is merged with the default style before
                    // being handed, together with the block, to provide.
                    ComposeHelpers.provide(StyleMerger.merge(
                        ((composer2 as ComposerImpl).consume(local) as ThemeStyles).bodyStyle(),
                        defaultStyle
                    ), (target as ComposableBlock), composer2, 8)
                }
                return Unit
            }
            2 -> {
                val lhs = p1 as VisibilityState?
                val f = p2 as VisibilityState?
                val f2 = VisibilityState.PostExit
                // True only when both states are PostExit by identity and the exit scope is not
                // running; null on either side gives false.
                return lhs === f2 && f === f2 && !(target as ExitScope).state.running
            }
            3 -> {
                val acc = p1 as Modifier2
                // Works as a fold step: a composed element is first expanded by calling its
                // factory with this composer, then appended to the accumulator, and plain elements
                // are appended unchanged.
                var element: Modifier2 = p2 as ModifierElement
                val composer3 = target as Composer
                if (element is ComposedElement) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.factory as Function3<Any?, Any?, Any?, Any?>
                    element = ModifierFactory.build(
                        composer3,
                        factory.invoke(ModifierCompanion, composer3, 0) as Modifier2
                    )
                }
                return acc.then(element)
            }
            4 -> {
                val composer4 = p1 as Composer
                val c = (p2 as Number).toInt()
                // c of 2 gives changed false and low bit 0, and c of 3 gives changed true and low
                // bit 1; shouldExecute then chooses between rendering and skipping.
                val changed = (c and 3) != 2
                val negativeLambda = c and 1
                val x2 = composer4 as ComposerImpl
                if(x2.shouldExecute(negativeLambda, changed)){
                    (target as ComposableContent).render(x2, 0)
                }else{
                    x2.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 5, 8 and the default call render on their target with changedFlags(1),
            // whatever p2 holds.
            5 -> {
                val composer5 = p1 as Composer
                (p2 as Number).toInt()
                (target as ScreenContent).render(composer5, ComposeHelpers.changedFlags(1))
                return Unit
            }
            6 -> {
                val index = (p1 as Number).toInt()
                val item = p2 as ListItem
                (target as ListLayout).onItem(index, item)
                return Unit
            }
            7 -> {
                val x2 = p1 as Composer
                val c = (p2 as Number).toInt()
                val changed = (c and 3) != 2
                val negativeLambda = c and 1
                val x3 = x2 as ComposerImpl
                if(x3.shouldExecute(negativeLambda, changed)){
                    // Uses the same flag test as kind 4, and later compositions reuse the
                    // remembered semantics lambda instead of reassigning it.
                    var x4 = x3.rememberedValue()
                    // 首次组合时记住默认的语义属性
                    if(x4 === ComposerCompanion.empty){
                        x4 = SemanticsDefaults.clearProperties
                        x3.updateRememberedValue(x4)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties2 = x4 as Function1<SemanticsPropertyReceiver, Unit>
                    val x5 = AppendedSemanticsElement(properties2, false)
                    // The content is read from the current value of target on each execution, so a
                    // change to that state changes what is laid out.
                    ComposeProvider.layout(x5, (target as ValueState).getValue() as Function2<*, *, *>, x3, 0)
                }else{
                    x3.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer6 = p1 as Composer
                (p2 as Number).toInt()
                (target as PrimaryPane).render(composer6, ComposeHelpers.changedFlags(1))
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (target as SecondaryPane).render(composer, ComposeHelpers.changedFlags(1))
                return Unit
            }
        }
    }
}
