/*
 * Runs one of many two-argument bodies chosen by caseId, casting both arguments to what that body
 * expects, so a mismatched caseId and argument pair throws at the cast. Most cases take a composer
 * and a changed-flags Int, do their work only when composer.V returns true and call composer.Y
 * otherwise, and then pass an icon, an image or a text to p2.l2_2 or p2.v6_2. Cases 0 and 1 build
 * a vector once and keep it in a static field. Cases 9 to 11 are fold steps over CoroutineContext
 * elements, cases 16 to 23 forward an Int to l4.m0_2, and the rest delegate, read state or index a
 * CharSequence.
 */
package app.booking

import com.melvadex.compose.consent.`ComposableSingletons$ConsentDeniedScreenKt`
import com.melvadex.compose.consent.`ComposableSingletons$ConsentScreenKt`
import app.coroutine.f2_2
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument lambda bodies, selected by [caseId].
 */
class ScreenLambda(val caseId: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (caseId) {
            // The gate is given changed and 1, plus whether the low two bits differ from 2: a
            // changed of 2 gives (0, false), and a changed of 3 gives (1, true). When V returns
            // false, nothing is drawn and Y is called instead.
            0 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Icon is built once and cached
                    var icon = hc.c_2.i
                    if (icon == null) {
                        // The builder is named Rounded.Search at 24 by 24; the point calls that
                        // follow feed pathBuilder, whose b is handed with fill to a4.f_2.a before
                        // builder.b() yields the icon.
                        val builder = a4.f_2("Rounded.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val opaque = a4.j0_2.a
                        val fill = u3.v0_2(u3.t_2.b)
                        val pathBuilder = a4.h_2(0)
                        pathBuilder.p(15.5f, 14.0f)
                        pathBuilder.m(-0.79f)
                        pathBuilder.o(-0.28f, -0.27f)
                        pathBuilder.f(1.2f, -1.4f, 1.82f, -3.31f, 1.48f, -5.34f)
                        pathBuilder.f(-0.47f, -2.78f, -2.79f, -5.0f, -5.59f, -5.34f)
                        pathBuilder.f(-4.23f, -0.52f, -7.79f, 3.04f, -7.27f, 7.27f)
                        pathBuilder.f(0.34f, 2.8f, 2.56f, 5.12f, 5.34f, 5.59f)
                        pathBuilder.f(2.03f, 0.34f, 3.94f, -0.28f, 5.34f, -1.48f)
                        pathBuilder.o(0.27f, 0.28f)
                        pathBuilder.x(0.79f)
                        pathBuilder.o(4.25f, 4.25f)
                        pathBuilder.f(0.41f, 0.41f, 1.08f, 0.41f, 1.49f, 0.0f)
                        pathBuilder.f(0.41f, -0.41f, 0.41f, -1.08f, 0.0f, -1.49f)
                        pathBuilder.n(15.5f, 14.0f)
                        pathBuilder.c()
                        pathBuilder.p(9.5f, 14.0f)
                        pathBuilder.e(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                        pathBuilder.s(7.01f, 5.0f, 9.5f, 5.0f)
                        pathBuilder.s(14.0f, 7.01f, 14.0f, 9.5f)
                        pathBuilder.s(11.99f, 14.0f, 9.5f, 14.0f)
                        pathBuilder.c()
                        a4.f_2.a(builder, pathBuilder.b, fill)
                        icon = builder.b()
                        hc.c_2.i = icon
                    }
                    // The content description is Search Icon, and the fourth argument comes from
                    // composer.j(p2.t0_2.a) cast to p2.s0_2.
                    p2.l2_2.a(icon, "Search Icon", null, (composer.j(p2.t0_2.a) as p2.s0_2).c(), composer, 48, 4)
                } else {
                    composer.Y()
                }
                Unit
            }

            1 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Icon is built once and cached
                    var icon = g0.n_2.e
                    // Same pattern as case 0, but cached in g0.n_2.e, a separate field, so the two
                    // icons do not share a cache.
                    if (icon == null) {
                        val builder = a4.f_2("Rounded.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val path = a4.j0_2.a
                        val fill = u3.v0_2(u3.t_2.b)
                        val pathBuilder = a4.h_2(0)
                        pathBuilder.p(18.3f, 5.71f)
                        pathBuilder.f(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        pathBuilder.n(12.0f, 10.59f)
                        pathBuilder.n(7.11f, 5.7f)
                        pathBuilder.f(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        pathBuilder.f(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        pathBuilder.n(10.59f, 12.0f)
                        pathBuilder.n(5.7f, 16.89f)
                        pathBuilder.f(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        pathBuilder.f(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        pathBuilder.n(12.0f, 13.41f)
                        pathBuilder.o(4.89f, 4.89f)
                        pathBuilder.f(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        pathBuilder.f(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        pathBuilder.n(13.41f, 12.0f)
                        pathBuilder.o(4.89f, -4.89f)
                        pathBuilder.f(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                        pathBuilder.c()
                        a4.f_2.a(builder, pathBuilder.b, fill)
                        icon = builder.b()
                        g0.n_2.e = icon
                    }
                    // The content description is Clear Icon; otherwise the call has the same shape
                    // as the one for the search icon.
                    p2.l2_2.a(icon, "Clear Icon", null, (composer.j(p2.t0_2.a) as p2.s0_2).c(), composer, 48, 4)
                } else {
                    composer.Y()
                }
                Unit
            }

            2 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Cases 2 through 6 differ only in the drawable passed to hc.c_2.m; each uses
                    // an empty content description and the blue_primary colour resolved through
                    // h0.f_2.g.
                    p2.l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_origin, composer, 0), "", null,
                        h0.f_2.g(composer, com.symelix.qwilihub.R.color.blue_primary), composer, 48, 4
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            3 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    p2.l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_destination, composer, 0), "", null,
                        h0.f_2.g(composer, com.symelix.qwilihub.R.color.blue_primary), composer, 48, 4
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            4 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Cases 4 and 5 are identical, both showing ic_calendar, so either caseId
                    // gives the same output.
                    p2.l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_calendar, composer, 0), "", null,
                        h0.f_2.g(composer, com.symelix.qwilihub.R.color.blue_primary), composer, 48, 4
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            5 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    p2.l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_calendar, composer, 0), "", null,
                        h0.f_2.g(composer, com.symelix.qwilihub.R.color.blue_primary), composer, 48, 4
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            6 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    p2.l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_people, composer, 0), "", null,
                        h0.f_2.g(composer, com.symelix.qwilihub.R.color.blue_primary), composer, 48, 4
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            7 -> {
                // Only casts its arguments and returns Unit, so it throws on anything other than a
                // FocusedField and a Boolean and otherwise has no effect.
                arg1 as FocusedField
                arg2 as Boolean
                Unit
            }

            // Returns the Int argument plus one; arg2 is ignored.
            8 -> {
                (arg1 as Int) + 1
            }

            9 -> {
                // A fold step in which elements that are not f2_2 leave the accumulator x
                // unchanged. For an f2_2 element, a non-Int x counts as 1, so null gives 2 and 3
                // gives 4, while an x of 0 makes the element itself the result.
                val x = arg1
                val n1 = arg2
                if (n1 is f2_2) {
                    val x2 = if (x is Int) x else null
                    val n2 = if (x2 != null) x2 else 1
                    if (n2 == 0) n1 else n2 + 1
                } else {
                    x
                }
            }

            10 -> {
                // Keeps the first f2_2 seen: once found is non-null, later elements are ignored,
                // and elements that are not f2_2 yield null until one appears.
                val found = arg1 as f2_2?
                val n1 = arg2 as CoroutineContext.Element
                val x = found
                if (x != null) {
                    x
                } else {
                    if (n1 is f2_2) n1 else null
                }
            }

            11 -> {
                val state = arg1 as nx.z_2
                val n2 = arg2 as CoroutineContext.Element
                // Each f2_2 element stores y0(state.a) in state.b and stores itself in state.c at
                // the same index state.d, then advances d; both arrays need one free slot per such
                // element, or the write throws.
                if (n2 is f2_2) {
                    val y0 = n2.y0(state.a)
                    val b = state.b
                    val index = state.d
                    b[index] = y0
                    val c = state.c
                    state.d = index + 1
                    c[index] = n2
                }
                state
            }

            // Ignores arg1 and returns f() of arg2's a field.
            12 -> {
                (arg2 as o1.n1_2).a.f()
            }

            // Cases 13 and 14 forward both arguments, as a3.p_2 and Int, to the consent screen
            // singletons.
            13 -> `ComposableSingletons$ConsentDeniedScreenKt`.e(arg1 as a3.p_2, arg2 as Int)

            14 -> `ComposableSingletons$ConsentScreenKt`.c(arg1 as a3.p_2, arg2 as Int)

            // Ignores arg1 and reads the current value of the state held in arg2's a.e, returning
            // it as p2.v1_2.
            15 -> {
                ((arg2 as p2.u1_2).a.e as a3.g2_2<*>).value as p2.v1_2
            }

            // Cases 16 to 23 call one of four l4.m0_2 methods with the Int, and the pairs 16/21,
            // 17/20, 18/23 and 19/22 call the same method.
            16 -> (arg1 as l4.m0_2).L(arg2 as Int)

            17 -> (arg1 as l4.m0_2).n(arg2 as Int)

            18 -> (arg1 as l4.m0_2).m(arg2 as Int)

            19 -> (arg1 as l4.m0_2).a(arg2 as Int)

            20 -> (arg1 as l4.m0_2).n(arg2 as Int)

            21 -> (arg1 as l4.m0_2).L(arg2 as Int)

            22 -> (arg1 as l4.m0_2).a(arg2 as Int)

            23 -> (arg1 as l4.m0_2).m(arg2 as Int)

            24 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Shows the success string resolved through ic.i_2.J; case 28 makes exactly
                    // the same call.
                    p2.v6_2.b(
                        ic.i_2.J(composer, com.symelix.qwilihub.R.string.success), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            25 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Same call as case 24, but with the refresh string.
                    p2.v6_2.b(
                        ic.i_2.J(composer, com.symelix.qwilihub.R.string.refresh), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            26 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // Unlike cases 2 to 6, this passes a null content description and u3.t_2.f as
                    // the colour argument, with 3120 in place of 48.
                    p2.l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_chat, composer, 0), null, null, u3.t_2.f, composer,
                        3120, 4
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            27 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    // The text style is read through composer.j(p2.x6_2.b), and the literal ZAR is
                    // shown with c5.z_2.Y as its font weight and k5.k_2(4) in the ninth position.
                    val textStyle = (composer.j(p2.x6_2.b) as p2.w6_2).j
                    val fontWeight = c5.z_2.Y
                    p2.v6_2.b(
                        "ZAR", androidx.compose.foundation.layout.a.p(n3.n_2.a, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L,
                        0L, null, fontWeight, 0L, null, k5.k_2(4), 0L, 0, false, 0, 0, null, textStyle, composer,
                        196662, 0, 64988
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            28 -> {
                val composer = arg1 as a3.x_2
                val changed = arg2 as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    p2.v6_2.b(
                        ic.i_2.J(composer, com.symelix.qwilihub.R.string.success), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Y()
                }
                Unit
            }

            else -> {
                // The default case returns the character of arg1 at index arg2; for a String, an
                // index outside 0 until its length throws.
                val n5 = arg1 as CharSequence
                val n2 = arg2 as Int
                n5[n2]
            }
        }
    }
}
