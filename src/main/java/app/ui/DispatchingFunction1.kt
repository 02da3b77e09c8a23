/*
 * Routes every call through one Function1 whose fixed case index, chosen at construction, picks
 * one of many unrelated callback bodies. Most branches cast the captured object and the argument
 * to the types that branch expects, so a mismatched pair throws ClassCastException at the cast.
 * Several branches react to a Resource by launching a follow-up coroutine task on success and
 * ignoring errors. Others end or cancel jobs, forward events, lay out paged items, format type
 * projections, record observed reads, draw a border, or apply a scroll delta. Case 8 wraps another
 * DispatchingFunction1 and feeds it data taken from attached nodes.
 */
package app.ui

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.core.d0_2
import app.core.o0_2
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import errors.ErrorState
import rollouts.encoding.l1_2
import `is`.i0_2
import app.coroutine.c2_2
import app.coroutine.e2_2
import app.coroutine.j0_2
import app.coroutine.p1_2
import app.coroutine.u_2
import app.coroutine.v1_2
import app.coroutine.x0_2
import j1.h0_2
import java.io.IOException
import app.work.a0_2
import keys.KeyLambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.ceil
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lambdas.CapturingLambda
import app.dispatch2.CaseFunctionReference
import lx.s1_2
import app.ui2.d2_2
import app.ui2.y1_2
import model.SelectionState
import n4.h2_2
import o1.n1_2
import o1.y_2
import okhttp3.internal.cache.DiskLruCache
import app.render.t1_2
import app.render.u1_2
import pages.PageTask
import pages.PageViewModel
import app.booking.PassengerDetailsViewModel
import passengers.PassengerSelectionViewModel
import passengertasks.PassengerTask
import app.misc.v_2
import screens.ScreenViewModel
import screenstate.ScreenState
import screentasks.ScreenTask
import state.Resource
import state.ResourceError
import state.ResourceSuccess
import u3.c0_2
import u3.g0_2
import x7.f0_2

/**
 * captured is the receiver the selected branch works on, and caseIndex picks the branch; any index
 * outside 0 to 28 falls into the final else branch, which expects captured to be a y4.i0_2.
 */
