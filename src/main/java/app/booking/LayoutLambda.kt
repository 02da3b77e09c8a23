/*
 * Runs one of four single-argument bodies chosen by caseId. Each body casts p1 through p4 and the
 * argument to the types it expects, so a caseId paired with the wrong argument shapes throws at
 * the first cast. Case 0 emits a list's items, then a load-more item or an end item, depending on
 * how the list size compares with extent. Case 1 places an array of children using space derived
 * from extent, and case 2 may rebuild a Closed/Open anchor set before placing children at the
 * origin. The default case lays one list out in columns and sets two others against extent; the
 * secondary constructors fix caseId to 3 and 1.
 */
package app.booking

import app.compose.runtime.c2_2
import app.compose.runtime.g2_2
import app.compose.runtime.s0_2
import app.compose.runtime.v1_2
import app.tasks.h_2
import app.checkout.ui.ComposeItemLambda
import app.dispatch2.IndexedListAccessor
import app.dispatch2.ItemContentLambda
import i3.b_2
import kotlin.jvm.internal.Ref
import app.ui.state.b1_2
import app.ui.state.c1_2
import n3.d_2
import n3.g_2
import o1.z0_2
import app.flow.w_2
import x2.d1_2
import x2.e1_2
import x2.z2_2

/**
 * Single-argument lambda bodies, selected by [caseId]; [extent] is the size or bound used by the chosen body.
 */
