/*
 * Runs one of several composable bodies, picked by kind, each taking a first argument, a composer
 * and an int and casting content to what that body needs. Kinds 0, 2 and 3 emit UI and return
 * Unit. Kinds 2 and 3 first test the int as a change mask and call skipToGroupEnd when
 * shouldExecute says no. The other kinds open a replaceable group, compute a value and close the
 * group with end(false) before returning that value. Within each branch, remembered slots are read
 * in order with rememberedValue and tested against ComposerCompanion.Empty, so the sequence of
 * remember blocks must stay the same across compositions.
 */
package app.compose.runtime

import android.graphics.drawable.Drawable
import app.compose.animation.AnimateAsState
import app.compose.animation.AnimationSpecs
import app.compose.animation.Easings
import app.compose.animation.Transition
import app.compose.animation.Transitions
import app.compose.graphics.OffsetHolder
import app.compose.icons.ContentBlock
import app.compose.icons.DrawableContent
import app.compose.layout.LambdaWrapper
import app.compose.material3.SpringSpecs
import app.compose.material3.tokens.MotionToken
import app.compose.runtime.internal.ContentLambda
import app.compose.selection.BasicTextFieldState
import app.compose.selection.ClickLambda
import app.compose.selection.DispatchLambda
import app.compose.selection.MagnifierDefaults
import app.compose.sizing.OnSizeChange
import app.compose.sizing.SizeHolder
import app.db.query.TextRange
import app.compose.text.TextStyle
import app.compose.text.font.FontFamilyResolver
import app.compose.text.font.FontFamilyResolverImpl
import app.compose.text.font.FontWeight
import app.compose.textfield.MagnifierElement
import app.compose.textfield.TextLayoutCache
import app.core2.TextLayoutHolder
import app.compose.ui.Alignment
import app.compose.ui.ComposedModifiers
import app.compose.ui.EmptyModifier
import app.compose.ui.Modifier
import app.compose.ui.platform.UiLocals
import app.compose.unit.Density
import app.compose.unit.Dp
import app.compose.unit.LayoutDirection
import app.compose.unit.PackedSize
import app.ui.image.ImageHolder
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionMeasureLambda

