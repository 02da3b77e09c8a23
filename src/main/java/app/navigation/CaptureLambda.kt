/*
 * Packs nine lambda bodies into one class that code can call as a one-argument function. The five
 * capture fields hold the values each body closes over, and caseId picks the body in invoke. The
 * primary constructor stores the captures in the order given. The two secondary constructors fix
 * caseId at 4 and 8 and reorder their arguments into the slots those branches read. Each call
 * casts the captures and the argument back to the types its branch expects, then works on shared
 * Ref holders, a builder, a configuration object or a draw scope.
 */
package app.navigation

import app.navigation.k_2
import android.os.Bundle
import app.list.ItemContentLambda
import app.list.ItemKeyLambda
import app.list.ListComposables
import app.compose.runtime.v1_2
import com.symelix.qwilihub.ui.sell.mall.collection.buildOperatorList
import app.core2.c1_2
import app.core2.p1_2
import e5.s_2
import e5.y_2
import rollouts.encoding.l1_2
import app.coroutine.f0_2
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import n4.n0_2
import o4.p3_2
import o4.w1_2
import app.flow.f1_2
import app.flow.h1_2
import app.flow.n1_2
import app.flow.o2_2
import app.di2.z_2
import w1.t_2
import x2.d1_2
import x7.b0_2

