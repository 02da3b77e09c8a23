/*
 * Supplies the bodies for a set of composable content lambdas, and one instance's integer kind
 * picks which body runs. Up to three captured values are stored untyped and cast back in each
 * branch, so the constructor that stores them and the branch that reads them must agree on both
 * slot order and type. Most branches emit one layout node with the same steps: start a reusable
 * node, create it or reuse it, set the measure policy, the local map, the key hash and the
 * modifier, and then run the child content. Values built only once are kept through the composer's
 * remembered slots.
 */
package app.ui.content

import app.camera.CameraCallback
import app.core2.LambdaWrapper1
import app.collections.Collections2
import app.compose.lambdas.ComposableLambda
import app.compose.lambdas.ComposableLambdas
import app.compose.runtime.ComposableFactory
import app.compose.runtime.ComposeEffect
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import app.compose.runtime.ContentWrapper
import app.compose.runtime.MutableState2
import app.core4.AppUtils
import app.coroutine.CoroutineScope
import app.dispatch2.ComposeContentLambda
import app.draw.DrawBlock
import app.geometry.Dimensions
import app.graphics.ChartSegment
import app.render.BorderDefaults
import app.render.BorderSizes
import app.render.ProgressIndicatorHelper
import app.render.SizeHolder
import app.render.ThemeProvider
import app.tokens.MotionTokens
import app.ui.combine.ContentList
import app.ui.extensions.ScrollSupport
import app.ui.material.ActionHolder
import app.ui.material.ButtonHelper
import app.ui.material.GraphicsLayerBlock
import app.ui.material.ItemColors
import app.ui.material.ItemState
import app.ui.material.ListHolder
import app.ui.material.MaterialDefaults
import app.ui.material.ReferenceHolder
import app.ui.state.MeasurePolicy
import app.ui.state.MeasurePolicy2
import app.ui.measure.MultiMeasurePolicy
import app.ui.state.RenderSupport
import app.ui.modifier.AlignmentDefaults
import app.ui.modifier.Modifier2
import app.ui.modifier.ModifierChain
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierFactory
import app.ui.node.ComposeNodeFactories
import app.ui.scroll.Alignment
import app.ui.state.Arrangement
import app.ui.state.BoxLayout
import app.ui.state.ColumnContentScope
import app.ui.state.IntrinsicSize
import app.ui.state.PaddingValues
import app.ui.state.RowColumnLayout
import app.ui2.BalanceViewModelHolder
import app.ui2.FocusState
import app.ui2.ResetFocusContinuation
import app.util3.SharedHelpers

import kotlin.coroutines.EmptyCoroutineContext

import java.util.Arrays

