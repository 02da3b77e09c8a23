/*
 * Renders one page of a two-page commission pager: the page index given to invoke picks between
 * the actions list, fed by items, itemKey and pageItems, and the commission page, fed by the
 * remaining constructor values. Every branch brackets its work between e0 with its own constant
 * and q(false), and an index other than 0 or 1 draws nothing.
 */
package app.commission

import app.compose.runtime.p_2
import app.compose.runtime.x_2
import app.actions.ActionUtils
import z1.r_2

class CommissionPagerContent(
    val items: List<*>,
    val itemKey: Function1<*, *>,
    val pageItems: List<*>,
    val pageWidth: Long,
    val pageSpacing: Long,
    val pageOffset: Long,
    val pageCount: Long,
    val pageHeader: Function2<*, *, *>,
    val pageFooter: SalesAndCommissionSummary,
    val extraItems: List<*>,
    val onPageChange: Function1<*, *>
) : Function4<r_2, Int, p_2, Int, Unit> {
    override fun invoke(scope: r_2, page: Int, composer: p_2, changed: Int) {
        val impl = composer as x_2

        when (page) {
            0 -> {
                impl.e0(1741376561)
                ActionUtils.actionsPage(items, itemKey, pageItems, impl, 0)
                impl.q(false)
            }
            1 -> {
                impl.e0(1741383058)
                CommissionScreens.commissionPage(pageWidth, pageSpacing, pageOffset, pageCount, pageHeader, pageFooter, extraItems, onPageChange, impl, 0)
                impl.q(false)
            }
            else -> {
                impl.e0(-1859533345)
                impl.q(false)
            }
        }
    }
}
