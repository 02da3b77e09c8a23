/*
 * Bundles fifteen numbered composable wrappers plus a fallback into one two-argument function
 * object, picked by variant. Every branch casts p0 to the composer and p1 to an integer of flags,
 * then either runs its wrapper or skips to the end of its group. Variants 1, 3, 5 and 6 and the
 * fallback provide a text style around content. Variants 2 and 4 provide a content alpha and route
 * content through a new ContentLambda of variant 1 or 3. Variants 7 to 14 emit a box node before
 * handing content on. No state is kept between calls other than the two constructor fields.
 */
package app.camera

import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.node.ComposeNodeFactories
import app.compose.runtime.ComposeContext
import app.compose.runtime.ComposeContextImpl
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.internal.ComposableLambdas
import app.compose.ui.AlignmentValues
import app.compose.ui.ModifierCompanion
import app.compose.ui.ModifierMaterializer
import app.graphics.ColorMath
import app.graphics.ColorValue
import app.layout.LayoutChecks
import app.modifier.ModifierFactory
import app.render.AlertDialog2
import app.render.ButtonTheme
import app.render.DefaultTextStyleHolder
import app.render.LocalButtonTheme
import app.render.LocalColors
import app.render.ThemeColors
import app.render.ThemeProvider
import app.util3.SharedHelpers
import app.text.TextStyles
import app.ui.state.BoxMeasurePolicies
import app.ui.text.SpacingDefaults
import app.ui.text.TextComponent
import app.ui.text.TextStyleResolver
import app.ui.text.TransientTexts
import app.ui.theme.TypographyDefaults

/**
 * Composable wrapper around [content]. [variant] selects the wrapper: a provided
 * text style, a provided content alpha, or a box node that hosts the content.
 */
