/*
 * Fills a list scope for the commission summary: a state-based header lambda goes through uk.c_2.o
 * first, then one n call adds commissions.size entries, each built by BillDetailsContinuation from
 * the list, both amount bounds, both time bounds and both callbacks.
 */
package app.commission

import app.dispatch2.IndexedListAccessor
import com.symelix.qwilihub.ui.sell.mall.collection.LambdaHandler

class CommissionListBody(
    @JvmField val commissions: List<*>,
    @JvmField val state: CommissionState,
    @JvmField val minAmount: Long,
    @JvmField val maxAmount: Long,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val onSelectAll: Function2<*, *, *>,
    @JvmField val onTap: Function1<*, *>,
) : Function1<w1.t_2, Unit> {
    override fun invoke(LazyListScope: w1.t_2) {
        val summaryLambda = LambdaHandler(state, 15)
        uk.c_2.o(LazyListScope, i3.b_2(true, 658313895, summaryLambda))
        // An empty commissions list gives a count of 0 for the n call below, which passes null as
        // its key argument.
        val size = commissions.size
        val contentType = IndexedListAccessor(22, commissions)
        val itemContent = BillDetailsContinuation(
            commissions, minAmount, maxAmount, startTime, endTime, onSelectAll, onTap
        )
        (LazyListScope as w1.i_2).n(size, null, contentType, i3.b_2(true, 802480018, itemContent))
    }
}
