/*
 * Adds items.size list-scope entries whose accessor code and continuation index depend on kind.
 */
package app.commission

import app.dispatch2.IndexedListAccessor

class CommissionListContent(
    @JvmField val items: List<*>,
    @JvmField val itemBuilder: Function1<*, *>,
    @JvmField val commissions: List<*>,
    @JvmField val kind: Int,
) : Function1<w1.t_2, Unit> {
    override fun invoke(LazyListScope: w1.t_2) {
        // kind 0 gives (21, 0), 1 gives (24, 1), and any other value such as 5 gives (29, 2); the
        // first number goes to IndexedListAccessor, the second to ApproveAgentContinuation.
        val accessorKey = when (kind) {
            0 -> 21 to 0
            1 -> 24 to 1
            else -> 29 to 2
        }
        val size = items.size
        val contentType = IndexedListAccessor(accessorKey.first, items)
        val itemContent = ApproveAgentContinuation(items, itemBuilder, commissions, accessorKey.second)
        (LazyListScope as w1.i_2).n(size, null, contentType, i3.b_2(true, 2039820996, itemContent))
    }
}
