/*
 * Packs many unrelated one-argument callbacks into one Function1 class. kind picks the branch of
 * invoke, and the untyped slots first to fourth hold the values that branch captured, cast back to
 * their types on every call. The arg passed to invoke is the per-call input, such as a back-stack
 * entry, a byte buffer, a frame time or a list scope. Slot contents must match the kind, or the
 * casts fail. Kinds 1, 2, 3 and the fallback return the result of the call they end with; the rest
 * return Unit.
 */
package app.navigation

import app.compose.runtime.a4_2
import app.compose.runtime.i1_2
import app.compose.runtime.v1_2

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.widget.n4_2

import app.dispatch2.j0_2
import app.dispatch2.t_2

import c0.y0_2

import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.local.entities.global.Quote
import com.melvadex.compose.document.DocumentCaptureScreenKt
import com.melvadex.compose.document.DocumentCaptureSide
import com.melvadex.viewmodel.SmartSelfieEnhancedViewModel
import com.melvadex.viewmodel.document.DocumentCaptureViewModel

import app.core2.c1_2
import app.core2.l0_2

import e5.e0_2
import e5.y_2
import e5.z_2

import `is`.b1_2

import app.coroutine.f0_2

import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import app.ui.state.n0_2
import app.ui.state.p1_2

import app.ui2.g0_2
import app.ui2.m1_2

import app.flow.f1_2
import app.flow.m2_2
import app.flow.o1_2

import app.gestures.r_2

import x7.v_2

import y1.h0_2
import y1.q0_2
import y1.s0_2
import y1.u_2

class LambdaDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 12 dispatcher: sizes, index, items and measureResult fill the slots in that
     * order, and ignored is dropped.
     */
    constructor(
        sizes: ArrayList<*>?,
        index: Ref.IntRef,
        items: List<*>,
        ignored: Int,
        measureResult: r_2,
    ) : this(sizes, index, items, measureResult, 12)

    /**
     * Builds a kind 7 dispatcher; valueChanged moves into the first slot, ahead of state,
     * subscriber and onValueChange.
     */
    constructor(
        state: m1.c_2,
        subscriber: m1.k_2,
        onValueChange: Function1<*, *>?,
        valueChanged: Ref.BooleanRef,
    ) : this(valueChanged, state, subscriber, onValueChange, 7)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 marks inIntermediateGraph, then adds the entry to the controller's back stack
            // under graph with args and an empty list.
            0 -> {
                val inIntermediateGraph = first as Ref.BooleanRef
                val navController = second as ActivationOwner
                val graph = third as v_2
                val args = fourth as Bundle?
                val entry = arg as x7.i_2
                inIntermediateGraph.element = true
                navController.addEntryToBackStack(graph, args, entry, emptyList())
                Unit
            }
            // Kind 7 recomputes the value through m1.c_2.a from the invalidation's current value.
            // Only when the result differs does it write to both stateTarget.b and subscriber.b,
            // call invalidation.a() and set the shared flag.
            7 -> {
                val onValueChangeState = first as Ref.BooleanRef
                val state = second as m1.c_2
                val subscriber = third as m1.k_2
                val onValueChange = fourth as Function1<Any?, Any?>?
                val invalidation = arg as m1.i_2

                val stateTarget = state.c
                m1_2.h(invalidation, stateTarget)
                val current = invalidation.e
                val newValue = m1.c_2.a(state, current.value)
                if (newValue != current.value) {
                    stateTarget.b.value = newValue
                    subscriber.b.value = newValue
                    onValueChange?.invoke(state)
                    invalidation.a()
                    onValueChangeState.element = true
                } else {
                    // An unchanged value still calls onValueChange but leaves both holders, the
                    // invalidation and the flag untouched.
                    onValueChange?.invoke(state)
                }
                Unit
            }
            // Kind 1 forwards its four slots plus the possibly null Uri to
            // DocumentCaptureScreenKt.h and returns that result.
            1 -> {
                DocumentCaptureScreenKt.h(
                    first as Context,
                    second as String,
                    third as DocumentCaptureSide,
                    fourth as DocumentCaptureViewModel,
                    arg as Uri?,
                )
            }
            // Kind 2 does the same for SmartSelfieEnhancedViewModel.l, with the list argument
            // last.
            2 -> {
                SmartSelfieEnhancedViewModel.l(
                    first as y0_2,
                    second as SmartSelfieEnhancedViewModel,
                    third as jl.a,
                    fourth as er.a,
                    arg as List<*>,
                )
            }
            // Kind 3 registers only when node.b() is true; otherwise nothing is assigned and only
            // the l0_2 instance is returned.
            3 -> {
                val node = first as c1_2
                val registry = second as z_2
                val key = third as y_2
                val request = fourth as e5.k_2
                if (node.b()) {
                    val owner = node.d
                    val callbackState = node.v
                    val options = node.w
                    // The holder is handed to the callback while still empty and receives the
                    // handle only after launcher.f has returned, so it holds null during
                    // registration.
                    val holder = Ref.ObjectRef<Any?>()
                    val callback = t_2(owner, callbackState, holder, 11)
                    val launcher = registry.a
                    launcher.f(key, request, callback, options)
                    val handle = e0_2(registry, launcher)
                    // The same handle ends up in registry.b, in the holder and in node.e.
                    registry.b.set(handle)
                    holder.element = handle
                    node.e = handle
                }
                l0_2()
            }
            // Kind 4 adds items.size entries to the list scope, keyed by j0_2 over items and drawn
            // by gp.m_2 with the selected string, onSelect and context. Kinds 5, 9 and 11 repeat
            // this pattern with other captured values and other numbers for j0_2 and gp.m_2.
            4 -> {
                val items = first as List<*>
                val selected = second as String
                val onSelect = third as Function1<*, *>
                val context = fourth as Context
                val scope = arg as w1.t_2
                val size = items.size
                val key = j0_2(5, items)
                val itemContent = gp.m_2(items, selected, onSelect, context, 0)
                val content = i3.b_2(true, 802480018, itemContent)
                (scope as w1.i_2).n(size, null, key, content)
                Unit
            }
            // Kind 5 differs from kind 4 only by capturing a StoreVoucher instead of a selected
            // string, and by its numbers.
            5 -> {
                val items = first as List<*>
                val voucher = second as StoreVoucher
                val onSelect = third as Function1<*, *>
                val context = fourth as Context
                val scope = arg as w1.t_2
                val size = items.size
                val key = j0_2(6, items)
                val itemContent = gp.m_2(items, voucher, onSelect, context, 1)
                val content = i3.b_2(true, 802480018, itemContent)
                (scope as w1.i_2).n(size, null, key, content)
                Unit
            }
            // Kind 6 stores the count returned by channel.read in totalRead; per
            // ReadableByteChannel, that count is -1 once the stream has ended and may be 0.
            6 -> {
                val totalRead = first as Ref.IntRef
                val channel: ReadableByteChannel = second as gy.m_2
                val request = third as n4_2
                val coroutineContext = fourth as CoroutineContext
                val buffer = arg as ByteBuffer
                totalRead.element = try {
                    channel.read(buffer)
                } catch (original: Throwable) {
                    // a cancellation of the surrounding job takes the place of the read failure
                    val cancellation =
                        runCatching { ix.j0_2.m(coroutineContext).E() }.getOrNull() as CancellationException?
                    val cause = cancellation ?: original
                    // A chosen cause that is a SocketTimeoutException is rethrown wrapped by
                    // b1_2.a together with request; every other cause, including a cancellation,
                    // is rethrown unchanged.
                    throw if (cause is SocketTimeoutException) b1_2.a(request, cause) else cause
                }
                Unit
            }
            // Kind 8 advances every animation in clock.a by one frame. A non-null override in
            // animationTime replaces the frame time, and play time is measured from clock.c and
            // divided by the duration scale.
            8 -> {
                val animationTime = first as v1_2<*>
                val clock = second as m1.j0_2
                val durationScale = third as Ref.FloatRef
                val coroutineScope = fourth as f0_2
                val frameTimeNanos = arg as Long

                val timeOverride = animationTime.value as a4_2<*>?
                val timeNanos =
                    if (timeOverride != null) (timeOverride.value as Number).toLong() else frameTimeNanos
                val startTimeNanos = clock.c
                val animations = clock.a

                // Long.MIN_VALUE in clock.c means no start time has been taken yet. On restart the
                // raw frameTimeNanos, not the override, becomes the new start, and each
                // animation's q is set so it re-anchors below.
                if (startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != m1_2.g(coroutineScope.coroutineContext)
                ) {
                    // first frame or changed duration scale: restart every animation
                    clock.c = frameTimeNanos
                    val content = animations.a
                    val size = animations.c
                    for (i in 0 until size) {
                        (content[i] as g0_2).q = true
                    }
                    durationScale.element = m1_2.g(coroutineScope.coroutineContext)
                }

                val scale = durationScale.element
                // With a zero scale the division below would not give a usable play time. Each
                // animation keeps q set so it re-anchors on the next scaled frame, and clock.d
                // keeps its old value.
                if (scale == 0f) {
                    // no scaling: every animation jumps to its target value
                    val content = animations.a
                    val size = animations.c
                    for (i in 0 until size) {
                        val animation = content[i] as g0_2
                        val target = animation.e.c
                        animation.d.value = target
                        animation.q = true
                    }
                } else {
                    // Example: timeNanos 5_000_000, clock.c 1_000_000 and scale 0.5 give 8_000_000
                    // ns of play time; a scale of 2 would give 2_000_000.
                    val playTimeNanos = ((timeNanos - clock.c) / scale).toLong()
                    val content = animations.a
                    val size = animations.c
                    var allFinished = true
                    for (i in 0 until size) {
                        val animation = content[i] as g0_2
                        if (!animation.f) {
                            animation.y.b.value = false
                            // A pending q re-anchors the animation at the current play time, so
                            // its elapsed time starts at 0 on this frame.
                            if (animation.q) {
                                animation.q = false
                                animation.x = playTimeNanos
                            }
                            val elapsedNanos = playTimeNanos - animation.x
                            animation.d.value = animation.e.i(elapsedNanos)
                            animation.f = n0_2.b(animation.e, elapsedNanos)
                        }
                        // Animations already flagged f are skipped on later frames and do not hold
                        // back allFinished.
                        if (!animation.f) {
                            allFinished = false
                        }
                    }
                    // clock.d is true while at least one animation is unfinished; with no
                    // animations it becomes false.
                    clock.d.value = !allFinished
                }
                Unit
            }
            // Kind 9 follows kind 4, capturing a provider and a selected DataPackage instead of a
            // string and a context.
            9 -> {
                val items = first as List<*>
                val provider = second as jo.e_2
                val selected = third as DataPackage
                val onSelect = fourth as Function1<*, *>
                val scope = arg as w1.t_2
                val size = items.size
                val key = j0_2(15, items)
                val itemContent = gp.m_2(items, provider, selected, onSelect, 4)
                val content = i3.b_2(true, 802480018, itemContent)
                (scope as w1.i_2).n(size, null, key, content)
                Unit
            }
            10 -> {
                val distributed = first as Ref.FloatRef
                val scroller = second as q1.n1_2
                val scrollScope = third as m2_2
                val shouldStop = fourth as StopPredicate
                val frame = arg as m1.i_2

                // Example: a frame value of 30 with 10 already distributed gives a delta of 20.
                val delta = (frame.e.value as Number).toFloat() - distributed.element
                if (!f1_2.a(delta)) {
                    // When f1_2.a(delta) is false, the scroller is offered delta. If f1_2.a is
                    // also false for the part it did not consume, frame.a() is called and the
                    // method returns without advancing distributed.
                    if (!f1_2.a(delta - scroller.c(scrollScope, delta))) {
                        frame.a()
                        return Unit
                    }
                    distributed.element += delta
                }
                // shouldStop is checked against the updated total, and a true result also calls
                // frame.a().
                if (shouldStop.invoke(distributed.element) as Boolean) {
                    frame.a()
                }
                Unit
            }
            // Kind 11 follows kind 4, with a Quote added to the captured values.
            11 -> {
                val items = first as List<*>
                val selected = second as String
                val quote = third as Quote
                val onSelect = fourth as Function1<*, *>
                val scope = arg as w1.t_2
                val size = items.size
                val key = j0_2(23, items)
                val itemContent = gp.m_2(items, selected, quote, onSelect, 6)
                val content = i3.b_2(true, 802480018, itemContent)
                (scope as w1.i_2).n(size, null, key, content)
                Unit
            }
            // Kind 12 sums, along the orientation measureResult.q selects, every packed size in
            // placeable.e and appends the total to list; a null e gives a total of 0.
            12 -> {
                val list = first as MutableList<Any?>?
                val index = second as Ref.IntRef
                val items = third as List<*>
                val measureResult = fourth as r_2
                val placeable = arg as q0_2

                val count = placeable.e?.b() ?: 0
                var total = 0
                for (i in 0 until count) {
                    // each packed size keeps the horizontal extent in the high 32 bits
                    // and the vertical extent in the low 32 bits
                    val extent = if (measureResult.q == o1_2.Vertical) {
                        // Example: packed 0x0000000A_00000014 yields 20 when Vertical and 10
                        // otherwise.
                        val packed = placeable.e?.c(i) ?: 0L
                        (packed and 0xffffffffL).toInt()
                    } else {
                        val packed = placeable.e?.c(i) ?: 0L
                        (packed shr 32).toInt()
                    }
                    total += extent
                }
                list?.add(total)
                // index rises by one per call and stops once it equals items.size.
                if (index.element != items.size) {
                    index.element++
                }
                Unit
            }
            else -> {
                // Every other kind, including 13, stores a new i1_2 built from owner, constraints
                // and layoutState in node.c, then returns d.b_2(node, 13).
                val node = first as h0_2
                val owner = second as u_2
                val constraints = third as p1_2
                val layoutState = fourth as s0_2
                node.c = i1_2(owner, constraints, layoutState)
                d.b_2(node, 13)
            }
        }
    }
}
