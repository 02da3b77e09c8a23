/*
 * Holds three entry points that follow one pattern: open a group with a constant key, build dirty
 * flags from per-argument checks, either emit content or call Y(), then put a restart object into
 * scope.d so that the same function can run again with its original arguments. SummaryCard caches
 * a CommissionListBody and hands it to h0.f_2.e. CommissionPieChart turns four state values into
 * slice angles. ProductTypeRow wraps CommissionRowContent variant 0.
 */
package app.commission

import app.compose.runtime.p_2
import app.compose.runtime.x_2
import app.auth2.SwitchLambda
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.CommissionByProductType
import kotlin.jvm.internal.Ref
import recompose.RecomposeAction

object CommissionScreens {
    @JvmStatic
    fun SummaryCard(
        minAmount: Long,
        maxAmount: Long,
        startTime: Long,
        endTime: Long,
        onSelectAll: Function2<*, *, *>,
        state: CommissionState,
        commissions: List<*>,
        onTap: Function1<*, *>,
        composer: p_2,
        changed: Int,
    ) {
        val composerImpl = composer as x_2
        composerImpl.g0(1440572764)
        // Each argument fills one 3-bit slot, getting 4, 32, 256 and so on when e or h reports
        // true, and 2, 16, 128 and so on otherwise; with changed 0 and every check false, dirty is
        // 0x492492 (4793490), so the second argument to V is false.
        val dirty = changed or (if (composerImpl.e(minAmount)) 4 else 2) or
            (if (composerImpl.e(maxAmount)) 32 else 16) or
            (if (composerImpl.e(startTime)) 256 else 128) or
            (if (composerImpl.e(endTime)) 2048 else 1024) or
            (if (composerImpl.h(onSelectAll)) 16384 else 8192) or
            (if (composerImpl.h(state)) 131072 else 65536) or
            (if (composerImpl.h(commissions)) 1048576 else 524288) or
            (if (composerImpl.h(onTap)) 8388608 else 4194304)
        if (composerImpl.V(dirty and 1, (dirty and 0x492493) != 4793490)) {
            composerImpl.a0()
            if ((changed and 1) != 0 && !composerImpl.C()) {
                composerImpl.Y()
            }
            composerImpl.r()
            val fill = androidx.compose.foundation.layout.c_2.c
            val spacing = 16f
            val modifier1 = androidx.compose.foundation.layout.a.n(fill, spacing, 0.0f, 2)
            val arrangement = u1.j.g(spacing)
            val contentPadding = androidx.compose.foundation.layout.a.a(0.0f, spacing, 1)
            // state and commissions are checked again through h, while the amounts and callbacks
            // reuse their dirty slots, e.g. (dirty and 0x70) == 32 for maxAmount and 0xe000 ==
            // 16384 for onSelectAll.
            val invalid = composerImpl.h(state) or composerImpl.h(commissions) or
                ((dirty and 0xe) == 4) or
                ((dirty and 0x70) == 32) or
                ((dirty and 0x380) == 256) or
                ((dirty and 0x1c00) == 2048) or
                ((0xe000 and dirty) == 16384) or
                ((dirty and 0x1c00000) == 8388608)
            var content = composerImpl.Q()
            // The body stored in Q() is reused unless some input reported a change or Q() returns
            // the a3.o_2.a value.
            if (invalid || content === a3.o_2.a) {
                val body = CommissionListBody(
                    commissions, state, minAmount, maxAmount, startTime, endTime, onSelectAll, onTap
                )
                composerImpl.p0(body)
                content = body
            }
            val listContent = content as Function1<w1.t_2, Unit>
            h0.f_2.e(
                modifier1, null, contentPadding, arrangement, n3.c_2.n, null, false, null, listContent,
                composerImpl, 221574, 458
            )
        } else {
            composerImpl.Y()
        }
        // Runs on both paths; when u() returns a scope, CommissionListRestart gets all eight
        // arguments and the original changed value, not dirty.
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = CommissionListRestart(
                minAmount, maxAmount, startTime, endTime, onSelectAll, state, commissions, onTap, changed
            )
        }
    }

    @JvmStatic
    fun CommissionPieChart(
        state: CommissionState,
        composer: p_2,
        changed: Int,
    ) {
        val composerImpl = composer as x_2
        composerImpl.g0(1987627295)
        // A single slot that is 4 when h(state) is true and 2 otherwise; with changed 0 and no
        // change, dirty is 2, so (dirty and 3) != 2 is false.
        val dirty = (if (composerImpl.h(state)) 4 else 2) or changed
        if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
            composerImpl.a0()
            if ((changed and 1) != 0 && !composerImpl.C()) {
                composerImpl.Y()
            }
            composerImpl.r()
            // values sits in a Ref.ObjectRef, so SwitchLambda receives the holder rather than the
            // list itself.
            val values = Ref.ObjectRef<List<Float>>()
            values.element = listOf(
                state.goldValue,
                state.silverValue,
                state.bronzeValue,
                state.whiteValue
            )
            // Colour order matches values index for index: gold, silver, bronze, white.
            val colors = listOf(
                u3.t_2(h0.f_2.g(composerImpl, R.color.gold)),
                u3.t_2(h0.f_2.g(composerImpl, R.color.silver)),
                u3.t_2(h0.f_2.g(composerImpl, R.color.bronze)),
                u3.t_2(h0.f_2.g(composerImpl, R.color.white))
            )
            // Example: values 2, 1, 1, 0 give a total of 4, percentages 50, 25, 25, 0 and angles
            // 180, 90, 90, 0; if all four values are 0, each 0 * 100 / 0 is NaN.
            val total = values.element.sum()
            val percentages = values.element.map { (it * 100 / total) }
            // Sweep angle of each slice in degrees
            val angles = percentages.map { 360 * it / 100 }
            lc.l_2.c(
                androidx.compose.foundation.layout.c_2.o(n3.n_2.a, 150f),
                SwitchLambda(
                    values,
                    colors,
                    angles,
                    1
                ),
                composerImpl,
                6
            )
        } else {
            composerImpl.Y()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = RecomposeAction(changed, 1, state)
        }
    }

    @JvmStatic
    fun ProductTypeRow(
        callback: Function2<*, *, *>,
        amount: Long,
        commission: CommissionByProductType,
        onSelect: Function1<*, *>,
        composer: p_2,
        changed: Int,
    ) {
        val composerImpl = composer as x_2
        composerImpl.g0(-853324528)
        // Four slots here: callback 4 or 2, amount 32 or 16, commission 256 or 128 through f, and
        // onSelect 2048 or 1024; 1170 is 0x492, the value when all four report no change and bit 0
        // is clear.
        val dirty = changed or (if (composerImpl.h(callback)) 4 else 2) or
            (if (composerImpl.e(amount)) 32 else 16) or
            (if (composerImpl.f(commission)) 256 else 128) or
            (if (composerImpl.h(onSelect)) 2048 else 1024)
        if (composerImpl.V(dirty and 1, (dirty and 0x493) != 1170)) {
            val color = h0.f_2.g(composerImpl, R.color.light_blue)
            // The content is CommissionRowContent variant 0 under key 94244723, passed to lc.l_2.d
            // with the light_blue colour and 5f.
            lc.l_2.d(
                null,
                null,
                color,
                5f,
                i3.c_2.e(94244723, CommissionRowContent(commission, amount, callback, onSelect), composerImpl),
                composerImpl,
                1769472,
                27
            )
        } else {
            composerImpl.Y()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            // The restart uses variant 1, whose invoke calls ProductTypeRow again with these same
            // four values.
            scope.d = CommissionRowContent(callback, amount, commission, onSelect, changed)
        }
    }
}
