/*
 * Supplies composable bodies and one measure block, chosen by kind. Kinds 0 to 2 emit an
 * ActionTile that differs only in title string and drawable. Kind 3 builds a layout node holding a
 * padded button, and any other kind measures a single child. In kinds 0 to 3, action is handed on
 * to the emitted content; in the measure branch it is instead invoked on every pass to supply a
 * height value.
 */
package app.dispatch2

import com.symelix.qwilihub.R
import app.core2.f2_2
import app.booking.BusBookingScreens
import app.ui.compose.ComposeComponents

/** Composable item content and a layout measure lambda, selected by [kind]. */
class ComposableItemLambda(val kind: Int, val action: Function0<Any?>) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * For kinds 0 to 3, p2 is the composer and p3 the flags, and p1 is unused. In the measure
     * branch, p1, p2 and p3 are the scope, the measurable and the constraints.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as a3.x_2
                val flags = p3 as Int
                // (flags and 17) != 16 is false only when bit 4 is set and bit 0 is clear: flags
                // 16 gives false, while 17 or 0 give true. When V returns false, Y is called and
                // no tile is emitted; kinds 1 to 3 repeat this test.
                if (composer.V(flags and 1, (flags and 17) != 16)) {
                    // All three tiles pass the same modifier built with 104, the same trailing
                    // arguments 48 and 56, and action unchanged.
                    ComposeComponents.ActionTile(
                        ic.i_2.J(composer, R.string.title_activate_service),
                        androidx.compose.foundation.layout.c_2.i(n3.n_2.a, 104),
                        R.drawable.ic_add, null, null, null, action, composer, 48, 56
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as a3.x_2
                val flags = p3 as Int
                if (composer.V(flags and 1, (flags and 17) != 16)) {
                    ComposeComponents.ActionTile(
                        ic.i_2.J(composer, R.string.title_buy_bundles),
                        androidx.compose.foundation.layout.c_2.i(n3.n_2.a, 104),
                        R.drawable.ic_data, null, null, null, action, composer, 48, 56
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as a3.x_2
                val flags = p3 as Int
                if (composer.V(flags and 1, (flags and 17) != 16)) {
                    ComposeComponents.ActionTile(
                        ic.i_2.J(composer, R.string.title_submitted_activations),
                        androidx.compose.foundation.layout.c_2.i(n3.n_2.a, 104),
                        R.drawable.ic_list, null, null, null, action, composer, 48, 56
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as a3.x_2
                val flags = p3 as Int
                if (composer.V(flags and 1, (flags and 17) != 16)) {
                    val modifier = n3.n_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val measurePolicy = u1.y0_2.a(u1.j.e, n3.c_2.j, composer, 6)
                    val keyHash = composer.T
                    // Folds the long key into an Int. For example, 0x0000000100000002 xor 0x1
                    // gives 0x0000000100000003, whose low 32 bits are 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = n3.a.c(composer, fillModifier)
                    val constructor = n4.k_2.b
                    composer.i0()
                    // The constructor is passed to k only in the S case; otherwise s0 is called
                    // and no constructor is used.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.s0()
                    }
                    // From here the node data is written in a fixed sequence: measure policy,
                    // local map, key hash when needed, then the materialized fill modifier, before
                    // the button and the closing q(true).
                    a3.c_2.r(composer, measurePolicy, n4.k_2.f)
                    a3.c_2.r(composer, localMap, n4.k_2.e)
                    val setKeyHash = n4.k_2.g
                    // Re-apply the key hash only when inserting or when it changed
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        hu.s0_2.y(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    a3.c_2.r(composer, materialized, n4.k_2.d)
                    // The button gets the base modifier with 16 applied, not the 1.0f one used for
                    // the node. It receives action as its first argument and buttonContent as its
                    // body.
                    val paddedModifier = androidx.compose.foundation.layout.a.l(modifier, 16)
                    l9.s_2.b(action, paddedModifier, false, null, null, null, null, null,
                        BusBookingScreens.buttonContent, composer, 805306416, 508)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            else -> {
                val scope = p1 as l4.q0_2
                val measurable = p2 as l4.m0_2
                val constraints = p3 as m5.a
                // Here action is a value source rather than something passed on: it is invoked on
                // each measure pass and its result is cast to m5.f_2, whose a field is read.
                val minHeight = (action.invoke() as m5.f_2).a
                val constraintsValue = constraints.a
                // A value that matches Float.NaN under m5.f_2.c contributes 0. Otherwise it is
                // converted with scope.a0, and the result is combined with the incoming
                // constraints by m5.b_2.f.
                val height = m5.b_2.f(if (!m5.f_2.c(minHeight, Float.NaN)) scope.a0(minHeight) else 0, constraintsValue)
                // The child is measured with constraints rebuilt from the original ones, with the
                // computed height passed in the fourth slot.
                val placeable = measurable.o(m5.a.b(constraints.a, 0, 0, height, 0, 11))
                val width = placeable.a_2
                val placeableHeight = placeable.b
                val placement = f2_2(placeable, 10)
                // The reported size is the placeable's own width and height, so this node's size
                // follows the measured child.
                return scope.r(width, placeableHeight, xu.f_2.a, placement)
            }
        }
    }
}