/** Composable lambdas taking three arguments, selected by kind. */
class ComposableFactory(val content: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns this sentinel for a slot that has never been written, and every
        // remember block below tests for it by identity.
        val empty = ComposerCompanion.Empty
        return when (kind) {
            0 -> {
                // Only a null first argument passes this cast. The int is converted but not used,
                // and the content lambda gets 0 as its second argument whatever the caller passed.
                p1 as Void?
                val composer = p2 as Composer
                (p3 as Number).toInt()
                (content as ContentLambda).invoke(composer, 0)
                Unit
            }
            1 -> {
                p1 as Modifier
                val c = p2 as ComposerImpl
                (p3 as Number).toInt()
                // This group stays open through every step below and is closed by end(false) just
                // before the value is returned, so any early exit would leave it unbalanced.
                c.startReplaceableGroup(1582736677)
                val density = c.consume(UiLocals.LocalDensity) as Density
                val fontFamilyResolver = c.consume(UiLocals.LocalFontFamilyResolver) as FontFamilyResolver
                val layoutDirection = c.consume(UiLocals.LocalLayoutDirection) as LayoutDirection
                val key = content as TextStyle
                // The resolved style is rebuilt only on first composition or when the style object
                // or the layout direction ordinal changes, so flipping the direction from LTR to
                // RTL resolves it again.
                val changedKey = c.changed(key) or c.changed(layoutDirection.ordinal)
                var value = c.rememberedValue()
                if (changedKey || value === empty) {
                    value = TextRange.resolve(key, layoutDirection)
                    c.updateRememberedValue(value)
                }
                val merged = value as TextStyle
                val versionChanged = c.changed(fontFamilyResolver) or c.changed(merged)
                var cached = c.rememberedValue()
                if (versionChanged || cached === empty) {
                    // Null span attributes fall back to Normal weight, 0 for style and 65535 for
                    // synthesis, so a style with none of them set still gets a resolver call.
                    val spanStyle = merged.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
                    val fontStyle = spanStyle.fontStyle?.value ?: 0
                    val fontSynthesis = spanStyle.fontSynthesis?.value ?: 65535
                    // The resolver result is kept while both the resolver and the merged style
                    // compare equal, and is asked for again when either one changes.
                    cached = (fontFamilyResolver as FontFamilyResolverImpl).resolve(
                        fontFamily,
                        fontWeight,
                        fontStyle,
                        fontSynthesis,
                    )
                    c.updateRememberedValue(cached)
                }
                val visualText = cached as ComposeState
                var holder = c.rememberedValue()
                // The layout holder is created once per slot and afterwards mutated in place
                // rather than replaced.
                if (holder === empty) {
                    val version = visualText.value
                    val created = TextLayoutHolder()
                    holder = created
                    created.layoutDirection = layoutDirection
                    created.density = density
                    created.fontFamilyResolver = fontFamilyResolver
                    // The holder starts with the unresolved key style. On first composition the
                    // comparison below therefore also fires whenever merged differs from key, and
                    // it rebuilds minSize with merged.
                    created.style = key
                    created.typeface = version
                    created.minSize = TextLayoutCache.create(key, density, fontFamilyResolver)
                    c.updateRememberedValue(holder)
                }
                val layoutHolder = holder as TextLayoutHolder
                // The state value is read on every composition, so a new typeface version is
                // noticed here even when the other inputs stay the same.
                val version = visualText.value
                // A difference in any one of the five inputs rewrites all five fields and rebuilds
                // minSize. For example, a change in density alone still calls
                // TextLayoutCache.create with the current merged style.
                if (layoutDirection != layoutHolder.layoutDirection ||
                    density != layoutHolder.density ||
                    fontFamilyResolver != layoutHolder.fontFamilyResolver ||
                    merged != layoutHolder.style ||
                    version != layoutHolder.typeface
                ) {
                    layoutHolder.layoutDirection = layoutDirection
                    layoutHolder.density = density
                    layoutHolder.fontFamilyResolver = fontFamilyResolver
                    layoutHolder.style = merged
                    layoutHolder.typeface = version
                    layoutHolder.minSize = TextLayoutCache.create(merged, density, fontFamilyResolver)
                }
                // The policy is keyed on the holder's identity, not its fields. Because the holder
                // is mutated in place, the policy sees those updates through the shared holder
                // without being rebuilt.
                val changed = c.changedInstance(layoutHolder)
                var policy = c.rememberedValue()
                if (changed || policy === empty) {
                    policy = CollectionMeasureLambda(layoutHolder, 2)
                    c.updateRememberedValue(policy)
                }
                val ret0 = androidx.compose.ui.layout.a.b(EmptyModifier.INSTANCE, policy as Function3<*, *, *, *>)
                c.end(false)
                ret0
            }
            2 -> {
                val color = (p1 as OffsetHolder).value
                val composer = p2 as Composer
                var changedMask = (p3 as Number).toInt()
                // When neither bit of 6 is set, no change information came in, so the color is
                // compared here. The mask gains 4 if the color changed and 2 if not: mask 0 with a
                // changed color becomes 4.
                if ((changedMask and 6) == 0) {
                    changedMask = changedMask or (if ((composer as ComposerImpl).changed(color)) 4 else 2)
                }
                val impl = composer as ComposerImpl
                // The second argument is false only when the bits under 0x13 equal exactly 18.
                // Mask 18 gives false, while mask 20 leaves 16 under 0x13 and gives true.
                if (impl.shouldExecute(changedMask and 1, (changedMask and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves bits 1 to 3 up three places
                    // and drops the rest. Mask 4 gives 32, mask 2 gives 16 and mask 1 gives 0.
                    ContentBlock.draw((content as ImageHolder).painter, (changedMask shl 3) and 0x70, color, impl)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                (p1 as OffsetHolder).value
                val composer = p2 as ComposerImpl
                val changedMask = (p3 as Number).toInt()
                // The first argument is unwrapped only for its cast and never reaches the drawing.
                // The test compares the bits under 0x11 with 16, using the incoming mask as it is.
                if (composer.shouldExecute(1 and changedMask, (changedMask and 0x11) != 16)) {
                    // The draw call always gets 48 as its flags, whatever mask came in.
                    DrawableContent.INSTANCE.draw(content as Drawable, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val modifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                val foundationStrings = content as BasicTextFieldState
                composer.startReplaceableGroup(1980580247)
                val density = composer.consume(UiLocals.LocalDensity) as Density
                var scope = composer.rememberedValue()
                // A single size state starting at PackedSize(0L) is made on first composition, and
                // both lambdas below are handed this same state object.
                if (scope === empty) {
                    scope = ComposeUtils.mutableStateOf(PackedSize(0L))
                    composer.updateRememberedValue(scope)
                }
                val coroutine = scope as MutableComposeState
                // changedInstance compares by identity, so DispatchLambda is rebuilt only when a
                // different text field state object arrives.
                val changedState = composer.changedInstance(foundationStrings)
                var onValue = composer.rememberedValue()
                if (changedState || onValue === empty) {
                    onValue = DispatchLambda(0, foundationStrings, coroutine)
                    composer.updateRememberedValue(onValue)
                }
                val onValueChange = onValue as Function0<*>
                // ClickLambda is rebuilt when density changes, compared with changed rather than
                // by identity.
                val changedDensity = composer.changed(density)
                var onMeasure = composer.rememberedValue()
                if (changedDensity || onMeasure === empty) {
                    onMeasure = ClickLambda(density, coroutine, 0)
                    composer.updateRememberedValue(onMeasure)
                }
                val onSizeChange = onMeasure as Function1<*, *>
                val magnifierSpec = MagnifierDefaults.spec
                // The incoming modifier is combined with a MagnifierElement that carries both
                // remembered lambdas.
                val modifierResult = ComposedModifiers.combine(modifier, MagnifierElement(onValueChange, onSizeChange))
                composer.end(false)
                modifierResult
            }
            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-398757863)
                val sizeHolder = content as SizeHolder
                val width = sizeHolder.width
                val easing = Easings.standard
                // Width and height each animate with the same tween(250, 0, standard easing, 2)
                // spec. These two animateDpAsState calls use remembered slots, so their order must
                // stay fixed.
                val animateDpAsState = AnimateAsState.animateDpAsState(width, AnimationSpecs.tween(250, 0, easing, 2), composer, 0)
                val anim1 = AnimateAsState.animateDpAsState(sizeHolder.height, AnimationSpecs.tween(250, 0, easing, 2), composer, 0)
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.w(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), Alignment.BottomStart, 2
                )
                // The callback is keyed on the height animation's state object, not its current
                // value, so ticking frames do not rebuild it.
                val changedDpMask = composer.changed(anim1)
                var changedDp = composer.rememberedValue()
                if (changedDpMask || changedDp === empty) {
                    changedDp = OnSizeChange(anim1, 0)
                    composer.updateRememberedValue(changedDp)
                }
                // The width enters as the animation's current Dp value read here, so a new frame
                // value reaches this call only through recomposition.
                val result2 = androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.foundation.layout.a.i(fillMaxWidth, changedDp as Function1<*, *>),
                    (animateDpAsState.value as Dp).value
                )
                composer.end(false)
                result2
            }
            6 -> {
                p1 as Modifier
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-1608161351)
                val function = content as Function1<*, *>
                // changed compares by equality. A lambda that is not equal to the remembered one
                // gets a new LambdaWrapper, while an equal one keeps the old wrapper.
                val changedFunction = composer.changed(function)
                var lambdaWrapper = composer.rememberedValue()
                if (changedFunction || lambdaWrapper === empty) {
                    lambdaWrapper = LambdaWrapper(function)
                    composer.updateRememberedValue(lambdaWrapper)
                }
                val result = lambdaWrapper as LambdaWrapper
                composer.end(false)
                result
            }
            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-1498516085)
                // Scale uses the FastSpatial spring and alpha uses the FastEffects spring.
                val scaleSpec = SpringSpecs.of(MotionToken.FastSpatial, composer)
                val alphaSpec = SpringSpecs.of(MotionToken.FastEffects, composer)
                val m = content as Transition
                val converter = AnimationSpecs.floatConverter
                val source = m.source
                val target = m.target
                // Visible maps to scale 1.0 and hidden to 0.8. A source of false and a target of
                // true animates the scale from 0.8 to 1.0.
                val sourceVisible = source.currentValue() as Boolean
                // Each choice between two values sits in its own start/end pair, and the pairs
                // with no body keep the same group sequence on every composition. Every start must
                // still meet its end(false).
                composer.startReplaceableGroup(-1553362193)
                val initialScale = if (sourceVisible) 1.0f else 0.8f
                composer.end(false)
                val targetVisible = target.value as Boolean
                composer.startReplaceableGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.end(false)
                // accept() is called on the transition before each of the two animateValue calls.
                m.accept()
                composer.startReplaceableGroup(386845748)
                composer.end(false)
                val scale = Transitions.animateValue(m, initialScale, targetScale, scaleSpec, converter, composer, 196608)
                val sourceShown = m.source.currentValue() as Boolean
                composer.startReplaceableGroup(2073045083)
                // Alpha follows the same booleans, with visible at 1.0 and hidden at 0.0. Going
                // from hidden to shown fades from 0.0 to 1.0.
                val initialAlpha = if (sourceShown) 1.0f else 0.0f
                composer.end(false)
                val targetShown = target.value as Boolean
                composer.startReplaceableGroup(2073045083)
                // The test is written inverted, but it gives the same mapping as the source
                // branch.
                val targetAlpha = if (!targetShown) 0.0f else 1.0f
                composer.end(false)
                m.accept()
                composer.startReplaceableGroup(-281714272)
                composer.end(false)
                val alpha = Transitions.animateValue(m, initialAlpha, targetAlpha, alphaSpec, converter, composer, 196608)
                // The same animated scale value is passed twice, followed by the animated alpha,
                // and 131064 goes through unchanged as the trailing argument.
                val result3 = androidx.compose.ui.graphics.a.b(
                    modifier,
                    (scale.state.value as Number).toFloat(),
                    (scale.state.value as Number).toFloat(),
                    (alpha.state.value as Number).toFloat(),
                    0.0f,
                    null,
                    131064
                )
                // This closes the outer group that was opened at the start of this branch.
                composer.end(false)
                result3
            }
        }
    }
}
