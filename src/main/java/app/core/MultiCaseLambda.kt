/*
 * Packs eight one-argument behaviours into one lambda type, chosen by caseIndex; the primary
 * constructor stores three captured values, and invoke casts them and its argument to the types
 * the chosen case expects. The cases combine paging load states, build an item flow, set layer
 * properties from compose states, resolve a packed value by rule, draw with a swapped draw
 * context, draw an Android view, test a node during a focus search, and build a type with a
 * refiner. The two secondary constructors fix caseIndex at 7 and 6.
 */
package app.core

import androidx.compose.ui.platform.AndroidComposeView
import app.compose.runtime.ComposeState
import app.compose.runtime.DrawBlock
import app.drawing.DrawScope
import app.focus.FocusNode
import app.focus.FocusOwnerState
import app.graphics.CanvasConversions
import app.graphics.OutlineBuilder
import app.graphics.PackedValue
import app.interop.ViewHolder
import app.items.ItemFlow
import app.layer.GraphicsLayer
import app.layout.LayoutHandle
import app.layout.PrimarySource
import app.layout.RuleSet
import app.layout.SecondarySource
import app.node.DrawModifierNode
import app.node.LayoutNode
import app.node.NodeDrawScope
import app.positions.PositionSource
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/** One-argument lambda whose behaviour is chosen by [caseIndex]; [first], [second] and [third] hold the captured values. */
class MultiCaseLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Keeps only typeConstructor, list and scope, as first, second and third, and drops attributes
     * and flag; caseIndex 7 falls to the else branch, which reads only first and second.
     */
    constructor(
        list: List<*>,
        scope: MemberScope,
        attributes: TypeAttributes,
        typeConstructor: TypeConstructor,
        flag: Boolean,
    ) : this(typeConstructor, list, scope, 7)

    /**
     * Stores target, owner and onFound as first, second and third for the focus-search case.
     */
    constructor(target: FocusNode, owner: FocusOwnerState, onFound: Function1<*, *>) : this(target, owner, onFound, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch casts the captured values to its own types, so pairing a caseIndex with the
        // wrong captured values fails with ClassCastException.
        return when (caseIndex) {
            0 -> {
                val states = value as CombinedLoadStates
                // Hands the incoming states and both captured LoadStates to combineStates; either
                // captured LoadStates may be null.
                TripDetailsArgsHolder.combineStates(first as TripDetailsArgsHolder, states, second as LoadStates?, third as LoadStates?)
            }
            1 -> {
                val source = first as PositionSource
                val handle = third as LayoutHandle
                // The argument is ignored here; second is passed on uncast.
                ItemFlow(source, second, handle, 1)
            }
            2 -> {
                val builder = value as OutlineBuilder
                // first holds alpha and second holds scale, and a missing state falls back to 1.0;
                // one scale state drives both axes, so a scale of 0.5 gives setScaleX(0.5) and
                // setScaleY(0.5).
                val scale = second as ComposeState<*>?
                val alpha = first as ComposeState<*>?
                builder.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                builder.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                builder.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = third as ComposeState<*>?
                builder.setTransformOrigin(if (origin != null) (origin.value as PackedValue).packed else PackedValue.UNSPECIFIED)
                Unit
            }
            3 -> {
                val rule = value as RuleSet
                val primary = second as PrimarySource
                val secondary = third as SecondarySource
                // Ordinal 0 prefers the primary entry and falls back to the secondary one, 2 does
                // the reverse, and 1 takes the captured first value directly.
                val resolved: PackedValue? = when (rule.ordinal) {
                    0 -> primary.spec.entry?.let { PackedValue(it.packed) }
                        ?: secondary.spec.entry?.let { PackedValue(it.packed) }
                    1 -> first as PackedValue?
                    2 -> secondary.spec.entry?.let { PackedValue(it.packed) }
                        ?: primary.spec.entry?.let { PackedValue(it.packed) }
                    else -> throw NoWhenBranchMatchedException()
                }
                // A null result from any branch becomes PackedValue.UNSPECIFIED, so this case
                // returns a PackedValue whenever no exception is thrown.
                PackedValue(resolved?.packed ?: PackedValue.UNSPECIFIED)
            }
            4 -> {
                val drawScope = value as DrawScope
                val nodeScope = first as NodeDrawScope
                val canvasScope = nodeScope.canvasScope
                // The node scope's drawNode is swapped for the captured node while the block runs;
                // the outer finally puts the previous node back even if drawing throws.
                val previousNode = nodeScope.drawNode
                nodeScope.drawNode = second as DrawModifierNode
                try {
                    // Draw with the incoming scope's context, then restore the previous one.
                    val density = drawScope.getDrawContext().getDensity()
                    val layoutDirection = drawScope.getDrawContext().getLayoutDirection()
                    val canvas = drawScope.getDrawContext().getCanvas()
                    val size = drawScope.getDrawContext().getSize()
                    val layer = drawScope.getDrawContext().graphicsLayer as GraphicsLayer?
                    val block = third as DrawBlock
                    // The canvas scope's density, layout direction, canvas, size and layer are
                    // saved before being overwritten with the incoming scope's values, and the
                    // inner finally restores all five.
                    val savedDensity = canvasScope.drawContext.getDensity()
                    val savedLayoutDirection = canvasScope.drawContext.getLayoutDirection()
                    val savedCanvas = canvasScope.drawContext.getCanvas()
                    val savedSize = canvasScope.drawContext.getSize()
                    val context = canvasScope.drawContext
                    val savedLayer = context.graphicsLayer as GraphicsLayer?
                    context.setDensity(density)
                    context.setLayoutDirection(layoutDirection)
                    context.setCanvas(canvas)
                    context.setSize(size)
                    context.graphicsLayer = layer
                    // save and restore bracket the block, so canvas state the block changes is
                    // undone before the context is restored.
                    canvas.save()
                    try {
                        block.invoke(nodeScope)
                    } finally {
                        canvas.restore()
                        val restored = canvasScope.drawContext
                        restored.setDensity(savedDensity)
                        restored.setLayoutDirection(savedLayoutDirection)
                        restored.setCanvas(savedCanvas)
                        restored.setSize(savedSize)
                        restored.graphicsLayer = savedLayer
                    }
                } finally {
                    nodeScope.drawNode = previousNode
                }
                Unit
            }
            5 -> {
                val drawScope = value as DrawScope
                val holder = first as ViewHolder
                val node = second as LayoutNode
                val target = third as ViewHolder
                val canvas = drawScope.getDrawContext().getCanvas()
                // 8 is View.GONE, so a gone view is not drawn at all.
                if (holder.getView().visibility != 8) {
                    // drawingInProgress is set only around the draw call; if the owner is not an
                    // AndroidComposeView nothing is drawn, but the flag is still set and cleared.
                    holder.drawingInProgress = true
                    (node.owner as? AndroidComposeView)?.drawAndroidView(target, CanvasConversions.toNative(canvas))
                    holder.drawingInProgress = false
                }
                Unit
            }
            6 -> {
                val node = value as FocusNode
                val found: Boolean
                // Reaching the captured node ends with false and reaching the owner's root node
                // throws; any other node is passed to the captured callback, whose result must be
                // a Boolean.
                if (node == first as FocusNode?) {
                    found = false
                } else {
                    if (node == (second as FocusOwnerState).rootNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (third as Function1<Any?, Any?>).invoke(node) as Boolean
                }
                found
            }
            else -> {
                // The refiner arrives as the argument, while first and second supply the type
                // constructor and projection list.
                val refiner = value as KotlinTypeRefiner
                KotlinTypeFactory.a(KotlinTypeFactory.a, first as TypeConstructor, refiner, second as List<TypeProjection>)
                null
            }
        }
    }
}