class LayoutLambda(
    val extent: Int,
    val caseId: Int,
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds the default body (caseId 3): the three lists become p1 to p3, and the Ref.IntRef is
     * read inside invoke on each call, so a later change to its element affects the next layout.
     */
    constructor(n1: ArrayList<*>, n2: ArrayList<*>, n3: ArrayList<*>, n4: Ref.IntRef, n5: Int) :
        this(extent = n5, caseId = 3, p1 = n1, p2 = n2, p3 = n3, p4 = n4)

    /**
     * Builds the caseId 1 body; the argument order differs from the fields, since n3 becomes
     * extent, n4 goes to p3 and the IntArray goes to p4, which invoke reads back in that order.
     */
    constructor(n1: Array<c1_2?>, n2: u1.t_2, n3: Int, n4: l4.q0_2, n5: IntArray) :
        this(extent = n3, caseId = 1, p1 = n1, p2 = n2, p3 = n4, p4 = n5)

    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            // Expects p1 to be a List, p2 and p3 one-argument functions, p4 a no-argument
            // function, and an argument that is also a w1.i_2; when the list is already longer
            // than extent, no trailing item is added after the entries.
            0 -> {
                val n1 = p1 as List<*>
                val n2 = p2 as Function1<Any?, Any?>
                val n3 = p3 as Function1<Any?, Any?>
                val n4 = p4 as Function0<Any?>
                val n5 = arg as w1.t_2
                val n6 = n1.size
                val f0 = IndexedListAccessor(9, n1)
                val n7 = ComposeItemLambda(n1, n2, n1, n3)
                val n8 = b_2(true, 2039820996, n7)
                val n9 = (n5 as w1.i_2)
                // Adds all n6 entries in one call; the index accessor and the content lambda are
                // both built over n1, and the content is passed through b_2 first.
                n9.n(n6, null, f0, n8)
                // More items can still be loaded
                if (n1.size < extent) {
                    // The load-more item carries only the n4 callback; with 20 entries and an
                    // extent of 50, this branch runs and the end branch below does not.
                    val loadMore = ItemContentLambda(3, n4)
                    uk.c_2.o(n5, b_2(true, -2118405596, loadMore))
                }
                // Everything has been loaded
                if (n1.size == extent) {
                    // Only an exact match counts: a list of 50 with an extent of 50 gets the end
                    // item, while a list of 51 gets neither trailing item.
                    val listEnd = ListEndItem(extent)
                    uk.c_2.o(n5, b_2(true, 165799821, listEnd))
                }
                Unit
            }

            1 -> {
                val n1 = p1 as Array<c1_2?>
                val n2 = p2 as u1.t_2
                val n3 = p3 as l4.q0_2
                val n4 = p4 as IntArray
                // p4 must have at least as many entries as p1, because the loop indexes it in step
                // with the array; a null array element fails at the !! below.
                val arg = arg as b1_2
                var x = 0
                for (n5 in n1) {
                    val x2 = x + 1
                    val parentData = n5!!.w() as? u1.x0_2
                    val layoutDirection = n3.layoutDirection
                    val c = parentData?.c
                    // The space passed on is extent minus the child's a_2, so an extent of 360 and
                    // an a_2 of 100 give 260. A child whose parent data supplies c uses that;
                    // otherwise the shared n2.b, cast to g_2, is asked with a leading 0.
                    val d2 = if (c != null) {
                        c.d(extent - n5.a_2, layoutDirection)
                    } else {
                        val b2: d_2 = n2.b
                        val intW = extent - n5.a_2
                        (b2 as g_2).a(0, intW, layoutDirection)
                    }
                    // Places the child with the value just computed and with the IntArray entry at
                    // the same position x.
                    b1_2.h(arg, n5, d2, n4[x])
                    x = x2
                }
                Unit
            }

            2 -> {
                val n1 = p1 as d1_2
                val n2 = p2 as ArrayList<*>
                val n3 = p3 as v1_2<Boolean>
                val n4 = p4 as c2_2
                val n5 = arg as b1_2
                val m2 = n1.b
                // Reads the current anchor set and its position for Closed, which is compared with
                // -extent; for example, an extent of 300 expects Closed at -300.0f.
                val anchors = m2.f()
                val closed = e1_2.Closed
                val invoke1 = (anchors as w_2<Any?>).c(closed)
                val n6 = -extent.toFloat()
                val defaultOffset = z2_2.a_2
                // Anchors are rebuilt when the flag in n3 is still false or the Closed position no
                // longer matches; this body only ever sets the flag to true, so unchanged anchors
                // skip the whole block.
                if (!n3.value || invoke1 != n6) {
                    if (!n3.value) {
                        n3.value = true
                    }
                    // Stores -extent in n4 first, because the Closed entry below is read back
                    // through n4.f().
                    n4.g(n6)
                    val p = h_2(16)
                    p.e(closed, n4.f())
                    p.e(e1_2.Open, 0.0f)
                    val keys = p.b as ArrayList<Any?>
                    val positions = p.c as FloatArray
                    val count = keys.size
                    // Only the first count positions are copied, so the new anchor set holds
                    // exactly the two entries just added: Closed, and Open at 0.
                    val j2 = w_2<Any?>(keys, positions.copyOfRange(0, count))
                    val k2 = m2.k as c2_2
                    val l2 = m2.m as g2_2<Any?>
                    val currentValue = m2.j_2 as s0_2<*>
                    // The value to keep is looked up in the new anchors at k2's current offset;
                    // when that offset is NaN or maps to nothing, the existing current value is
                    // kept.
                    val invoke3 = if (!k2.f().isNaN()) {
                        val invoke2 = j2.a(k2.f())
                        if (invoke2 == null) currentValue.value else invoke2
                    } else {
                        currentValue.value
                    }
                    // The new set is published only when it differs from the current one. The
                    // update then runs only if d() on mutatorHolder.b returns true, and the
                    // finally block releases that same object even when the body throws.
                    if (m2.f() != j2) {
                        (m2.n as g2_2<Any?>).value = j2
                        val mutatorHolder = m2.g as z0_2
                        val lock = mutatorHolder.b
                        val lockToRelease = mutatorHolder.b
                        val d3 = lock.d()
                        if (d3) {
                            try {
                                val offsetState = m2.o as q1.p_2
                                val invoke4 = (m2.f() as w_2<Any?>).c(invoke3)
                                // A NaN position means the kept value has no anchor in the new
                                // set, so offsetState and l2 are left untouched.
                                if (!invoke4.isNaN()) {
                                    org.bouncycastle.jcajce.provider.asymmetric.dh.a.a(offsetState, invoke4)
                                    l2.value = null
                                }
                                m2.u(invoke3)
                                (m2.i as g2_2<Any?>).value = invoke3
                            } finally {
                                lockToRelease.i(null)
                            }
                        }
                        // When d() returned false, the kept value is parked in l2 instead of being
                        // applied.
                        if (!d3) {
                            l2.value = invoke3
                        }
                    }
                }
                // Every child in n2 is placed at 0, 0, whether or not the anchors changed.
                val count = n2.size
                var x2 = 0
                while (true) {
                    if (x2 >= count) break
                    b1_2.j(n5, n2[x2] as c1_2, 0, 0)
                    x2++
                }
                Unit
            }

            else -> {
                val n1 = p1 as ArrayList<*>
                val n2 = p2 as ArrayList<*>
                val n3 = p3 as ArrayList<*>
                val n4 = p4 as Ref.IntRef
                val n5 = arg as b1_2
                // The first list goes into columns: child x sits at n4.element * x, so with an
                // element of 120 the third child (x = 2) lands at 240.
                val n6 = n1.size
                var x2 = 0
                while (x2 < n6) {
                    b1_2.j(n5, n1[x2] as c1_2, n4.element * x2, 0)
                    x2++
                }
                // The second and third lists are handled alike: each child sits at 0 horizontally
                // and at extent minus its b vertically, so an extent of 500 and a b of 80 give 420
                // and its b span ends at extent.
                val count = n2.size
                var x3 = 0
                while (true) {
                    if (x3 >= count) break
                    val occupiedSpace = n2[x3] as c1_2
                    b1_2.j(n5, occupiedSpace, 0, extent - occupiedSpace.b)
                    x3++
                }
                val n7 = n3.size
                var x4 = 0
                while (true) {
                    if (x4 >= n7) break
                    val occupiedSpace2 = n3[x4] as c1_2
                    b1_2.j(n5, occupiedSpace2, 0, extent - occupiedSpace2.b)
                    x4++
                }
                Unit
            }
        }
    }
}
