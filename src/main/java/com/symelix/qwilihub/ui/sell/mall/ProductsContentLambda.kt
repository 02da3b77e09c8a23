/*
 * Acts as a three-argument function object whose kind picks one of three bodies. Kind 0 passes a
 * list, index and selection callback to SegmentedButtonItem. Kind 1 passes the index and two
 * strings to DocumentCaptureInstructionsScreenKt.f. Any other kind lays out one or two buttons
 * itself. first and second are shared by all kinds, so their types depend on kind and each branch
 * casts them to what it needs.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.melvadex.compose.document.DocumentCaptureInstructionsScreenKt

class ProductsContentLambda(
    @JvmField val first: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind at 0, so objects built this way always take the SegmentedButtonItem path.
     */
    constructor(list: List<*>?, index: Int, onSelected: Function1<*, *>?) : this(
        list,
        index,
        0,
        onSelected
    )

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val list = first as List<*>?
                val onSelected = second as Function1<*, *>?
                val scope = p1 as x2.m5_2
                val composer = p2 as a3.p_2
                val flags = p3 as Int
                return SegmentedButtonItem(
                    list,
                    index,
                    onSelected,
                    scope,
                    composer,
                    flags
                )
            }

            1 -> {
                // Here first is the back content description and second the title, both nullable
                // strings.
                val backContentDesc = first as String?
                val title = second as String?
                val columnScope = p1 as u1.u_2
                val composer = p2 as a3.p_2
                val flags = p3 as Int
                return DocumentCaptureInstructionsScreenKt.f(
                    index,
                    backContentDesc,
                    title,
                    columnScope,
                    composer,
                    flags
                )
            }

            else -> {
                // In this branch first and second are the two click callbacks. p1 and p3 are cast
                // but not used, so a wrong type still throws.
                val onNavigate = first as Function0<*>?
                val onDismiss = second as Function0<*>?
                p1 as l1.y_2
                val composer = p2 as a3.p_2
                p3 as Int

                // The row's measure policy comes from u1.y0_2.a with arrangement u1.j.f and
                // n3.c_2.j, and its modifier from c_2.d with 1.0f.
                val arrangement = u1.j.f
                val layoutModifier = androidx.compose.foundation.layout.c_2.d(n3.n_2.a, 1.0f)
                val measurePolicy = u1.y0_2.a(arrangement, n3.c_2.j, composer, 6)
                val composerImpl = composer as a3.x_2
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val contentModifier = n3.a.c(composer, layoutModifier)
                val nodeFactory = n4.k_2.b
                // Emits the layout node that holds the buttons
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, measurePolicy, n4.k_2.f)
                a3.c_2.r(composer, localMap, n4.k_2.e)
                val setKeyHash = n4.k_2.g
                // The key hash is passed to hu.s0_2.y when S is true or when Q returns a value
                // that differs from it.
                if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                    hu.s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                a3.c_2.r(composer, contentModifier, n4.k_2.d)
                // Index 1 adds the onNavigate button ahead of the dismiss button, and any other
                // index adds only the dismiss button. Each branch calls e0 with its own number and
                // then q(false).
                if (index == 1) {
                    composerImpl.e0(836232031)
                    l9.s_2.b(
                        onNavigate,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        jp.b_2.a_2,
                        composer,
                        805306368,
                        510
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.e0(831601189)
                    composerImpl.q(false)
                }
                // The onDismiss button is added on every path, with jp.b_2.b where the navigate
                // button has jp.b_2.a_2.
                l9.s_2.b(
                    onDismiss,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    jp.b_2.b,
                    composer,
                    805306368,
                    510
                )
                // Called once after both buttons, and it is the only q call here that passes true.
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
