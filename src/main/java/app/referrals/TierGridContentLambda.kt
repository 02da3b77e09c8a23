/*
 * Adds grid items to a LazyGridScope through BorderPainter.addItems. It wraps a TierGridItemLambda
 * for the given stats and kind inside a ComposableLambda.
 */
package app.referrals

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import composable.ComposableLambda
import app.gestures.LazyGridScope
import painting.BorderPainter

class TierGridContentLambda(
    val stats: MonthlyCommissionStats?,
    val kind: Int
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val tier1Stats = stats
        // Each grid built from this class uses its own group key
        val groupKey = if (kind == 0) 34625561 else -1438305513

        // kind is passed through so that the item lambda picks the group keys that match this
        // grid.
        BorderPainter.addItems(scope, ComposableLambda(true, groupKey, TierGridItemLambda(tier1Stats, kind)))
    }
}