class ContentLambda(
    val variant: Int,
    val content: Function2<Any?, Any?, Unit>,
) : Function2<Any?, Any?, Unit> {
    /**
     * Every branch needs p0 to be a ComposeContextImpl and p1 to be a Number; other types throw
     * ClassCastException before any composition work. Any variant outside 0 to 14, including
     * negative ones, takes the else branch.
     */
    override fun invoke(p0: Any?, p1: Any?) {
        when (variant) {
            0 -> {
                val context = p0 as ComposeContext
                // Skips only when the masked flags equal 2 and the composer reports skipping. For
                // example, p1 = 2 gives 2 and 0xb = 2 and may skip, while p1 = 3 gives 3 and
                // always runs content.
                if (((p1 as Number).toInt() and 0xb) == 2 && (context as ComposeContextImpl).skipping) {
                    (context as ComposeContextImpl).skipToGroupEnd()
                } else {
                    // Content always receives 0 as its flags, whatever p1 held.
                    content(context, 0)
                }
            }
            1 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                // changed is false only when the low two bits are exactly 2, and force keeps just
                // the lowest bit. So p1 = 2 gives changed false and force 0, while p1 = 1 or 3
                // gives changed true and force 1.
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                // shouldExecute alone decides whether to run. When it declines, the else branch
                // skips the whole group, so nothing inside is recomposed.
                if (composer.shouldExecute(force, changed)) {
                    // The primary style is read from the ButtonTheme found under
                    // LocalButtonTheme.Local, so it follows the nearest provider of that local.
                    // Content then runs inside that style with flags 0.
                    AlertDialog2.provideTextStyle(
                        (composer.consume(LocalButtonTheme.Local) as ButtonTheme).primaryTextStyle,
                        content,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    val contentAlpha = ThemeProvider.contentAlpha
                    // The cast fails unless the value provided under
                    // DefaultTextStyleHolder.Default is a ColorValue.
                    val color = (composer.consume(DefaultTextStyleHolder.Default) as ColorValue).value
                    val isLight = (composer.consume(LocalColors.Local) as ThemeColors).isLight()
                    // In a light theme a luminance above 0.5 counts as contrasting, and in a dark
                    // theme one below 0.5 does; exactly 0.5 never does. For example, a light theme
                    // with luminance 0.8 gives alpha 1.0, and luminance 0.3 gives 0.87.
                    val contrasting =
                        if (isLight) ColorMath.luminance(color) > 0.5 else ColorMath.luminance(color) < 0.5
                    // Content is not called directly. A fresh ContentLambda of variant 1 is
                    // wrapped as a composable lambda under a fixed key, so content gets the
                    // primary text style inside the provided alpha.
                    ComposeHelpers.provide(
                        contentAlpha.withAlpha(if (contrasting) 1.0f else 0.87f),
                        ComposableLambdas.composableLambda(-1654653485, ContentLambda(1, content), composer),
                        composer,
                        56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // Same steps as variant 1 but with the secondary style. Variant 4 routes its
                    // content through this branch.
                    AlertDialog2.provideTextStyle(
                        (composer.consume(LocalButtonTheme.Local) as ButtonTheme).secondaryTextStyle,
                        content,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    val contentAlpha = ThemeProvider.contentAlpha
                    val color = (composer.consume(DefaultTextStyleHolder.Default) as ColorValue).value
                    val isLight = (composer.consume(LocalColors.Local) as ThemeColors).isLight()
                    // Same contrast test as variant 2, with alphas 0.74 and 0.6 instead. A dark
                    // theme with luminance 0.2 gets 0.74, and one with luminance 0.7 gets 0.6.
                    val contrasting =
                        if (isLight) ColorMath.luminance(color) > 0.5 else ColorMath.luminance(color) < 0.5
                    // Nested content runs through variant 3, so the secondary text style is
                    // applied inside this alpha.
                    ComposeHelpers.provide(
                        contentAlpha.withAlpha(if (contrasting) 0.74f else 0.6f),
                        ComposableLambdas.composableLambda(-2126650894, ContentLambda(3, content), composer),
                        composer,
                        56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // The label style passes through TextStyles.copy with zero and null arguments
                    // and the mask 16744447 before it is provided. Variant 6 repeats this with the
                    // caption style, and the fallback with the typography style.
                    AlertDialog2.provideTextStyle(
                        TextStyles.copy(
                            (composer.consume(LocalButtonTheme.Local) as ButtonTheme).labelTextStyle,
                            0L, 0L, null, null, 0L, 0L, null, null, 16744447,
                        ),
                        content,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // Caption counterpart of variant 5; the copy arguments are the same, so only
                    // the source style differs.
                    AlertDialog2.provideTextStyle(
                        TextStyles.copy(
                            (composer.consume(LocalButtonTheme.Local) as ButtonTheme).captionTextStyle,
                            0L, 0L, null, null, 0L, 0L, null, null, 16744447,
                        ),
                        content,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // The chain is built inside-out: the empty modifier and
                    // SpacingDefaults.leadingPadding go through a.k first, and align then wraps
                    // that result with the leading alignment.
                    val padded = androidx.compose.foundation.layout.a.k(ModifierCompanion.Empty, SpacingDefaults.leadingPadding)
                    val aligned = ModifierFactory.align(AlignmentValues.leading, padded)
                    // box node hosting the content
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    // The key hash, the local map and the materialized modifier are all read from
                    // the composer before startReusableNode, and each is written to the node after
                    // it.
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, aligned)
                    val factory = ComposeNodeFactories.nodeConstructor
                    // The reusable node is started before either createNode or useNode. While
                    // inserting, a new node is built from the factory; otherwise the existing node
                    // at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each update pairs a value with its setter on the composer. The order here is
                    // measure policy, local map, key hash, then modifier, and every box variant
                    // below repeats it.
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    // The key hash setter runs only while inserting or when the remembered value
                    // differs. For example, a reused node whose remembered value equals keyHash
                    // skips the write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    // Content is handed to a.r with the composer and flags 0, only after every
                    // node property above has been set.
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    if (!(1.0f > 0.0)) {
                        LayoutChecks.fail("invalid weight; must be greater than zero")
                    }
                    // Starts from a LayoutWeightElement with weight 1.0 and fill false instead of
                    // the empty modifier, adds SpacingDefaults.trailingPadding through a.k, then
                    // aligns to AlignmentValues.trailing.
                    val padded = androidx.compose.foundation.layout.a.k(
                        LayoutWeightElement(1.0f, false),
                        SpacingDefaults.trailingPadding,
                    )
                    val aligned = ModifierFactory.align(AlignmentValues.trailing, padded)
                    // Every box variant uses the same measure policy, with origin alignment and
                    // false, so only the modifier chain tells the variants apart.
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, aligned)
                    val factory = ComposeNodeFactories.nodeConstructor
                    // The node setup from here to the content call matches variant 7 step for
                    // step.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // Variants 9 to 12 are identical boxes with the empty modifier and origin
                    // alignment; which of the four numbers a caller picks changes nothing in the
                    // output.
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    // With ModifierCompanion.Empty there is no padding, alignment or weight, so
                    // the node carries only the materialized empty chain.
                    val modifier = ModifierMaterializer.materialize(composer, ModifierCompanion.Empty)
                    val factory = ComposeNodeFactories.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, ModifierCompanion.Empty)
                    val factory = ComposeNodeFactories.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, ModifierCompanion.Empty)
                    val factory = ComposeNodeFactories.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, ModifierCompanion.Empty)
                    val factory = ComposeNodeFactories.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // The modifier comes from a.j applied to TransientTexts.offset. Variant 14
                    // passes the negated offset, so the two variants are mirror images.
                    val shifted = androidx.compose.foundation.layout.a.j(TransientTexts.offset)
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, shifted)
                    val factory = ComposeNodeFactories.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // Only the sign of the offset differs from variant 13; the node steps are the
                    // same.
                    val shifted = androidx.compose.foundation.layout.a.j(-TransientTexts.offset)
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(AlignmentValues.origin, false)
                    val keyHash = ComposeHelpers.currentKeyHash(composer)
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, shifted)
                    val factory = ComposeNodeFactories.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, ComposeNodeFactories.setLocalMap)
                    val keyHashSetter = ComposeNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        SharedHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeHelpers.update(composer, modifier, ComposeNodeFactories.setModifier)
                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.r(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val context = p0 as ComposeContext
                val flags = (p1 as Number).toInt()
                val changed = (flags and 3) != 2
                val force = flags and 1
                val composer = context as ComposeContextImpl
                if (composer.shouldExecute(force, changed)) {
                    // The fallback resolves TypographyDefaults.style through the composer, copies
                    // it with the same arguments as variants 5 and 6, and provides it through
                    // TextComponent rather than AlertDialog2.
                    TextComponent.provideTextStyle(
                        TextStyles.copy(
                            TextStyleResolver.resolve(TypographyDefaults.style, composer),
                            0L, 0L, null, null, 0L, 0L, null, null, 16744447,
                        ),
                        content,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
