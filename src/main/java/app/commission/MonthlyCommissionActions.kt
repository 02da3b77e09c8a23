/*
 * Draws a monthly commission stats entry in one of two looks chosen by kind. Kind 0 shows the
 * stats id as plain text. Any other kind shows the id in the typography style read from x6_2.b,
 * followed by ActionUtils.actionIcon with an empty content description, both tinted with the
 * blue_primary theme color.
 */
package app.commission

import app.compose.runtime.p_2
import app.compose.runtime.x_2
import app.actions.ActionUtils
import app.ui.common.ComposeHelpers
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import app.render.l2_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import u1.a1_2

class MonthlyCommissionActions(
    val stats: MonthlyCommissionStats?,
    val kind: Int
) : Function3<a1_2, p_2, Int, Unit> {
    override fun invoke(scope: a1_2, composer: p_2, changed: Int) {
        when (kind) {
            0 -> {
                // Dropdown menu item: shows the stats id
                val impl = composer as x_2
                // The second argument is false only when bits 1 and 16 of changed give exactly 16:
                // changed 16 gives false and changed 17 gives true. The false path calls Y instead
                // of drawing.
                if (impl.V(changed and 1, (changed and 17) != 16)) {
                    // stats!! throws NullPointerException when stats is null, so kind 0 needs
                    // non-null stats.
                    v6_2.b(
                        stats!!.id, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        impl, 0, 0, 131070
                    )
                } else {
                    impl.Y()
                }
            }
            else -> {
                // Text button: the stats id followed by an icon, both in the primary blue
                val impl = composer as x_2
                if (impl.V(changed and 1, (changed and 17) != 16)) {
                    // Unlike kind 0, a null stats shows an empty string here.
                    val id = (stats?.id ?: "")
                    val style = (impl.j(x6_2.b) as w6_2).g
                    v6_2.b(
                        id, null, ComposeHelpers.resolveThemeColor(impl, R.color.blue_primary), 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65530
                    )
                    l2_2.a(
                        ActionUtils.actionIcon(), "", null,
                        ComposeHelpers.resolveThemeColor(impl, R.color.blue_primary),
                        impl, 48, 4
                    )
                } else {
                    impl.Y()
                }
            }
        }
    }
}