// Composable content lambdas; [kind] selects the body that [invoke] runs.
class BillersContinuation private constructor(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Function2<Any?, Any?, Unit> {
    /**
     * Keeps the argument order. Kinds 3 and 6 read first as MutableState2 and second as
     * PaddingValues, which matches this overload.
     */
    constructor(first: MutableState2, second: PaddingValues, third: Function<*>, kind: Int) : this(kind, first, second, third)
    /**
     * Moves the Function3 into first and the ComposableLambda into third. Kind 10 reads first as a
     * Function3 and third as a ComposableLambda, which fits this layout.
     */
    constructor(first: ComposableLambda, second: Function2<*, *, *>, third: Function3<*, *, *, *>, kind: Int) : this(kind, third, second, first)
    /**
     * Rotates the arguments. The third argument becomes first, the first argument becomes second,
     * and the ComposableLambda passed second becomes third.
     */
    constructor(first: Any?, second: ComposableLambda, third: Any?, kind: Int) : this(kind, third, first, second)
    /**
     * Swaps the first two arguments into the opposite fields and leaves third in place. This is
     * the least specific overload, so calls pick it only when no typed overload matches.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, second, first, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        val _p2 = (p2 as Number).toInt()
        val changed_p2 = _p2
        val dirty = changed_p2
        when (this.kind) {
            0 -> {
                // The second argument is false only when the low two bits are exactly 2. For p2 =
                // 2 (binary 10) it is false. For p2 = 3 or p2 = 0 it is true. When shouldCompose
                // returns false, the group is skipped.
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    val handler = second as Modifier2;
                    val handler_2 = first as MutableState2
                    // Builds the CameraCallback (tag 8) around the state only the first time,
                    // while the slot still holds the Empty marker. Later compositions reuse the
                    // stored instance, so the modifier sees the same callback object each time.
                    val thenBranch = composer.rememberedValue()
                    var compositionSource = thenBranch
                    if (thenBranch === ComposerCompanion.Empty) {
                        compositionSource = CameraCallback(handler_2, 8)
                        composer.updateRememberedValue(compositionSource)
                    }
                    val c = androidx.compose.ui.layout.a.d(handler, compositionSource as Function1<Any?, Unit>);
                    val innerContent = third as ComposableLambda;
                    val col = BoxLayout.measurePolicy(AlignmentDefaults.topStart, true);
                    // Folds the compound key hash by xoring it with itself shifted right by 32 and
                    // then truncating to Int. For a 64-bit hash this mixes the high half into the
                    // low half. The other node branches get their hash from
                    // ComposeHelpers.currentKeyHash instead.
                    val compositeKeyHash = composer.compoundKeyHash.let { (it xor (it ushr 32)).toInt() };
                    val currentCompositionLocalMap = composer.currentLocalMap();
                    val modifier_1 = ModifierFactory.materialize(composer, c);
                    val updater = ComposeNodeFactories.nodeFactory;
                    // Node emission must follow this order: start the node, then create it while
                    // inserting or reuse the existing one otherwise, then apply the updates.
                    // Calling an update before createNode or useNode would have no node to target.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updater)
                    } else {
                        composer.useNode()
                    }
                    // Box-style measure policy aligned to the top start. The true flag differs
                    // from the false used by the final else branch.
                    ComposeHelpers.updateNode(composer, col, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, currentCompositionLocalMap, ComposeNodeFactories.setLocalMap)
                    val compositeKeyHashUpdate = ComposeNodeFactories.setKeyHash;
                    // The key hash is written only while inserting or when the remembered value
                    // differs. Recomposition with an unchanged hash therefore skips the update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        SharedHelpers.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, compositeKeyHashUpdate)
                    }
                    ComposeHelpers.updateNode(composer, modifier_1, ComposeNodeFactories.setModifier);
                    // No explicit endGroup(true) follows here, unlike kinds 4, 6, 7 and the else
                    // branch. The node group opened above is left to invokeAndEnd with its true
                    // flag.
                    SharedHelpers.invokeAndEnd(0, innerContent, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // Kind 1 emits no node of its own and hands two strings and the array straight
                    // to AppUtils.render.
                    val text = second as String;
                    val title = first as String;
                    val icon = third as Array<Any?>;
                    // Arrays.copyOf makes a shallow copy of the same length. The callee gets its
                    // own array, though the elements stay shared.
                    AppUtils.render(text, title, composer, Arrays.copyOf(icon, icon.size));
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // Both slots may be null. Each missing one becomes a null slot for
                    // ProgressIndicatorHelper.slots, not an empty lambda.
                    val title = second as Function2<*, *, *>?;
                    val body = first as Function2<*, *, *>?;
                    val iconOrEnd = third as ComposableLambda;
                    // Column measure policy with top arrangement and start alignment. The node
                    // gets a bare ModifierCompanion, so it carries no modifier of its own.
                    val verticalAlignment = RowColumnLayout.columnMeasurePolicy(Arrangement.top, AlignmentDefaults.start, composer, 0);
                    val compositeKeyHash = ComposeHelpers.currentKeyHash(composer);
                    val currentCompositionLocalMap = composer.currentLocalMap();
                    val modifier = ModifierFactory.materialize(composer, ModifierCompanion);
                    val updater = ComposeNodeFactories.nodeFactory;
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updater)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, verticalAlignment, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, currentCompositionLocalMap, ComposeNodeFactories.setLocalMap)
                    val compositeKeyHashUpdate = ComposeNodeFactories.setKeyHash;
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        SharedHelpers.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, compositeKeyHashUpdate)
                    }
                    ComposeHelpers.updateNode(composer, modifier, ComposeNodeFactories.setModifier)
                    val title_content: ComposableLambda?
                    if (title != null) {
                        composer.startReplaceGroup(-97968968)
                        title_content = ComposableLambdas.rememberLambda(1737550099, LambdaWrapper1(2, title), composer);
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-97968969)
                        composer.endGroup(false)
                        title_content = null
                    }
                    // Unlike the title block, both arms here share the single endGroup after the
                    // if. Each arm still opens exactly one group, so the opens and closes stay
                    // balanced.
                    var content: ComposableLambda? = null
                    if (body != null) {
                        composer.startReplaceGroup(-97547523)
                        content = ComposableLambdas.rememberLambda(1265552690, LambdaWrapper1(4, body), composer)
                    } else {
                        composer.startReplaceGroup(-97547524)
                    }
                    composer.endGroup(false)
                    // Passes the two optional slots in title, body order. The trailing
                    // ComposableLambda then runs as the node's content and closes the node.
                    ProgressIndicatorHelper.slots(title_content, content, composer, 6)
                    SharedHelpers.invokeAndEnd(0, iconOrEnd, composer, true);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // Reads the state, casts its value to ChartSegment, takes its inner value and
                    // wraps it again with ChartSegment.of. The result is provided through
                    // ThemeProvider.local for the content below.
                    val handler = ThemeProvider.local.provides(ChartSegment.of(((first as MutableState2).value as ChartSegment).value));
                    val modifier = second as PaddingValues;
                    val value = third as Function3<*, *, *, *>;
                    // The provided content is a BorderDefaults (tag 1) built from the padding and
                    // the Function3 and remembered under key -869936862. The value 56 is passed as
                    // the flags for provide.
                    ComposeHelpers.provide(handler, ComposableLambdas.rememberLambda(-869936862, BorderDefaults(modifier, value, 1), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    val inputSize = second as Modifier2;
                    val value_2 = first as Alignment;
                    // Builds the modifier from the inside out. First a.n with 0 and
                    // SizeHolder.verticalPadding (mask 1), then a.r with IntrinsicSize.Max, then
                    // ScrollSupport.scrollable with the given Alignment and true.
                    val included = ScrollSupport.scrollable(
                        androidx.compose.foundation.layout.a.r(
                            androidx.compose.foundation.layout.a.n(inputSize, 0.0f, SizeHolder.verticalPadding, 1),
                            IntrinsicSize.Max
                        ),
                        value_2,
                        true
                    );
                    val snippet2 = third as ComposableLambda;
                    val initialSideMenuConfig = included;
                    val verticalArrangement = RowColumnLayout.columnMeasurePolicy(Arrangement.top, AlignmentDefaults.start, composer, 0);
                    val compositeKeyHash = ComposeHelpers.currentKeyHash(composer);
                    val currentCompositionLocalMap = composer.currentLocalMap();
                    val modifier = ModifierFactory.materialize(composer, initialSideMenuConfig);
                    val updater = ComposeNodeFactories.nodeFactory;
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(updater)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, verticalArrangement, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, currentCompositionLocalMap, ComposeNodeFactories.setLocalMap)
                    val compositeKeyHashUpdate = ComposeNodeFactories.setKeyHash;
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        SharedHelpers.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, compositeKeyHashUpdate)
                    }
                    ComposeHelpers.updateNode(composer, modifier, ComposeNodeFactories.setModifier);
                    // Content runs with the shared column scope as receiver and flag 6.
                    // endGroup(true) then closes the node started above, so it must stay after the
                    // content.
                    snippet2.invoke(ColumnContentScope.instance, composer, 6);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    val textContent = first as ComposableLambda
                    val placeholder = second as Function2<*, *, *>
                    val trailingContent = third as ComposableLambda
                    val modifier = androidx.compose.foundation.layout.c_2.d(ModifierCompanion, 1.0f)
                    // Uses the non-short-circuit or, so all three changed calls run on every
                    // composition. With || a true result would skip the later checks and change
                    // how many calls each pass makes.
                    val changed = composer.changed(trailingContent) or composer.changed(placeholder) or composer.changed(textContent)
                    var content = composer.rememberedValue()
                    // The ComposeContentLambda (tag 25) is rebuilt when any lambda changed or the
                    // slot is still Empty. Otherwise the stored instance is reused, which keeps
                    // the lambda passed to measureLayout stable.
                    if (changed || content === ComposerCompanion.Empty) {
                        content = ComposeContentLambda(trailingContent, placeholder, textContent, 25)
                        composer.updateRememberedValue(content);
                    }
                    // The modifier comes from c_2.d with 1.0f. measureLayout gets it together with
                    // the content, flags 6 and 0.
                    RenderSupport.measureLayout(modifier, content as Function2<*, *, *>, composer, 6, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // The modifier starts as a.c with the string "border". A draw step then wraps
                    // it, using a DrawBlock (tag 2) built from the padding and the packed
                    // Dimensions value in the state.
                    val modifier = androidx.compose.ui.layout.a.c(ModifierCompanion, "border")
                    // Reads the state value on every composition of this branch, so the DrawBlock
                    // is rebuilt from the current packed value each time.
                    val background = ((first as MutableState2).value as Dimensions).packed
                    val outline = second as PaddingValues
                    @Suppress("UNUSED_VARIABLE")
                    val borderWidth = BorderSizes.width
                    val shadowElevation = androidx.compose.ui.draw.a.c(modifier, DrawBlock(outline, 2, background))
                    val initialSideMenuConfig = third as Function2<Any?, Any?, Any?>?
                    val minimumSize = BoxLayout.measurePolicy(AlignmentDefaults.topStart, true)
                    val rippleIndicationInstance = ComposeHelpers.currentKeyHash(composer)
                    val rippleRadius = composer.currentLocalMap()
                    val bounds = ModifierFactory.materialize(composer, shadowElevation)
                    val thenBranch_6 = ComposeNodeFactories.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(thenBranch_6)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, minimumSize, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, rippleRadius, ComposeNodeFactories.setLocalMap)
                    val minSize = ComposeNodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rippleIndicationInstance) {
                        SharedHelpers.updateKeyHash(rippleIndicationInstance, composer, rippleIndicationInstance, minSize)
                    }
                    ComposeHelpers.updateNode(composer, bounds, ComposeNodeFactories.setModifier)
                    // The optional content runs inside a replace group whose key depends on
                    // presence (235288868 versus -1295979683). The first endGroup(false) closes
                    // that replace group and the following endGroup(true) closes the node, so the
                    // two must stay in this order.
                    if (initialSideMenuConfig != null) {
                        composer.startReplaceGroup(235288868)
                        initialSideMenuConfig.invoke(composer, 0)
                    } else {
                        composer.startReplaceGroup(-1295979683)
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    val sideEffect = second as FocusState;
                    // changedInstance tests identity of the FocusState. The GraphicsLayerBlock
                    // (tag 1) is rebuilt only for a different instance or on first composition.
                    val dirty_2 = composer.changedInstance(sideEffect);
                    val thenBranch_3 = composer.rememberedValue()
                    var cleanup = thenBranch_3
                    if (dirty_2 || thenBranch_3 === ComposerCompanion.Empty) {
                        cleanup = GraphicsLayerBlock(sideEffect, 1)
                        composer.updateRememberedValue(cleanup)
                    }
                    // The remembered block becomes a graphics-layer modifier via a.a on
                    // ModifierCompanion. It drives the column node emitted below.
                    val resetFocus = androidx.compose.ui.graphics.a.a(ModifierCompanion, cleanup as Function1<Any?, Unit>);
                    val initialSideMenuConfig = first as ItemColors;
                    val snippet2 = third as ComposableLambda;
                    val verticalAlignment = RowColumnLayout.columnMeasurePolicy(Arrangement.top, AlignmentDefaults.start, composer, 0);
                    val compositeKeyHash = ComposeHelpers.currentKeyHash(composer);
                    val currentCompositionLocalMap = composer.currentLocalMap();
                    val modifier = ModifierFactory.materialize(composer, resetFocus);
                    val wasResetFocusTriggeredRef = ComposeNodeFactories.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(wasResetFocusTriggeredRef)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, verticalAlignment, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, currentCompositionLocalMap, ComposeNodeFactories.setLocalMap)
                    val wasResetFocusTriggeredRef_2 = ComposeNodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        SharedHelpers.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, wasResetFocusTriggeredRef_2)
                    }
                    ComposeHelpers.updateNode(composer, modifier, ComposeNodeFactories.setModifier);
                    // A divider colored with the ItemColors lineColor is drawn first inside the
                    // column, before the caller's content. Flags 0 and 3 go with the null modifier
                    // and zero width arguments.
                    MaterialDefaults.divider(null, 0.0f, initialSideMenuConfig.lineColor, composer, 0, 3);
                    snippet2.invoke(ColumnContentScope.instance, composer, 6);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // Kind 8 emits no node here and passes the slots to ButtonHelper.render in
                    // second, third, first order.
                    ButtonHelper.render(second as Function2<*, *, *>, third as ComposableLambda, first as PaddingValues, composer, 0);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // Successive rememberedValue calls in this branch return different stored
                    // objects: a coroutine scope, a ListHolder and a measure policy. The order of
                    // these remember blocks must not change.
                    var content: Any? = composer.rememberedValue();
                    if (content === ComposerCompanion.Empty) {
                        // The scope is created once with EmptyCoroutineContext and kept for as
                        // long as the slot survives.
                        content = ComposeEffect.createScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(content)
                    }
                    val backgroundColor = content as CoroutineScope;
                    val backgroundColor_3 = first as ResetFocusContinuation;
                    val content_3 = composer.rememberedValue();
                    var padding = content_3
                    if (content_3 === ComposerCompanion.Empty) {
                        // The ListHolder joins the remembered scope with the
                        // ResetFocusContinuation. It is built only when the slot is Empty, so
                        // later compositions keep the first pair.
                        padding = ListHolder(backgroundColor, backgroundColor_3)
                        composer.updateRememberedValue(padding)
                    }
                    val padding_2 = padding as ListHolder
                    @Suppress("UNUSED_VARIABLE")
                    val arrangement = IntrinsicSize.Min;
                    val contentColor = androidx.compose.foundation.layout.a.g(ModifierCompanion);
                    val padding_3 = second as Function2<*, *, *>
                    val centerContent = third as ComposableLambda
                    // The two content lambdas go into the list in order (second, then third).
                    // ContentList tag 1 and ComposableLambda key 1271844412 wrap them into the
                    // single node content. Kind 10 uses the same key.
                    val elements = Collections2.listOfItems(arrayOf<Function2<*, *, *>>(padding_3, centerContent))
                    val contentList = ContentList(1, elements)
                    val centerContent_2 = ComposableLambda(true, 1271844412, contentList);
                    var content_4 = composer.rememberedValue()
                    if (content_4 === ComposerCompanion.Empty) {
                        // Wraps the remembered ListHolder into a MeasurePolicy2 once. Because the
                        // policy keeps the same instance, it reaches updateNode unchanged on
                        // recomposition.
                        content_4 = MeasurePolicy2(padding_2)
                        composer.updateRememberedValue(content_4)
                    }
                    val archOptions = content_4 as MeasurePolicy;
                    val startArc = ComposeHelpers.currentKeyHash(composer);
                    val endArc = composer.currentLocalMap();
                    val customColor = ModifierFactory.materialize(composer, contentColor);
                    val progressColor = ComposeNodeFactories.nodeFactory;
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(progressColor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, archOptions, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, endArc, ComposeNodeFactories.setLocalMap)
                    val level = ComposeNodeFactories.setKeyHash;
                    if (composer.inserting || composer.rememberedValue() != startArc) {
                        SharedHelpers.updateKeyHash(startArc, composer, startArc, level)
                    }
                    ComposeHelpers.updateNode(composer, customColor, ComposeNodeFactories.setModifier);
                    SharedHelpers.invokeAndEnd(0, centerContent_2, composer, true);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    // The motion spec for MotionTokens.DefaultSpatial is read on every
                    // composition, but only the first value is kept inside the remembered
                    // ReferenceHolder.
                    val modifier = MaterialDefaults.motionSpec(MotionTokens.DefaultSpatial, composer);
                    var content = composer.rememberedValue()
                    if (content === ComposerCompanion.Empty) {
                        content = ReferenceHolder(modifier)
                        composer.updateRememberedValue(content)
                    }
                    val modifier_4 = content as ReferenceHolder;
                    val longClickHandler = androidx.compose.foundation.layout.c_2.d(ModifierCompanion, 1.0f);
                    val onSpanClicked = second as Function2<*, *, *>
                    val onTagClicked = third as ComposableLambda
                    // The list order is third slot, second slot, then a ContentWrapper (tag 14)
                    // that joins the Function3 with the ReferenceHolder, remembered under key
                    // -1333331860. The measure policy sees the children in this order.
                    val elements = Collections2.listOfItems(
                        arrayOf<Function2<*, *, *>>(
                            onTagClicked,
                            onSpanClicked,
                            ComposableLambdas.rememberLambda(-1333331860, ContentWrapper(14, first as Function3<*, *, *, *>, modifier_4), composer)
                        )
                    )
                    var content_4 = composer.rememberedValue()
                    if (content_4 === ComposerCompanion.Empty) {
                        // ActionHolder is built around the same ReferenceHolder and used as a
                        // MultiMeasurePolicy. MeasurePolicy2 then wraps it into the single-policy
                        // form that updateNode takes. Both are remembered once.
                        content_4 = ActionHolder(modifier_4)
                        composer.updateRememberedValue(content_4)
                    }
                    val content_5 = content_4 as MultiMeasurePolicy;
                    val contentList = ContentList(1, elements)
                    val itemContent = ComposableLambda(true, 1271844412, contentList);
                    var policy = composer.rememberedValue()
                    if (policy === ComposerCompanion.Empty) {
                        policy = MeasurePolicy2(content_5)
                        composer.updateRememberedValue(policy)
                    }
                    val measurePolicy = policy as MeasurePolicy
                    val measureStrategy = ComposeHelpers.currentKeyHash(composer);
                    val skipFirstMeasure = composer.currentLocalMap();
                    val selectTempParts = ModifierFactory.materialize(composer, longClickHandler);
                    val innerMeasureBlock = ComposeNodeFactories.nodeFactory;
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(innerMeasureBlock)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, skipFirstMeasure, ComposeNodeFactories.setLocalMap)
                    val componentCount = ComposeNodeFactories.setKeyHash;
                    if (composer.inserting || composer.rememberedValue() != measureStrategy) {
                        SharedHelpers.updateKeyHash(measureStrategy, composer, measureStrategy, componentCount)
                    }
                    ComposeHelpers.updateNode(composer, selectTempParts, ComposeNodeFactories.setModifier);
                    SharedHelpers.invokeAndEnd(0, itemContent, composer, true);
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Runs for every kind outside 0 to 10, negative values included.
                if (composer.shouldCompose(dirty and 1, dirty and 3 != 2)) {
                    val modifier = this.second as BalanceViewModelHolder;
                    // Wraps the BalanceViewModelHolder in a ComposableFactory (tag 7) and then in
                    // a ModifierChain. The result is the node's modifier.
                    val it = ComposableFactory(modifier, 7);
                    val animatable = ModifierChain(it)
                    val iterations = this.third as ComposableLambda;
                    val animationSpec = first as ItemState;
                    // Box measure policy at the top start with false, where kinds 0 and 6 pass
                    // true.
                    val policy = BoxLayout.measurePolicy(AlignmentDefaults.topStart, false);
                    val transformMatrix = ComposeHelpers.currentKeyHash(composer)
                    val state = composer.currentLocalMap()
                    val opacity = ModifierFactory.materialize(composer, animatable)
                    val id = ComposeNodeFactories.nodeFactory;
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(id)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, policy, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, state, ComposeNodeFactories.setLocalMap)
                    val currentComposer = ComposeNodeFactories.setKeyHash;
                    if (composer.inserting || composer.rememberedValue() != transformMatrix) {
                        SharedHelpers.updateKeyHash(transformMatrix, composer, transformMatrix, currentComposer)
                    }
                    ComposeHelpers.updateNode(composer, opacity, ComposeNodeFactories.setModifier)
                    // The content runs with the ItemState as its receiver and flag 6, and
                    // endGroup(true) then closes the node.
                    iterations.invoke(animationSpec, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
