/*
 * Bundles many unrelated two-argument callbacks into one function class. The constructor stores
 * one captured object and a case index, and invoke picks a branch by that index, casts the
 * captured value and both arguments to the types that branch expects, and returns that branch's
 * result. The branches cover change-set handling under a lock or an atomic swap, composable
 * content that either emits UI or skips, delimiter searches that return an index and a match
 * length, header copying, retry delay computation and a coroutine context check. A case index
 * paired with the wrong captured type fails at its first cast with a ClassCastException. Nothing
 * is kept between calls except what the captured objects themselves hold.
 */
package app.compose.runtime

import app.compose.runtime.c0_2
import app.compose.runtime.c_2
import app.compose.runtime.d3_2
import app.compose.runtime.f3_2
import app.compose.runtime.l_2
import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.u2_2
import app.compose.runtime.x_2
import app.compose.runtime.y2_2
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.symelix.qwilihub.ui.sell.mall.OrderTypeViewModel
import com.symelix.qwilihub.ui.sell.mall.Product
import com.symelix.qwilihub.ui.sell.mall.handleTimeSlotChanged
import com.symelix.qwilihub.ui.sell.mall.orderSummary
import com.symelix.qwilihub.ui.sell.mall.productBadgeContent
import com.rajat.pdfviewer.PdfRendererView
import com.melvadex.fragment.BiometricKYCFragment
import com.melvadex.fragment.DocumentVerificationFragment
import com.melvadex.fragment.EnhancedDocumentVerificationFragment
import com.melvadex.fragment.EnhancedSmartSelfieAuthenticationFragment
import com.melvadex.fragment.EnhancedSmartSelfieEnrollmentFragment
import com.melvadex.fragment.SmartSelfieAuthenticationFragment
import format.PhoneFormatter
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import app.render.i2_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import screens.ActionButtonSlots
import screens.ActionHandler

