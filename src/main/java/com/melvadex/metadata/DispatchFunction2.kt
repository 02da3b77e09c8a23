/*
 * Implements one two-argument function whose behaviour is fixed by an integer index chosen at
 * construction, so one class can serve many call sites. invoke casts p1 and p2 to the types the
 * selected branch expects and returns that branch's result. The branches forward to
 * LocalMetadataProvider, fold or merge coroutine contexts, compute a capped exponential delay,
 * copy saved values into a map, resolve Glide objects through a composer, or emit Compose layout
 * content guarded by a change bitmask. The only state kept between calls is the menu icon that
 * index 19 stores in f_2.h and reuses afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.melvadex.metadata

import app.compose.runtime.a4_2
import app.compose.runtime.p_2
import app.compose.runtime.v1_2
import app.compose.runtime.x_2

import app.dispatch.g_2
import app.dispatch.h_2

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import com.symelix.qwilihub.R

import app.core2.d2_2

import app.ui.common.f_2

import app.util3.s0_2

import app.ui.strings.i_2

import `is`.k0

import app.drawer.e_2

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

import l3.o_2

import app.support2.l_2

import app.trip.ui.m_2

import app.booking.b0_2

import n3.n_2

import app.render.l2_2
import app.render.v6_2

import app.flow.o1_2

import u1.s_2
import u1.y0_2

import u3.t_2
import u3.v0_2

import x2.r1_2

// Runs one of several two-argument functions, selected by the index given at construction
class DispatchFunction2(@JvmField val _index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first Int is discarded, so this builds exactly what the single-argument constructor
     * builds from index alone.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, index: Int) : this(index)

    /**
     * Every k0 produces index 15, the delay branch; the k0 value is not stored or read.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(source: k0) : this(15)

    /**
     * A wrong argument type for the chosen index raises ClassCastException. An index outside 0..28
     * reaches the else branch, which treats p1 as a composer and p2 as an Int.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {

        return when (_index) {
            // Indices 0 to 5 pass both arguments unchanged to LocalMetadataProvider and return its
            // result; only the method called differs.
            0 -> LocalMetadataProvider.m(p1 as Context, p2 as l3.o_2)
            1 -> LocalMetadataProvider.a(p1 as Context, p2 as l3.o_2)
            2 -> LocalMetadataProvider.c(p1 as Context, p2 as l3.o_2)
            3 -> LocalMetadataProvider.n(p1 as Context, p2 as l3.o_2)
            4 -> LocalMetadataProvider.d(p1 as Context, p2 as l3.o_2)
            5 -> LocalMetadataProvider.e(p1 as Context, p2 as l3.o_2)
            // Fold step that joins context elements into text: an empty accumulator yields the
            // element's text alone, and an accumulator "x" with element E yields "x, E".
            6 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element

                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            7 -> {
                val acc0 = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element

                // Removing the element's own key first means an element with an existing key
                // replaces the older one instead of appearing twice.
                val plus = acc0.minusKey(element.key)
                // If nothing else remains, the element alone is the whole context.
                if (plus === EmptyCoroutineContext)
                    element
                else {
                    val interceptor = plus[ContinuationInterceptor]
                    // Without an interceptor, the element is appended on the right of what
                    // remains.
                    if (interceptor == null) CombinedContext(plus, element)
                    else {
                        val left = plus.minusKey(ContinuationInterceptor)
                        // When only the interceptor remained, the result is the element followed
                        // by the interceptor.
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else {
                            CombinedContext(
                                CombinedContext(left, element),
                                interceptor
                            )
                        }
                    }
                }
            }
            // Only p2 is used. The Boolean passed on is true only when the state's f value equals
            // o1_2.Vertical, and that value is cast to o1_2 first, so any other type throws.
            8 -> {
                val state = p2 as d2_2
                xu.b_2.H(state.a_2.f(), state.f.value as o1_2 == o1_2.Vertical)
            }
            9 -> {
                val state: a4_2 = p2 as v1_2
                // p1 is ignored, and the state's value must be an er.a or the cast fails.
                xu.b_2.G((state.value as er.a).a.b())
            }
            10 -> {
                val changed = p2 as Int
                // (changed and 3) != 2 is false only when the low two bits are exactly 2. For
                // example, changed = 2 gives false, while 0, 1 and 3 give true. This flag and the
                // low bit go to V, and content is emitted only when V returns true.
                val shouldRender = (changed and 3) != 2
                val composer = p1 as x_2
                if (composer.V(changed and 1, shouldRender)) {
                    // The trailing 48 and 4 are passed through as given. The tint comes from the
                    // orange_500 resource resolved through f_2.g with the composer.
                    l2_2.a(
                        xu.b_2.B(),
                        "",
                        null,
                        f_2.g(composer, R.color.orange_500),
                        composer,
                        48,
                        4,
                    )
                } else {
                    // When V returns false, Y is called and nothing is emitted on this call.
                    composer.Y()
                }
                // The Compose branches return Unit, so callers get no value from them.
                Unit
            }
            // Indices 11, 13 and 14 do nothing and return Unit.
            11 -> Unit
            12 -> {
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composer = p1 as x_2
                if (composer.V(changed and 1, shouldRender)) {
                    // Same guard as index 10. The icon comes from f_2.o() and the content
                    // description from the ic_arrow_back string resource. The modifier is built by
                    // a.l with n_2.a and 0f, and t_2.f is used as the tint.
                    r1_2.a(
                        f_2.o(),
                        i_2.J(composer, R.string.ic_arrow_back),
                        androidx.compose.foundation.layout.a.l(n_2.a, 0f),
                        t_2.f,
                        composer,
                        3456,
                        0,
                    )
                } else {
                    composer.Y()
                }
                Unit
            }
            13 -> Unit
            14 -> Unit
            // Exponential delay in milliseconds for a retry attempt number. Attempt 1 gives 2^0 ×
            // 1000 = 1000, attempt 3 gives 4000, and attempt 7 gives 64000, which is capped to
            // 60000. Attempt 0 gives 500.
            15 -> {
                val attempt = p2 as Int
                val baseDelay = 1000L
                val maxBackOff = 60_000L // 60 seconds

                // The cap applies only to the exponential part; Random.b.f() is added after min,
                // so the sum is not limited to 60000. For very large attempts, pow overflows to a
                // huge or infinite Double, toLong saturates at Long.MAX_VALUE, and min still
                // returns 60000.
                min((2.0.pow(attempt - 1) * baseDelay).toLong(), maxBackOff) + Random.b.f()
            }
            // Returns p1 as a Boolean and ignores p2; a null or non-Boolean p1 throws.
            16 -> p1 as Boolean
            // Indices 17 and 18 behave identically. CoroutineContext.plus replaces any existing
            // element that has the same key as p2.
            17 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            18 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            19 -> {
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composer = p1 as x_2
                if (composer.V(changed and 1, shouldRender)) {
                    // Build the menu icon once and cache it
                    var menuIcon: g_2? = f_2.h
                    // While f_2.h holds a value, the path building below is skipped and the same
                    // g_2 instance is reused by every later call on any instance.
                    if (menuIcon == null) {
                        // Builder named "Rounded.Menu"; the remaining literals are passed through
                        // unchanged.
                        val builder = a4.f_2("Rounded.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = v0_2(t_2.b)
                        // Three call groups follow, each ending in c(). Because the result is
                        // built only once, editing any literal here changes the icon only for
                        // processes that have not yet filled the cache.
                        val path = h_2(0)
                        path.p(4.0f, 18.0f)
                        path.m(16.0f)
                        path.f(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.t(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.n(4.0f, 16.0f)
                        path.f(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.t(0.45f, 1.0f, 1.0f, 1.0f)
                        path.c()
                        path.p(4.0f, 13.0f)
                        path.m(16.0f)
                        path.f(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.t(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.n(4.0f, 11.0f)
                        path.f(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.t(0.45f, 1.0f, 1.0f, 1.0f)
                        path.c()
                        path.p(3.0f, 7.0f)
                        path.f(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.m(16.0f)
                        path.f(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.t(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.n(4.0f, 6.0f)
                        path.f(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.c()
                        // The finished path data (path.b) and the fill are added to the builder
                        // before b() is called on it.
                        a4.f_2.a(builder, path.b, fill)
                        menuIcon = builder.b()
                        // Storing the result here is what makes the null check above succeed on
                        // the next call.
                        f_2.h = menuIcon
                    }
                    val tint = t_2.f
                    // Content description comes from the drawer_menu_description string resource,
                    // with tint t_2.f.
                    r1_2.a(menuIcon, i_2.J(composer, R.string.drawer_menu_description), null, tint, composer, 3072, 4)
                } else {
                    composer.Y()
                }
                Unit
            }
            20 -> {
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composer = p1 as x_2
                if (composer.V(changed and 1, shouldRender)) {
                    // Emits the transaction_confirmation string through v6_2.b. Almost all other
                    // arguments are null or zero, and the trailing integers are passed as given.
                    v6_2.b(
                        i_2.J(composer, R.string.transaction_confirmation),
                        null,
                        0L, 0L,
                        null, null, 0L, null,
                        null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Y()
                }
                Unit
            }
            // Copies saved values from a slot-based map in k3.f_2 into its accumulator map a_2.
            // Each Long in the metadata array covers 8 slots, one per byte, and the slot at word i
            // and byte j maps to keys and values at index i × 8 + j.
            21 -> {
                val restorable = p2 as k3.f_2
                val acc = restorable.a_2
                val providers = restorable.b
                val keys = providers.b
                val values = providers.c
                val metadata = providers.a_2
                // With fewer than two metadata words, lastIndex is negative and the walk is
                // skipped, so only the accumulator's current contents decide the result.
                val lastIndex = metadata.size - 2

                // Walk the occupied slots of the map and store each provider's non-empty saved values
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A word is examined only when this masked expression differs from the
                        // constant; otherwise all 8 slots it covers are passed over.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. Example: for i < lastIndex, i - lastIndex is negative,
                            // its inverse is non-negative, and ushr 31 gives 0. For i == lastIndex
                            // the difference is 0, inv() is -1, and ushr 31 gives 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A low byte below 128 marks the slot as occupied. Example: word i
                                // = 2, byte j = 3 reads keys[19] and values[19].
                                if ((slot and 0xffL) < 128L) {
                                    val index = (i shl 3) + j
                                    val key = keys[index]
                                    val list = (values[index] as k3.h_2).b()
                                    // A provider whose list is empty has its key removed, so the
                                    // accumulator never keeps an empty entry for it.
                                    if (list.isEmpty()) {
                                        acc.remove(key)
                                    } else {
                                        acc.put(key, list)
                                    }
                                }
                                // Shifting by 8 brings the next slot's byte into the low position
                                // for the next j.
                                slot = slot shr 8
                            }
                            // A count other than 8 means the word at lastIndex has just been
                            // handled, so the walk ends.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // An empty accumulator is reported as null rather than as an empty map.
                if (acc.isEmpty()) null else acc
            }
            // Returns p2 unchanged and ignores p1.
            22 -> p2
            23 -> {
                // Passes p1, cast to p_2, with a3.c_2.v(1) to e_2.c. Index 26 does the same with
                // b0_2.d.
                e_2.c(p1 as p_2, a3.c_2.v(1))
                Unit
            }
            // Resolves a Glide RequestBuilder from composer values, in this order: the value read
            // with m_2.b; otherwise a RequestManager read with m_2.c; otherwise one created from
            // the context read with LocalContext. On every path, each e0 call is matched by
            // exactly one q(false) in nested order.
            24 -> {
                val composer = p1 as x_2
                composer.e0(368119336)
                var requestBuilder = composer.j(m_2.b) as RequestBuilder<*>?
                if (requestBuilder == null) {
                    composer.e0(1130086746)
                    var requestManager = composer.j(m_2.c) as RequestManager?
                    if (requestManager == null) {
                        composer.e0(1210995694)
                        // Passing the application context gives Glide's application-wide request
                        // manager rather than one bound to an activity.
                        requestManager = Glide.with((composer.j(LocalContext) as Context).applicationContext)
                        composer.q(false)
                    } else {
                        composer.e0(1210994206)
                        composer.q(false)
                    }
                    // A builder produced in this branch is typed to Any.
                    requestBuilder = requestManager.`as`(Any::class.java)
                    composer.q(false)
                } else {
                    composer.e0(1130084390)
                    composer.q(false)
                }
                composer.q(false)
                requestBuilder
            }
            25 -> {
                val composer = p1 as x_2
                // Returns the tb.e_2 read with m_2.a, or a newly constructed tb.e_2 when that read
                // gives null.
                composer.e0(1066034696)
                val options = composer.j(m_2.a) as tb.e_2?
                val result = options ?: tb.e_2()
                composer.q(false)
                result
            }
            26 -> {
                b0_2.d(p1 as p_2, a3.c_2.v(1))
                Unit
            }
            27 -> {
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composer = p1 as x_2
                if (composer.V(changed and 1, shouldRender)) {
                    // Same guard as index 10. Draws l_2.q() with an empty string and tint t_2.d,
                    // passing 3120 and 4 through as given.
                    l2_2.a(l_2.q(), "", null, t_2.d, composer, 3120, 4)
                } else {
                    composer.Y()
                }
                Unit
            }
            28 -> {
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val skipMask = changed and 1
                val composer = p1 as x_2
                // Builds a fixed tree of nested containers and u1.n_2.a boxes whose sizes are all
                // literals. No data from p1 or p2 beyond the bitmask and composer affects the
                // shapes.
                if (composer.V(skipMask, shouldRender)) {
                    val modifier = n_2.a
                    val columnModifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 10f)
                    val topArrangement = u1.j.c
                    val startAlignment = n3.c_2.m
                    val columnPolicy = s_2.a(topArrangement, startAlignment, composer, 0)
                    val columnKey = composer.T
                    // The composer's T value is folded into an Int by XORing its high half into
                    // its low half. For example, 0x1_0000_0002 becomes 0x1_0000_0003, and toInt
                    // keeps 3.
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.l()
                    val columnMaterialized = n3.a.c(composer, columnModifier)
                    val nodeFactory = n4.k_2.b
                    // Each container repeats the same sequence: policy, hash, l(), materialized
                    // modifier, i0(), node creation or s0(), then the three setters. Every i0() in
                    // this branch is closed later by exactly one q(true).
                    composer.i0()
                    // When S is true, k is called with the shared node factory; otherwise s0() is
                    // called.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    val setPolicy = n4.k_2.f
                    a3.c_2.r(composer, columnPolicy, setPolicy)
                    val setLocals = n4.k_2.e
                    a3.c_2.r(composer, columnLocals, setLocals)
                    val setKeyHash = n4.k_2.g
                    // The key-hash setter runs only when S is true or Q() differs from the hash
                    // just computed, so an unchanged hash skips this call.
                    if (composer.S || composer.Q() != columnHash) {
                        s0_2.y(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = n4.k_2.d
                    a3.c_2.r(composer, columnMaterialized, setModifier)

                    // The title container holds two boxes built with the literals 36/150 and
                    // 20/50, and is closed by the q(true) after them.
                    val titleArrangement = u1.j.g
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val centerAlignment = n3.c_2.k
                    val titlePolicy = y0_2.a(titleArrangement, centerAlignment, composer, 54)
                    val titleKey = composer.T
                    val titleHash = (titleKey xor (titleKey ushr 32)).toInt()
                    val titleLocals = composer.l()
                    val titleMaterialized = n3.a.c(composer, titleModifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, titlePolicy, setPolicy)
                    a3.c_2.r(composer, titleLocals, setLocals)
                    if (composer.S || composer.Q() != titleHash) {
                        s0_2.y(titleHash, composer, titleHash, setKeyHash)
                    }
                    a3.c_2.r(composer, titleMaterialized, setModifier)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.c_2.f(modifier,
                        36f), 150f)), composer, 0)
                    val lineHeight = 20f
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.c_2.f(modifier,
                        lineHeight), 50f)), composer, 0)
                    composer.q(true)
                    val spacing = 8f
                    // A u1.f_2.b element with 8f separates sections, followed by a single box
                    // built with 20 and 100.
                    u1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val subtitleModifier = androidx.compose.foundation.layout.c_2.f(modifier, lineHeight)
                    val shortWidth = 100f
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(subtitleModifier, shortWidth)), composer, 0)
                    u1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

                    // The 70f list container nests a lines container, which in turn holds two
                    // identical line containers.
                    val blockSize = 70f
                    val listModifier = androidx.compose.foundation.layout.c_2.f(modifier, blockSize)
                    val startArrangement = u1.j.a
                    val topAlignment = n3.c_2.j
                    val listPolicy = y0_2.a(startArrangement, topAlignment, composer, 0)
                    val listKey = composer.T
                    val listHash = (listKey xor (listKey ushr 32)).toInt()
                    val listLocals = composer.l()
                    val listMaterialized = n3.a.c(composer, listModifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, listPolicy, setPolicy)
                    a3.c_2.r(composer, listLocals, setLocals)
                    if (composer.S || composer.Q() != listHash) {
                        s0_2.y(listHash, composer, listHash, setKeyHash)
                    }
                    a3.c_2.r(composer, listMaterialized, setModifier)

                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val linesPolicy = s_2.a(titleArrangement, startAlignment, composer, 6)
                    val linesKey = composer.T
                    val linesHash = (linesKey xor (linesKey ushr 32)).toInt()
                    val linesLocals = composer.l()
                    val linesMaterialized = n3.a.c(composer, fillMaxSize)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, linesPolicy, setPolicy)
                    a3.c_2.r(composer, linesLocals, setLocals)
                    if (composer.S || composer.Q() != linesHash) {
                        s0_2.y(linesHash, composer, linesHash, setKeyHash)
                    }
                    a3.c_2.r(composer, linesMaterialized, setModifier)

                    // Each line holds a box built with 20 and 70, and a second box padded by 16 at
                    // its start, built with height value 20 and fraction 1.0f.
                    val firstLinePolicy = y0_2.a(startArrangement, topAlignment, composer, 0)
                    val firstLineKey = composer.T
                    val firstLineHash = (firstLineKey xor (firstLineKey ushr 32)).toInt()
                    val firstLineLocals = composer.l()
                    val firstLineMaterialized = n3.a.c(composer, modifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, firstLinePolicy, setPolicy)
                    a3.c_2.r(composer, firstLineLocals, setLocals)
                    if (composer.S || composer.Q() != firstLineHash) {
                        s0_2.y(firstLineHash, composer, firstLineHash, setKeyHash)
                    }
                    a3.c_2.r(composer, firstLineMaterialized, setModifier)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.c_2.f(modifier,
                        lineHeight), blockSize)), composer, 0)
                    val startPadding = 16f
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a.p(modifier,
                        startPadding, 0.0f, 0.0f, 0.0f, 14), lineHeight), 1.0f)), composer, 0)
                    composer.q(true)

                    val secondLinePolicy = y0_2.a(startArrangement, topAlignment, composer, 0)
                    val secondLineKey = composer.T
                    val secondLineHash = (secondLineKey xor (secondLineKey ushr 32)).toInt()
                    val secondLineLocals = composer.l()
                    val secondLineMaterialized = n3.a.c(composer, modifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, secondLinePolicy, setPolicy)
                    a3.c_2.r(composer, secondLineLocals, setLocals)
                    if (composer.S || composer.Q() != secondLineHash) {
                        s0_2.y(secondLineHash, composer, secondLineHash, setKeyHash)
                    }
                    a3.c_2.r(composer, secondLineMaterialized, setModifier)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.c_2.f(modifier,
                        lineHeight), blockSize)), composer, 0)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a.p(modifier,
                        startPadding, 0.0f, 0.0f, 0.0f, 14), lineHeight), 1.0f)), composer, 0)
                    // These three closes end the second line, the lines container and the 70f list
                    // container, in that order.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                    u1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

                    // The footer container holds a group of two chips, then one more box built
                    // with 20 and 100.
                    val footerModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val footerPolicy = y0_2.a(titleArrangement, topAlignment, composer, 6)
                    val footerKey = composer.T
                    val footerHash = (footerKey xor (footerKey ushr 32)).toInt()
                    val footerLocals = composer.l()
                    val footerMaterialized = n3.a.c(composer, footerModifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, footerPolicy, setPolicy)
                    a3.c_2.r(composer, footerLocals, setLocals)
                    if (composer.S || composer.Q() != footerHash) {
                        s0_2.y(footerHash, composer, footerHash, setKeyHash)
                    }
                    a3.c_2.r(composer, footerMaterialized, setModifier)

                    val groupPolicy = y0_2.a(startArrangement, topAlignment, composer, 0)
                    val groupKey = composer.T
                    val groupHash = (groupKey xor (groupKey ushr 32)).toInt()
                    val groupLocals = composer.l()
                    val groupMaterialized = n3.a.c(composer, modifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, groupPolicy, setPolicy)
                    a3.c_2.r(composer, groupLocals, setLocals)
                    if (composer.S || composer.Q() != groupHash) {
                        s0_2.y(groupHash, composer, groupHash, setKeyHash)
                    }
                    a3.c_2.r(composer, groupMaterialized, setModifier)

                    // Each chip holds a box built with 24 and a label box padded by 5, built with
                    // 20 and 40.
                    val firstChipPolicy = y0_2.a(startArrangement, centerAlignment, composer, 48)
                    val firstChipKey = composer.T
                    val firstChipHash = (firstChipKey xor (firstChipKey ushr 32)).toInt()
                    val firstChipLocals = composer.l()
                    val firstChipMaterialized = n3.a.c(composer, modifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, firstChipPolicy, setPolicy)
                    a3.c_2.r(composer, firstChipLocals, setLocals)
                    if (composer.S || composer.Q() != firstChipHash) {
                        s0_2.y(firstChipHash, composer, firstChipHash, setKeyHash)
                    }
                    a3.c_2.r(composer, firstChipMaterialized, setModifier)
                    val iconSize = 24f
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.o(modifier, iconSize)), composer, 0)
                    val labelPadding = 5f
                    val labelModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a.p(modifier,
                        labelPadding, 0.0f, 0.0f, 0.0f, 14), lineHeight)
                    val labelWidth = 40f
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(labelModifier, labelWidth)), composer, 0)
                    composer.q(true)
                    // This separator uses c_2.s with 8f, while the section separators above use
                    // c_2.f.
                    u1.f_2.b(composer, androidx.compose.foundation.layout.c_2.s(modifier, spacing))

                    val secondChipPolicy = y0_2.a(startArrangement, centerAlignment, composer, 48)
                    val secondChipKey = composer.T
                    val secondChipHash = (secondChipKey xor (secondChipKey ushr 32)).toInt()
                    val secondChipLocals = composer.l()
                    val secondChipMaterialized = n3.a.c(composer, modifier)
                    composer.i0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    a3.c_2.r(composer, secondChipPolicy, setPolicy)
                    a3.c_2.r(composer, secondChipLocals, setLocals)
                    if (composer.S || composer.Q() != secondChipHash) {
                        s0_2.y(secondChipHash, composer, secondChipHash, setKeyHash)
                    }
                    a3.c_2.r(composer, secondChipMaterialized, setModifier)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.o(modifier, iconSize)), composer, 0)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a.p(modifier,
                        labelPadding, 0.0f, 0.0f, 0.0f, 14), lineHeight), labelWidth)), composer, 0)
                    composer.q(true)
                    // Closes the chip group; the box that follows is still inside the footer.
                    composer.q(true)
                    u1.n_2.a(vm.s_2.P(androidx.compose.foundation.layout.c_2.s(androidx.compose.foundation.layout.c_2.f(modifier,
                        lineHeight), shortWidth)), composer, 0)
                    // The final two closes end the footer and the outer column, balancing all ten
                    // i0() calls in this branch.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                Unit
            }
            else -> {
                // Any index not listed above, 29 or greater or negative, lands here and emits the
                // bus_find_city string under the same bitmask guard.
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val skipMask = changed and 1
                val composer = p1 as x_2
                if (composer.V(skipMask, shouldRender)) {
                    v6_2.b(
                        i_2.J(composer, R.string.bus_find_city),
                        null,
                        0L, 0L,
                        null, null, 0L, null,
                        null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Y()
                }
                Unit
            }
        }
    }
}
