/*
 * One lambda class serves two Compose roles chosen by kind. Kind 0 takes a composer and passes
 * spacingDp to a composable call; any other kind measures and places a child, using spacingDp as
 * vertical padding.
 */
package app.booking

class SwitchingLambda(val kind: Int, val spacingDp: Float) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        0 -> {
            // Only the second argument is used in this branch.
            val composer = second as a3.p_2
            val modifier = ig.b_2.N(androidx.compose.foundation.layout.c_2.f(n3.n_2.a, 8), c2.j.a(5))
            p2.l3_2.b(spacingDp, modifier, 0L, 0L, composer, 0)
            Unit
        }
        else -> {
            // Measures with extra vertical room and reports the height without it.
            val scope = first as l4.q0_2
            val measurable = second as l4.m0_2
            val constraints = third as m5.a
            val paddingPx = scope.a0(spacingDp)
            val constraintsValue = constraints.a
            val doublePadding = paddingPx * 2
            val placeable = measurable.o(m5.b_2.i(0, doublePadding, constraintsValue))
            // The reported height is the child's measured height minus twice paddingPx: with
            // paddingPx 10, a height of 120 becomes 100, and the width is passed through
            // unchanged.
            val height = placeable.b - doublePadding
            val width = placeable.a_2
            val placement = p2.h0_2(placeable, paddingPx, 1)
            scope.r(width, height, emptyMap(), placement)
        }
    }
}
