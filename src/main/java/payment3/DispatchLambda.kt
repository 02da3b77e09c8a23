/*
 * Wraps many small callbacks in one Function1 class, where the label fixed at construction picks
 * the branch that invoke runs. Each branch first casts its argument to the type that branch
 * expects, then does one small thing: it sets or clears a flag, navigates with a nested
 * DispatchLambda as the callback, builds a value from the argument, fills in keyframes, or unwraps
 * a Context. Labels 1 and 3 create instances with labels 2 and 4, so those pairs work together.
 */
package payment3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import destinations.GraphRoutes
import destinations.RootRoute
import app.ui.state.b1_2
import app.ui2.l0_2
import v4.u_2
import v4.y_2
import app.gestures.e0_2
import app.gestures.g0_2
import x2.e1_2
import x2.l5
import x2.n2_2
import x2.z2_2
import x7.q0_2
import x7.v_2
import z2.a0_2

// One lambda body per label.
class DispatchLambda(val label: Int) : Function1<Any?, Any?> {
    /**
     * Any label outside 0 to 28 goes to the else branch; an argument of the wrong type throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(p0: Any?): Any? = when (label) {
        0 -> {
            (p0 as q0_2).a = true
            Unit
        }

        1 -> {
            (p0 as xp.c_2).a(GraphRoutes.entry, DispatchLambda(2))
            Unit
        }

        2 -> {
            (p0 as q0_2).a = true
            Unit
        }

        3 -> {
            (p0 as xp.c_2).a(RootRoute.instance, DispatchLambda(4))
            Unit
        }

        4 -> {
            (p0 as q0_2).a = false
            Unit
        }

        5 -> {
            p0 as b1_2
            Unit
        }

        6 -> {
            val list = p0 as List<*>
            // The list needs at least two numeric entries, and toInt truncates: [3, 7.9] gives
            // e0_2(3, 7).
            e0_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }

        7 -> {
            p0 as Int
            // The cast only checks the argument; the result is an empty list for any Int.
            emptyList<Any?>()
        }

        8 -> {
            p0 as Int
            g0_2.a
            -1
        }

        9 -> {
            val scope = p0 as n4.q0_2
            // shr 32 keeps the high 32 bits of the packed Long from k(): 0x0000000500000002 gives
            // 5.
            scope.b(x2.n_2.f, (scope.a().k() shr 32).toInt())
            scope.b(x2.n_2.e, 0.0f)
            Unit
        }

        10 -> {
            v4.w_2.e(p0 as y_2, 0)
            Unit
        }

        11 -> {
            v4.w_2.e(p0 as y_2, 1)
            Unit
        }

        12 -> {
            v4.w_2.f(p0 as y_2)
            Unit
        }

        13 -> {
            val floatValue = p0 as Float
            z2_2.a_2
            // Halves the input: 3.0f returns 1.5f.
            floatValue * 0.5f
        }

        14 -> {
            v4.w_2.e(p0 as y_2, 0)
            Unit
        }

        15 -> {
            p0 as l5
            n2_2.a_2
            true
        }

        16 -> {
            v4.w_2.f(p0 as y_2)
            Unit
        }

        17 -> {
            val receiver = p0 as y_2
            v4.w_2.a
            (receiver as v4.k_2).n(u_2.w, Unit)
            Unit
        }

        18 -> {
            p0 as e1_2
            z2_2.a_2
            true
        }

        19 -> {
            p0 as y_2
            Unit
        }

        20 -> {
            val keyframes = p0 as l0_2
            // The cycle lasts 6000 ms, with four steps of 90 degrees; each angle is reached 300 ms
            // into its 1500 ms slot and held until the slot ends (90 from 300 to 1500, then 180
            // from 1800 to 3000).
            keyframes.a = 6000
            val quarter = 90.0f
            // Only the keyframe at 300 ms has its b set.
            keyframes.a(300, quarter).b = a0_2.b
            keyframes.a(1500, quarter)
            val half = 180.0f
            keyframes.a(1800, half)
            keyframes.a(3000, half)
            val threeQuarters = 270.0f
            keyframes.a(3300, threeQuarters)
            keyframes.a(4500, threeQuarters)
            val full = 360.0f
            keyframes.a(4800, full)
            keyframes.a(6000, full)
            Unit
        }

        21 -> {
            v4.w_2.e(p0 as y_2, 3)
            Unit
        }

        22 -> {
            val receiver = p0 as y_2
            v4.w_2.a
            val key = u_2.l
            v4.w_2.a[5]
            key.a(receiver, true)
            Unit
        }

        23 -> {
            p0 as b1_2
            Unit
        }

        24 -> {
            val context = p0 as Context
            // This unwraps only one layer, and a Context that is not a ContextWrapper yields null;
            // labels 25 and 27 behave the same.
            if (context is ContextWrapper) context.baseContext else null
        }

        25 -> {
            val context = p0 as Context
            if (context is ContextWrapper) context.baseContext else null
        }

        26 -> {
            p0 as s7.c_2
            x7.n_2()
        }

        27 -> {
            val context = p0 as Context
            val wrapper = context as? ContextWrapper
            wrapper?.baseContext
        }

        28 -> {
            val context = p0 as Context
            // Returns the same Context only when it is an Activity, otherwise null.
            if (context is Activity) context else null
        }

        else -> {
            (p0 as v_2).c
        }
    }
}