/**
 * Two-argument function whose body is selected by [caseIndex]; each body works on the [captured] value.
 */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored.
    constructor(unused: Int, caseIndex: Int, captured: Any?) : this(captured, caseIndex)

    /**
     * The meaning of p1 and p2 differs per branch; some branches ignore one or both. Any index
     * outside 0 to 28, including a negative one, falls through to the final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch returns on its own, so no branch falls through into the next.
        when (caseIndex) {
            0 -> {
                val holder = captured as i3.h_2
                // The three type checks are independent, so an argument that is an instance of
                // more than one of these types gets every matching treatment, in this order.
                if (p2 is l_2) {
                    // The o0_2 scope is created lazily on the first l_2 and stored back into
                    // holder.h, so later calls reuse the same instance.
                    val outerScope = holder.h as j1.o0_2?
                    val actualOuterScope = outerScope ?: j1.o0_2().also { holder.h = it }
                    actualOuterScope.k(p2)
                    (holder.e as c3.f_2).b(p2)
                }
                if (p2 is f3_2) {
                    holder.f(p2)
                }
                if (p2 is u2_2) {
                    p2.e()
                }
                return Unit
            }
            // Collects changed elements into the recomposer's g while holding the lock b, then
            // resumes any continuation that F returns.
            1 -> {
                val recomposer = captured as d3_2
                val applied = p1 as Set<*>
                var continuation: ix.l_2<Unit>? = null
                synchronized(recomposer.b) {
                    // Elements are recorded only while the state is Idle or later in the y2_2
                    // ordering; in an earlier state the set is dropped and no continuation is
                    // fetched.
                    if ((recomposer.t.value as y2_2) >= y2_2.Idle) {
                        val stateScope = recomposer.g
                        if (applied is c3.i_2) {
                            // Walk the backing set's metadata words; a byte below 0x80 marks an occupied slot.
                            val backing = applied.a_2
                            val elements = backing.b
                            val metadata = backing.a_2
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    // The mask test lets a whole metadata word be skipped; only
                                    // words that fail it have their eight bytes checked one by
                                    // one.
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // The expression gives 8 for every word before the last
                                        // and 7 for the last. For example, with lastIndex 2 and i
                                        // 0, i - lastIndex is -2, its inverse is 1 and ushr 31
                                        // gives 0, so 8; at i 2 the inverse of 0 is -1, ushr 31
                                        // gives 1, so 7.
                                        val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until slotCount) {
                                            if ((word and 0xffL) < 128L) {
                                                // Word i covers elements i*8 to i*8+7; for example,
                                                // i 1 and j 3 read element 11.
                                                val element = elements[(i shl 3) + j]
                                                // An l3.v_2 element is kept only when c(1) is true,
                                                // while elements of any other type are always kept;
                                                // the else branch applies the same filter to plain
                                                // sets.
                                                if (element !is l3.v_2 || element.c(1)) {
                                                    stateScope.d(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A count other than 8 means the last word was just
                                        // handled, so the walk ends.
                                        if (slotCount != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            for (element in applied) {
                                if (element is l3.v_2 && !element.c(1)) {
                                    continue
                                }
                                stateScope.d(element)
                            }
                        }
                        // F is called under the lock, so it sees the state just recorded.
                        continuation = recomposer.F()
                    }
                }
                // The continuation is resumed only after the synchronized block has exited, so the
                // resumed code does not run while b is held.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }
            // Notifies observer.j at most once per call, passing the whole set as soon as one
            // element qualifies.
            2 -> {
                val observer = captured as kx.h_2
                val applied = p1 as Set<*>
                if (applied is c3.i_2) {
                    // Same slot walk as above over the backing set's metadata words.
                    val backing = applied.a_2
                    val elements = backing.b
                    val metadata = backing.a_2
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // A non-l3.v_2 element, or an l3.v_2 for which c(4) is
                                        // true, qualifies; returning here stops the walk, so no
                                        // further elements are examined.
                                        if (element !is l3.v_2 || element.c(4)) {
                                            observer.j(applied)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slotCount != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    return Unit
                }
                // Plain sets use the same rule through any, which also stops at the first element
                // that qualifies.
                if (applied.any { it !is l3.v_2 || it.c(4) }) {
                    observer.j(applied)
                }
                return Unit
            }
            3 -> {
                val source = captured as jo.f_2
                val composer = p1 as x_2
                val changed = p2 as Int
                // The two low bits of changed are passed to V; when V returns false, Y skips the
                // content and emits nothing.
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    v6_2.b(source.b, null, 0L, 0L, null, null, 0L, null, k5.k_2(3), 0L, 0, false, 0, 0, null, (composer.j(x6_2.b) as w6_2).g, composer, 0, 0, 65022)
                } else {
                    composer.Y()
                }
                return Unit
            }
            4 -> {
                val delimiters = captured as CharArray
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                // A negative index from h0 means no delimiter character was found. A hit always
                // has length 1, so the result pairs the index with 1.
                return bx.k_2.h0(input, delimiters, startIndex, false).let { if (it < 0) null else Pair(it, 1) }
            }
            5 -> {
                val delimiters = captured as List<String>
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                // A single delimiter is searched directly with g0. Otherwise every position from
                // startIndex to input.length is tried in turn.
                return (if (delimiters.size == 1) {
                    val single = xu.e_2.D0(delimiters) as String
                    val indexOf = bx.k_2.g0(input, single, startIndex, false, 4)
                    if (indexOf < 0) null else Pair(indexOf, single)
                } else {
                    // A negative startIndex is raised to 0; for example, start -3 on a
                    // five-character input scans positions 0 through 5.
                    var index = if (startIndex >= 0) startIndex else 0
                    val intRange = IntRange(index, input.length)
                    val step = intRange.step
                    val last = intRange.last
                    var result: Pair<Int, String>? = null
                    if (input is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                // When two delimiters both match at the same position, the one
                                // earlier in the list wins because firstOrNull stops at the first.
                                val matched = delimiters.firstOrNull {
                                    bx.j.S(0, index, it.length, it, input, false)
                                }
                                if (matched != null) {
                                    result = Pair(index, matched)
                                    break
                                }
                                if (index == last) break
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            val matched = delimiters.firstOrNull {
                                bx.k_2.n0(it, false, 0, input, index, it.length)
                            }
                            if (matched != null) {
                                result = Pair(index, matched)
                                break
                            }
                            if (index == last) break
                            index += step
                        }
                    }
                    result
                }).let { if (it == null) null else Pair(it.first, it.second.length) }
            }
            // Indices 6 to 8 pass the captured object and both arguments straight to top-level
            // functions and return whatever those functions return.
            6 -> return orderSummary((captured as OrderGroceriesResponse), (p1 as p_2), (p2 as Int))
            7 -> return handleTimeSlotChanged((captured as OrderTypeViewModel), (p1 as um.r_2), (p2 as Int))
            8 -> return productBadgeContent((captured as Product), (p1 as p_2), (p2 as Int))
            9 -> {
                val playerScope = captured as o2.v0_2
                // Indices 9, 11, 14, 15 and 17 render captured content with the composer from p1,
                // passing an extra argument built by c_2.v.
                d2.x0_2.i(playerScope, (p1 as p_2), c_2.v(1))
                return Unit
            }
            10 -> {
                val listener = captured as d2.n1_2
                // Only p2 is used; its a field is forwarded to the listener's e.
                listener.e((p2 as t3.b_2).a)
                return Unit
            }
            11 -> {
                val content = captured as d2.i2_2
                content.a((p1 as p_2), c_2.v(1))
                return Unit
            }
            // Copies one header name and its values into appendHeader.
            12 -> {
                val appendHeader = captured as hs.e_2
                val key = p1 as String
                val values = p2 as List<String>
                // Content-Length and Content-Type are dropped here, so they are never appended
                // through this path.
                if (key == "Content-Length") {
                    return Unit
                } else if (key == "Content-Type") {
                    return Unit
                } else if (gs.k_2.a.contains(key)) {
                    values.forEach { value ->
                        appendHeader.invoke(key, value)
                    }
                    return Unit
                } else {
                    // All other names get a single call with the values joined by p0; the
                    // separator is "; " when the key is "Cookie" and "," for any other key, such
                    // as "Accept".
                    appendHeader.invoke(key, xu.e_2.p0(values, if ("Cookie" == key) "; " else ",", null, null, null, 62))
                    return Unit
                }
            }
            // Computes a retry delay in milliseconds as the larger of the policy's delay and a
            // server-supplied Retry-After value.
            13 -> {
                val delayPolicy = captured as com.melvadex.metadata.a
                val retryEvent = p1 as `is`.q0_2
                val retryCount = p2 as Int
                var retryAfterMillis: Long? = null
                val response = retryEvent.a
                if (response != null) {
                    val headers = response.a()
                    if (headers != null) {
                        val retryAfter = headers.get("Retry-After")
                        if (retryAfter != null) {
                            // If M yields 3, retryAfterMillis becomes 3000. A missing response,
                            // header or parse result leaves it null.
                            val seconds = bx.i_2.M(retryAfter)
                            if (seconds != null) {
                                retryAfterMillis = seconds * 1000
                            }
                        }
                    }
                }
                // A null retryAfterMillis counts as 0, so the result is never negative. For
                // example, a policy delay of 500 with Retry-After 3000 gives 3000; a policy delay
                // of -5 with no header gives 0.
                return Math.max((delayPolicy.invoke(retryEvent, retryCount) as Number).toLong(), retryAfterMillis ?: 0L)
            }
            14 -> {
                val item = captured as x2.d1_2
                val header = p1 as p_2
                jn.c_2.c(item, header, c_2.v(1))
                return Unit
            }
            15 -> {
                val it = captured as c8.b_2
                val composer = p1 as p_2
                jp.b_2.d(it, composer, c_2.v(9))
                return Unit
            }
            16 -> {
                val observer = captured as l3.r_2
                val applied = p1 as Set<*>
                // pending is an atomic holder shared with other callers. It holds null, a Set or a
                // List of pending change sets.
                val pending = observer.b
                // Merge the new change set into the pending notifications and retry until the swap succeeds.
                while (true) {
                    val current = pending.get()
                    // A null slot takes the new set as it is. A single earlier set is combined
                    // with the new one through H, and a list has the new set appended.
                    val merged: Collection<*> = when (current) {
                        null -> applied
                        is Set<*> -> xu.b_2.H(arrayOf(current, applied)) as Collection<*>
                        is List<*> -> xu.e_2.A0(current as Collection<*>, xu.b_2.G(applied) as Iterable<*>)
                        else -> c0_2.d("Unexpected notification")
                    }
                    // The swap is retried while pending still holds current. If another thread has
                    // replaced it, the outer loop rebuilds the merge from the newer value so no
                    // change set is lost.
                    do {
                        if (pending.compareAndSet(current, merged)) {
                            // The notification runs only after a successful swap, and only when
                            // c() reports true.
                            if (observer.c()) {
                                observer.a.invoke(k8.w_2(observer, 5))
                            }
                            return Unit
                        }
                    } while (pending.get() === current)
                }
            }
            17 -> {
                val view1 = captured as m1.j0_2
                view1.a((p1 as p_2), c_2.v(1))
                return Unit
            }
            18 -> {
                val view1 = captured as PdfRendererView
                return Unit
            }
            // Serves as a fold step over a coroutine context. p1 is the running count and p2 the
            // next element, compared against the element the collector recorded under the same
            // key.
            19 -> {
                val collector = captured as mx.q_2
                var acc = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectedValue = collector.b[key]
                // The job element gets its own check instead of a plain identity comparison.
                if (key === ix.n1_2.a) {
                    // The emitting job must be the collector's job or a child of it through scope coroutines only.
                    val conflictingJob = collectedValue as ix.o1_2?
                    var parentJob = (element as ix.o1_2?)
                    var checkedParent: ix.o1_2? = null
                    // Climbs through nx.r_2 parents until it reaches the recorded job or a job of
                    // another type. A missing parent handle ends the climb with null.
                    while (parentJob != null) {
                        if (parentJob === conflictingJob || parentJob !is nx.r_2) {
                            checkedParent = parentJob
                            break
                        }
                        val scopeCoroutine = parentJob as nx.r_2
                        val parentHandle = ix.v1_2.b.get(scopeCoroutine) as ix.o_2?
                        if (parentHandle != null) {
                            parentJob = parentHandle.parent
                        } else {
                            parentJob = null
                        }
                    }
                    if (checkedParent !== conflictingJob) {
                        // Thrown when the climb stops anywhere other than the recorded job; for
                        // example, a recorded job J and an emission from an unrelated job K.
                        throw IllegalStateException(("Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected.\n" + "\t\tChild of $checkedParent, expected child of $conflictingJob.\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"))
                    }
                    // A matching job counts only when the collector actually recorded one.
                    if (conflictingJob != null) {
                        acc += 1
                    }
                } else {
                    // Each element identical to the recorded one adds 1, so three matches give 3.
                    // A mismatch sets Integer.MIN_VALUE, which keeps the total far below any count
                    // of matches.
                    acc = if (element === collectedValue) {
                        acc + 1
                    } else {
                        Integer.MIN_VALUE
                    }
                }
                return acc
            }
            20 -> {
                val target = captured as q1.i2_2
                val startX = p1 as Float
                val startY = p2 as Float
                // The h2_2 block carries the start coordinates and is handed to s with
                // target.p0(). The branch then reports the event as handled by returning true.
                ix.j0_2.s(target.p0(), null, null, q1.h2_2(target, startX, startY, null), 3)
                return true
            }
            21 -> {
                val handler = captured as ActionHandler
                val composer = p1 as x_2
                val changed = p2 as Int
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    val byResource = h0.f_2.g(composer, com.symelix.qwilihub.R.color.blue_primary)
                    val content = ActionButtonSlots.primarySlot
                    // The click lambda is remembered in the composer slot; Q reads it and p0
                    // stores a new one.
                    val handlerChanged = composer.h(handler)
                    var onClick = composer.Q()
                    // A new g1_2 is built only when the handler has changed or the slot still
                    // holds the o_2.a placeholder, so recompositions reuse the stored lambda.
                    if (handlerChanged || onClick === o_2.a) {
                        onClick = q1.g1_2(handler, 2)
                        composer.p0(onClick)
                    }
                    i2_2.a(content, onClick as () -> Unit, null, ActionButtonSlots.secondarySlot, null, byResource, 0L, null, composer, 3078, 436)
                } else {
                    composer.Y()
                }
                return Unit
            }
            22 -> {
                val agent = captured as AgentData
                val composer = p1 as x_2
                val changed = p2 as Int
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    // Lays out four text lines for the agent in a column with 8f padding and 8f
                    // spacing.
                    val modifier = androidx.compose.foundation.layout.a.l(n3.n_2.a, 8f)
                    val measurePolicy = u1.s_2.a(u1.j.g(8f), n3.c_2.m, composer, 6)
                    val keyHash = composer.T
                    // Folds the 64-bit key hash into an Int. For example, 0x1_0000_0002 xor
                    // (itself ushr 32), which is 1, gives 0x1_0000_0003, and toInt keeps 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val compositionLocalMap = composer.l()
                    val materializedModifier = n3.a.c(composer, modifier)
                    val nodeFactory = n4.k_2.b
                    // Emit the column node, then apply its measure policy, locals, key hash and modifier.
                    composer.i0()
                    // S is true while inserting, so a new node is created from the factory;
                    // otherwise s0 reuses the existing node.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.s0()
                    }
                    c_2.r(composer, measurePolicy, n4.k_2.f)
                    c_2.r(composer, compositionLocalMap, n4.k_2.e)
                    val setCompositeKeyHash = n4.k_2.g
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids redundant writes on recomposition.
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        hu.s0_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    c_2.r(composer, materializedModifier, n4.k_2.d)
                    v6_2.b(agent.full_name, null, 0L, 0L, null, c5.z_2.Y, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(x6_2.b) as w6_2).i, composer, 196608, 0, 65502)
                    v6_2.b(PhoneFormatter.formatPhoneNumber(agent.phone_number, agent.country_code), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    v6_2.b(agent.date, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    v6_2.b(v.t_2.d("Referred by: ", agent.referred_by), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // q(true) closes the node opened by i0, so the texts above become its
                    // children.
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            23 -> {
                val builder = captured as qs.x_2
                val name = p1 as String
                val values = p2 as List<String>
                // Forwards one header to the builder's i, with the values passed before the name.
                builder.i.p(values, name)
                return Unit
            }
            // Indices 24 to 28 and the final else delegate to static helpers of the captured
            // fragment, passing the composer from p1 and the Int from p2.
            24 -> return BiometricKYCFragment.k((captured as BiometricKYCFragment), (p1 as p_2), (p2 as Int))
            25 -> return DocumentVerificationFragment.j((captured as DocumentVerificationFragment), (p1 as p_2), (p2 as Int))
            26 -> return EnhancedDocumentVerificationFragment.k((captured as EnhancedDocumentVerificationFragment), (p1 as p_2), (p2 as Int))
            27 -> return EnhancedSmartSelfieAuthenticationFragment.k((captured as EnhancedSmartSelfieAuthenticationFragment), (p1 as p_2), (p2 as Int))
            28 -> return EnhancedSmartSelfieEnrollmentFragment.j((captured as EnhancedSmartSelfieEnrollmentFragment), (p1 as p_2), (p2 as Int))
            else -> return SmartSelfieAuthenticationFragment.j((captured as SmartSelfieAuthenticationFragment), (p1 as p_2), (p2 as Int))
        }
    }
}