// Several captured lambda bodies sharing one class; caseId selects the body.
class CaptureLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * Fixes caseId to 4 and swaps the first two arguments, so scope lands in capture1 and the list
     * in capture2, matching the casts in branch 4.
     */
    constructor(
        captured: ArrayList<*>,
        scope: f0_2,
        panelState: d1_2,
        onSelect: Function1<*, *>,
        selection: v1_2<*>,
    ) : this(scope, captured, panelState, onSelect, selection, caseId = 4)
    /**
     * Fixes caseId to 8, which the else branch handles, and moves changed into capture1 ahead of
     * source, accumulated, consumed and scrollLogic.
     */
    constructor(
        source: n1_2,
        accumulated: Ref.ObjectRef<*>,
        consumed: Ref.FloatRef,
        scrollLogic: o2_2,
        changed: Ref.BooleanRef,
    ) : this(changed, source, accumulated, consumed, scrollLogic, caseId = 8)

    /**
     * The casts are unchecked, so a capture of the wrong class fails with ClassCastException only
     * when its branch runs, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any caseId other than 0 to 7 falls to the else branch, which returns a Boolean; branches
        // 1 and 2 return their call's result and the rest return Unit.
        return when (caseId) {
            0 -> {
        val `$catchStartBackStackIndex` = capture1 as Ref.BooleanRef
        val `$childRequests` = capture2 as ArrayList<x7.i_2>
        val targetIndex = capture3 as Ref.IntRef
        val `$$this$invoke` = capture4 as k_2
        val `$arguments` = capture5 as Bundle
        val entry = p1 as x7.i_2
        // The flag is set on every call, whether or not the entry is found.
        `$catchStartBackStackIndex`.element = true
        // Branch 0 hands each entry the run of requests since the previous call: with requests [A,
        // B, C] and targetIndex 0, entry B yields [A, B] and moves targetIndex to 2, then entry C
        // yields [C] and moves it to 3; an entry not in the list gets an empty list and leaves
        // targetIndex unchanged.
        val startIndex = `$childRequests`.indexOf(entry)
        val intentRequests = if (startIndex != -1) {
            // subList throws if targetIndex has already passed startIndex + 1, so entries must
            // arrive in list order; the result is a view over childRequests, not a copy.
            `$childRequests`.subList(targetIndex.element, startIndex + 1).also {
                targetIndex.element = startIndex + 1 }
        } else {
            emptyList()
        }
        `$$this$invoke`.a(entry.b, `$arguments`, entry, intentRequests)
        Unit
    }
            1 -> buildOperatorList(
            capture1 as List<Any?>,
            capture2 as List<Any?>,
            capture3 as Function1<Any?, Unit>,
            capture4 as v1_2<Any?>,
            capture5 as v1_2<Any?>,
            p1 as t_2,
        )
            2 -> {
            val holder = capture1 as d.a<Any?>
            val registry = capture2 as f.i_2
            val key = capture3 as String
            val contract = capture4 as g.a<Any?, Any?>
            val currentOnResult = capture5 as v1_2<Any?>
            // Stores the result of registry.d in holder.a before d.b_2 is called with that holder;
            // branch 2 returns whatever d.b_2 returns.
            holder.a = registry.d(key, contract, ai.a(currentOnResult, 13))
            d.b_2(holder, 0)
        }
            3 -> {
            val cursorNode = capture1 as m2.f_2
            val offsetMapping = capture2 as s_2
            val value = capture3 as y_2
            val textState = capture4 as c1_2
            val brush = capture5 as u3.p_2
            val drawScope = p1 as n0_2
            drawScope.a()
            val cursorAlpha = cursorNode.c.f()
            // Nothing is drawn while the alpha is exactly zero.
            if (cursorAlpha != 0.0f) {
                val selection = value.b
                // Only the high 32 bits of value.b are passed through offsetMapping.h.
                val transformedOffset = offsetMapping.h((selection shr 32).toInt())
                val layout = textState.d()
                // Without a layout the rect is all zeros, so the line has zero height at the left
                // edge.
                val cursorRect = if (layout != null) {
                    layout.a.c(transformedOffset)
                } else {
                    t3.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // The width is floored to whole pixels and never drops below 1.
                var cursorWidth = floor(drawScope.R(p1_2.a))
                if (cursorWidth < 1.0f) {
                    cursorWidth = 1.0f
                }
                val halfWidth = cursorWidth / 2
                var x = cursorRect.a + halfWidth
                // maxX reads a float from the high 32 bits of drawScope.a.b.e(), and x is then
                // clamped into [halfWidth, maxX]; width 2 with 100 in those bits keeps x within 1
                // to 99.
                val maxX = Float.fromBits((drawScope.a.b.e() shr 32).toInt()) - halfWidth
                if (x > maxX) {
                    x = maxX
                }
                val clampedX = if (!(x < halfWidth)) x else halfWidth
                // Odd widths are centred on a half pixel, even widths on a whole one.
                val lineX = if (cursorWidth.toInt() % 2 == 1) {
                    // For width 3 and clampedX 10.7 this gives 10.5; for width 2 the rint branch
                    // gives 11.
                    floor(clampedX) + 0.5f
                } else {
                    Math.rint(clampedX.toDouble()).toFloat()
                }
                val top = cursorRect.b
                // Each point packs x's float bits into the high 32 bits and y's into the low 32,
                // giving a start of (lineX, top) and an end of (lineX, bottom).
                val start = (lineX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val bottom = cursorRect.d
                uk.c_2.g(
                    drawScope, brush, start,
                    (lineX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL),
                    cursorWidth, cursorAlpha, 432,
                )
            }
            Unit
        }
            4 -> {
            val items = capture2 as ArrayList<*>
            val scope = capture1 as f0_2
            val panelState = capture3 as d1_2
            val onSelect = capture4 as Function1<Any?, Any?>
            val selection = capture5 as v1_2<Any?>
            val lazyListScope = p1 as t_2
            // Adds ListComposables.header first, then one entry per item, reading the size once,
            // with keys from ItemKeyLambda and content from ItemContentLambda over the same list
            // and captures.
            uk.c_2.o(lazyListScope, ListComposables.header)
            val size = items.size
            val itemKey = ItemKeyLambda(0, items)
            val itemContent = ItemContentLambda(items, scope, panelState, onSelect, selection)
            val composableContent = i3.b_2(true, 802480018, itemContent)
            (lazyListScope as w1.i_2).n(size, null, itemKey, composableContent)
            Unit
        }
            5 -> {
            val value = capture1 as y_2
            val node = capture2 as m2.b_2
            val imeOptions = capture3 as e5.k_2
            val target = capture4 as ao.t_2
            val onValueChange = capture5 as Function1<Any?, Any?>
            val config = p1 as m2.o_2
            // Fields e, f and g come from node.a_2 and become null when it is null; the other four
            // are copied unconditionally.
            val textNode = node.a_2
            config.h = value
            config.i = imeOptions
            config.c_3 = target
            config.d = onValueChange
            config.e = textNode?.Y
            config.f = textNode?.Z
            config.g = if (textNode != null) n4.g_2.f(textNode, w1_2.s) as p3_2? else null
            Unit
        }
            6 -> {
            val graph = capture1 as pp.a
            val engine = capture2 as z_2
            val navController = capture3 as b0_2
            val dependencies = capture4 as i3.b_2
            val callsBlock = capture5 as Function1<sp.b_2, Any?>
            val builder = p1 as x7.y_2
            // Branch 6 builds the sp.a argument itself by running callsBlock on a fresh sp.b_2,
            // while branch 7 receives a ready sp.a; both then make the same l1_2.n call.
            val callsBuilder = sp.b_2(graph.d, engine)
            callsBlock.invoke(callsBuilder)
            l1_2.n(builder, graph, engine, navController, dependencies, sp.a(callsBuilder.a))
            Unit
        }
            7 -> {
            val graph = capture1 as pp.a
            val engine = capture2 as z_2
            val navController = capture3 as b0_2
            val dependencies = capture4 as i3.b_2
            val calls = capture5 as sp.a
            val builder = p1 as x7.y_2
            l1_2.n(builder, graph, engine, navController, dependencies, calls)
            Unit
        }
            else -> {
            val source = capture2 as n1_2
            val accumulated = capture3 as Ref.ObjectRef<h1_2>
            val consumed = capture4 as Ref.FloatRef
            val scrollLogic = capture5 as o2_2
            val changed = capture1 as Ref.BooleanRef
            val delta = p1 as Float
            // Branch 8 takes one item from source. When there is one, the item is passed to
            // source.e and merged into accumulated, consumed is recomputed from the merged value,
            // and changed becomes the negation of f1_2.a applied to consumed minus delta.
            val next = n1_2.d(source.e)
            if (next != null) {
                source.e(next)
                val merged = accumulated.element.a(next)
                accumulated.element = merged
                consumed.element = scrollLogic.g(scrollLogic.e(merged.a))
                changed.element = !f1_2.a(consumed.element - delta)
            }
            // Returns true only when an item was taken, so a caller can repeat until false.
            next != null
        }
        }
    }
}