class DispatchingFunction1(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Always selects case 8, so the new function checks each node it receives and passes that
     * node's data to the wrapped function; the reference argument is not used.
     */
    constructor(captured: DispatchingFunction1, reference: CaseFunctionReference) : this(captured, 8)

    /**
     * Side-effect branches return Unit, but several return values: case 8 returns true, case 13
     * returns the handler's result or true, case 17 returns a String, case 24 returns the draw
     * result, case 26 returns a Float, and the else branch returns an entry.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                val controller = this.captured as x7.m_2
                val options = p1 as f0_2
                // Overwrites options.d with a value derived from the controller, then sets the
                // flags so that f and g end false and b ends true.
                options.d = l1_2.s(controller.b.h()).b.b
                options.f = false
                options.f = false
                options.g = false
                options.b = true
                Unit
            }
            1 -> {
                val viewModel = this.captured as ScreenViewModel
                val outcome = p1 as Resource
                // Only a success launches the follow-up task; an error is ignored, and any other
                // Resource subtype throws, because the branch treats Resource as having exactly
                // these two cases.
                if (outcome !is ResourceError) {
                    if (outcome !is ResourceSuccess) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.runCoroutine(ScreenTask(viewModel, null, 1))
                }
                Unit
            }
            2 -> {
                val job = this.captured as p1_2
                job.f0()
                Unit
            }
            3 -> {
                val job = this.captured as e2_2
                val cause = p1 as Throwable?
                val logger = i0_2.a
                if (cause != null) {
                    // A non-null cause means the engine job failed, so the request is cancelled
                    // with an exception that wraps that cause; a null cause means normal
                    // completion and ends the request through f0.
                    logger.l("Cancelling request because engine Job failed with error: $cause")
                    job.i(j0_2.a("Engine failed", cause))
                } else {
                    logger.l("Cancelling request because engine Job completed")
                    job.f0()
                }
                Unit
            }
            4 -> {
                val handle = this.captured as x0_2
                handle.dispose()
                Unit
            }
            5 -> {
                val call = this.captured as ms.c_2
                val cause = p1 as Throwable?
                val job = call.e as e2_2
                if (cause == null) {
                    job.f0()
                } else {
                    job.Q(u_2(false, cause))
                }
                Unit
            }
            6 -> {
                val job: v1_2 = this.captured as c2_2
                job.i(null)
                Unit
            }
            7 -> {
                val node = this.captured as j2.b_2
                val event = p1 as f2.a
                // Calls the node's Z handler with the event and with a value that n4.g_2.f reads
                // from the node for the AndroidCompositionLocals_androidKt.b local.
                node.Z.invoke(event, n4.g_2.f(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            8 -> {
                val target = this.captured as DispatchingFunction1
                val node = p1 as h2_2
                // Any node that is not a j2.a throws, so the wrapped function only ever receives
                // the X field of a j2.a node; after forwarding, the branch returns true.
                if (node !is j2.a) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                target.invoke(node.X)
                true
            }
            9 -> {
                val event = this.captured as f2.a
                (p1 as Function1<Any?, Any?>).invoke(event)
                Unit
            }
            10 -> {
                val pagingItems = this.captured as c8.b_2
                val scope = p1 as w1.t_2
                // The item count is read from the current paging state on each call, and both the
                // key function and the content lambda capture the same paging items, so keys and
                // content come from one source.
                val itemCount = (pagingItems.d.value as d0_2).e()
                val keyLambda = KeyLambda(29)
                val itemKey = o0_2(2, keyLambda, pagingItems)
                val itemContent = CapturingLambda(pagingItems, 2)
                uk.c_2.q(scope, itemCount, itemKey, i3.b_2(true, 248418957, itemContent), 4)
                Unit
            }
            11 -> {
                val viewModel = this.captured as PageViewModel
                val outcome = p1 as Resource
                if (outcome !is ResourceError) {
                    if (outcome !is ResourceSuccess) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.runCoroutine(PageTask(viewModel, null, 1))
                }
                Unit
            }
            12 -> {
                val owner = this.captured as k2.c_2
                d.b_2(owner, 6)
            }
            13 -> {
                val handler = (this.captured as k3.f_2).c
                // With no handler set, the branch returns true instead of calling anything.
                if (handler != null) {
                    handler.a(p1)
                } else {
                    true
                }
            }
            14 -> {
                val callable = this.captured as di.m_2
                callable.call()
            }
            15 -> {
                val holder = this.captured as b0.d_2
                holder.g = p1 as y8.a
                Unit
            }
            16 -> {
                val factory = this.captured as a0_2
                factory.g(p1 as k8.b_2)
            }
            17 -> {
                this.captured as TypeReference
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection and yields "*"; otherwise the type text
                // is used as is for INVARIANT and prefixed with "in " or "out ", so an OUT
                // projection of T becomes "out T".
                if (variance == null) {
                    "*"
                } else {
                    // A TypeReference is rendered through its own c(true); any other type falls
                    // back to toString.
                    val typeString = (type as? TypeReference)?.c(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            18 -> {
                val observer = this.captured as l3.r_2
                // The whole update runs under observer.g's lock, and it requires observer.i and
                // its b to be set, or the !! throws NullPointerException.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val currentScope = scopeMap.b!!
                    val currentToken = scopeMap.d
                    var recordedValues = scopeMap.c
                    // Creates the recorded-values map lazily for the current scope and registers
                    // it in scopeMap.f, so later reads in the same scope reuse that map.
                    if (recordedValues == null) {
                        recordedValues = h0_2()
                        scopeMap.c = recordedValues
                        scopeMap.f.m(currentScope, recordedValues)
                    }
                    scopeMap.c(p1, currentToken, currentScope, recordedValues)
                }
                Unit
            }
            19 -> {
                // Ignores the argument and returns the captured object after checking that it is a
                // ScreenState.
                this.captured as ScreenState
            }
            20 -> {
                (this.captured as ErrorState).error = p1 as Throwable?
                Unit
            }
            21 -> {
                (this.captured as m2.p_2).a(p1 as e5.g_2)
                Unit
            }
            22 -> {
                val viewModel = this.captured as PassengerDetailsViewModel
                val outcome = p1 as Resource
                if (outcome !is ResourceError) {
                    if (outcome !is ResourceSuccess) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The success payload must be a PassengerInfo, which is handed to the task.
                    val passengerInfo = outcome.data as PassengerInfo
                    viewModel.runCoroutine(PassengerTask(viewModel, passengerInfo, null, 8))
                }
                Unit
            }
            23 -> {
                val viewModel = this.captured as PassengerSelectionViewModel
                val outcome = p1 as Resource
                if (outcome !is ResourceError) {
                    if (outcome !is ResourceSuccess) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The success payload must be a PassengerTypeData; only its passengers list is
                    // used.
                    val passengers: List<PassengerBasicInfo> = (outcome.data as PassengerTypeData).passengers
                    val passengerFlow: s1_2 = viewModel.passengers
                    // Retries until the new list has replaced the current value
                    do {
                        val current = passengerFlow.value
                    } while (!passengerFlow.k(current, passengers))
                    // Runs only after the swap has succeeded; the current SelectionState is copied
                    // with countPassengers() and saved under "NO_OF_PASSENGERS".
                    viewModel.stateHandle.d(
                        "NO_OF_PASSENGERS",
                        ((viewModel.uiState.a_2 as s1_2).value as SelectionState).copy(viewModel.countPassengers())
                    )
                }
                Unit
            }
            24 -> {
                val border = this.captured as o1.r_2
                val scope = p1 as r3.d_2
                val width = border.H1
                val drawResult: r3.g_2
                // Draws a border only when density times width is non-negative and t3.e_2.c gives
                // a positive value for the draw size; otherwise it draws d2_2(20).
                if (scope.density * width >= 0.0f && t3.e_2.c(scope.a.d()) > 0.0f) {
                    val strokeWidth = if (m5.f_2.c(border.H1, 0.0f)) {
                        1.0f
                    } else {
                        // A non-zero width becomes density times width rounded up; width 3 at
                        // density 2 gives 6.
                        ceil(scope.density * border.H1)
                    }
                    val minDimension = t3.e_2.c(scope.a.d())
                    val two = 2f
                    // Caps the stroke at half of minDimension rounded up: a stroke of 6 with
                    // minDimension 8 becomes min(6, 4) = 4, and halfStroke is 2.
                    val strokeWidthPx = min(strokeWidth, ceil(minDimension / two))
                    val halfStroke = strokeWidthPx / two
                    // Packs halfStroke as raw float bits into both 32-bit halves of a Long; the
                    // draw size stores width in the high half and height in the low half, and
                    // strokeSize uses the same layout.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    val strokeRight = Float.fromBits((scope.a.d() shr 32).toInt()) - strokeWidthPx
                    val strokeBottom = Float.fromBits((scope.a.d() and 0xffffffffL).toInt()) - strokeWidthPx
                    // strokeSize is the draw size minus one stroke on each axis; a 10x8 size with
                    // stroke 4 gives 6x4.
                    val strokeSize = (strokeRight.toRawBits().toLong() shl 32) or (strokeBottom.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidthPx * two
                    // The stroke covers the whole shape, so it is filled instead
                    val fillArea = doubleStroke > t3.e_2.c(scope.a.d())
                    val outline = border.K2.createOutline(scope.a.d(), scope.a.layoutDirection, scope)
                    if (outline is g0_2) {
                        val brush = border.H2
                        val path = outline.a
                        // A generic path that the stroke would cover is drawn as one filled path;
                        // otherwise the border is rendered into a cached bitmap.
                        if (fillArea) {
                            drawResult = scope.a(y1_2(4, outline, brush))
                        } else {
                            val bitmapConfig: Int
                            val colorFilter: u3.m_2?
                            if (ra.d_2.p(brush)) {
                                val tint = u3.t_2.b(1.0f, brush.a)
                                colorFilter = u3.m_2(5, tint)
                                bitmapConfig = 1
                            } else {
                                colorFilter = null
                                bitmapConfig = 0
                            }
                            val bounds = (path as u3.i_2).b()
                            val top = bounds.b
                            val left = bounds.a
                            // The bitmap, canvas, draw scope and border path all live in border.Z,
                            // which is created on first use and then reused.
                            if (border.Z == null) {
                                border.Z = o1.n_2()
                            }
                            val cache = border.Z!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = u3.l_2.a()
                                cache.d = borderPath
                            }
                            // The cached path is reset, then built from the path's bounding
                            // rectangle combined with the outline path.
                            borderPath.f()
                            ra.d_2.b(borderPath, bounds)
                            borderPath.e(borderPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<u3.f_2>()
                            val pathWidth = ceil(bounds.c - left).toInt()
                            // The bitmap size is the path bounds rounded up, with width in the
                            // high 32 bits and height in the low 32 bits.
                            val bitmapSize = (ceil(bounds.d - top).toInt().toLong() and 0xffffffffL) or (pathWidth.toLong() shl 32)
                            val borderCache = border.Z!!
                            var imageBitmap = borderCache.a
                            var canvas = borderCache.b
                            val currentConfig = if (imageBitmap != null) {
                                c0_2(u3.g_2.e(imageBitmap.a.config!!))
                            } else {
                                null
                            }
                            val configMatches: Boolean
                            // A cached config of 0 counts as a match; any other cached config must
                            // equal the requested one.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val existingConfig = if (imageBitmap != null) {
                                    c0_2(u3.g_2.e(imageBitmap.a.config!!))
                                } else {
                                    null
                                }
                                configMatches = ra.d_2.p(existingConfig) && bitmapConfig == existingConfig!!.a
                            } else {
                                configMatches = true
                            }
                            // Reuses the cached bitmap only if it is large enough and has a fitting config
                            if (imageBitmap == null || canvas == null ||
                                Float.fromBits((scope.a.d() shr 32).toInt()) > imageBitmap.a.width.toFloat() ||
                                Float.fromBits((scope.a.d() and 0xffffffffL).toInt()) > imageBitmap.a.height.toFloat() ||
                                !configMatches
                            ) {
                                // Allocates a new bitmap and canvas from the rounded path bounds
                                // and stores both in the cache.
                                imageBitmap = u3.o0_2.g((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig)
                                borderCache.a = imageBitmap
                                canvas = u3.o0_2.a(imageBitmap)
                                borderCache.b = canvas
                            }
                            var drawScope = borderCache.c
                            if (drawScope == null) {
                                drawScope = w3.b_2()
                                borderCache.c = drawScope
                            }
                            val drawContext = drawScope.b
                            val drawParams = drawScope.a
                            val drawSize = lc.l_2.E(bitmapSize)
                            val layoutDirection = scope.a.layoutDirection
                            // The draw scope's density, layout direction, canvas and size are
                            // saved here and restored after drawing, so the reused scope does not
                            // keep pointing at this bitmap.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = scope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            canvas.g()
                            // Clears the bitmap first, because a reused bitmap still holds the
                            // previous frame's pixels.
                            uk.c_2.l(drawScope, u3.t_2.b, drawSize, 0.0f, null, 58)
                            val translateLeft = -left
                            val translateTop = -top
                            (drawContext.a_2 as v_2).q(translateLeft, translateTop)
                            try {
                                // Strokes the outline at twice the stroke width, since the doubled
                                // stroke straddles the path line.
                                uk.c_2.i(drawScope, outline.a, brush, 0.0f, w3.i_2(doubleStroke, 0.0f, 0, 0, null, 30), 52)
                                val scaledWidth = Float.fromBits((drawContext.e() shr 32).toInt())
                                // Each scale factor is (size + 1) / size, which enlarges the
                                // scaled drawing by one pixel on each axis around the centre.
                                val scaleX = (scaledWidth + 1f) / Float.fromBits((drawContext.e() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawContext.e() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((drawContext.e() and 0xffffffffL).toInt())
                                val center = drawScope.f0()
                                val savedSize = drawContext.e()
                                drawContext.a().g()
                                try {
                                    (drawContext.a_2 as v_2).o(scaleX, scaleY, center)
                                    uk.c_2.i(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    // Restores the canvas state and the saved size even if the
                                    // scaled draw throws.
                                    drawContext.a().r()
                                    drawContext.j(savedSize)
                                }
                            } finally {
                                (drawContext.a_2 as v_2).q(-translateLeft, -translateTop)
                            }
                            canvas.r()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // Calls Android's prepareToDraw on the finished bitmap before the
                            // bitmap is handed to the draw callback through bitmapRef.
                            imageBitmap.a.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            drawResult = scope.a(o1.q_2(bounds, bitmapRef, bitmapSize, colorFilter, 0))
                        }
                    } else if (outline is u3.i0_2) {
                        val brush = border.H2
                        val roundRect = outline.a
                        // Uses a direct stroked draw when l1_2.F accepts the round rect; otherwise
                        // it builds a path.
                        if (l1_2.F(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = w3.i_2(strokeWidthPx, 0.0f, 0, 0, null, 30)
                            drawResult = scope.a(o1.p_2(fillArea, brush, cornerRadius, halfStroke, strokeWidthPx, topLeft, strokeSize, stroke))
                        } else {
                            if (border.Z == null) {
                                border.Z = o1.n_2()
                            }
                            val cache = border.Z!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = u3.l_2.a()
                                cache.d = borderPath
                            }
                            borderPath.f()
                            ra.d_2.c(borderPath, roundRect)
                            // Unless the stroke fills the shape, an inner round rect inset by the
                            // stroke width on each side, with each corner radius passed through
                            // kh.b_2.B together with the stroke, is combined into the outer path.
                            if (!fillArea) {
                                val innerPath = u3.l_2.a()
                                val innerRight = roundRect.b() - strokeWidthPx
                                val innerBottom = roundRect.a() - strokeWidthPx
                                val topLeftRadius = kh.b_2.B(strokeWidthPx, roundRect.e)
                                val topRightRadius = kh.b_2.B(strokeWidthPx, roundRect.f)
                                val bottomLeftRadius = kh.b_2.B(strokeWidthPx, roundRect.h)
                                val bottomRightRadius = kh.b_2.B(strokeWidthPx, roundRect.g)
                                ra.d_2.c(
                                    innerPath,
                                    t3.d_2(strokeWidthPx, strokeWidthPx, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                borderPath.e(borderPath, innerPath, 0)
                            }
                            drawResult = scope.a(y1_2(3, borderPath, brush))
                        }
                    } else {
                        if (outline !is u3.h0_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = border.H2
                        // When filled, the rectangle covers the whole size from the origin;
                        // otherwise it starts at halfStroke, so with 10x8 and stroke 4 the rect
                        // spans 2 to 8 across and the stroke's outer edge reaches 0 and 10.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) scope.a.d() else strokeSize
                        val style: w3.f_2 = if (fillArea) w3.h_2.a else w3.i_2(strokeWidthPx, 0.0f, 0, 0, null, 30)
                        drawResult = scope.a(o1.o_2(brush, offset, size, style))
                    }
                } else {
                    drawResult = scope.a(d2_2(20))
                }
                drawResult
            }
            25 -> {
                val node: o1.g_2 = this.captured as y_2
                // N2 is called only while the M2 flag is set.
                if (node.M2) {
                    node.N2.invoke()
                }
                Unit
            }
            26 -> {
                val scrollState = this.captured as n1_2
                val delta = p1 as Float
                val valueState = scrollState.a
                // Adds the fractional remainder e left over from the previous call, so sub-pixel
                // deltas add up instead of being lost.
                val absolute = valueState.f() + delta + scrollState.e
                // Clamps to the range from 0 up to the value that scrollState.d.f() gives.
                val clamped = absolute.coerceIn(0.0f, scrollState.d.f().toFloat())
                val withinBounds = absolute == clamped
                val consumed = clamped - valueState.f()
                val rounded = Math.round(consumed)
                valueState.g(valueState.f() + rounded)
                // Keeps the rounding remainder for the next call: value 10, e 0.3 and delta 2.4
                // give 12.7, consumed 2.7, rounded 3, value 13 and e -0.3.
                scrollState.e = consumed - rounded
                // Inside the bounds the full delta is reported; at an edge only the part that
                // moved is reported, so value 98, max 100 and delta 5 return 2.
                if (!withinBounds) consumed else delta
            }
            27 -> {
                // Hands the IOException and the captured cache to DiskLruCache.g.
                DiskLruCache.g(this.captured as DiskLruCache, p1 as IOException)
            }
            28 -> {
                val owner = this.captured as u1_2
                owner.a().R(t1_2.a)
            }
            else -> {
                val value = this.captured as y4.i0_2
                var entry = p1 as y4.d_2
                val item = entry.a_2 as y4.a
                // Only a k_2 or j item whose b is null is changed: the entry is copied with b set
                // to the captured value, and any other entry is returned as is.
                if (item is y4.k_2 && item.b == null) {
                    return y4.d_2.a(entry, y4.k_2(item.a, value), 0, 14)
                }
                if (item is y4.j && item.b == null) {
                    entry = y4.d_2.a(entry, y4.j(item.a, value), 0, 14)
                }
                entry
            }
        }
    }
}
