/*
 * Composes one tier cell of a commission grid for a given index. Indices 0 to 3 render the gold,
 * silver, bronze and other tiers of the stats through RouteBuilder.tierItem, and any other index
 * emits an empty group. Each cell runs in its own replace group, whose key depends on the index
 * and on whether kind is 0. When the index is unchanged and the composer allows skipping, the
 * whole body is skipped.
 */
package app.referrals

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import app.commission.TagColor
import compose.Composer
import app.compose.runtime.ComposerImpl
import app.gestures.ItemScope
import routes.RouteBuilder

class TierGridItemLambda(
    val stats: MonthlyCommissionStats?,
    val kind: Int
) : (ItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: ItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Records whether the index changed so an unchanged item can be skipped
        if ((dirty and 0x30) == 0) {
            // Bit 32 marks the index as changed and bit 16 marks it as unchanged. This step runs
            // only when the caller supplied neither bit.
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 32 else 16
        }
        val composerImpl = composer as ComposerImpl
        // The body runs unless the masked bits equal 144, which means bits 16 and 128 are set and
        // bit 1 is clear. For example, changed 0 with an unchanged index gives dirty 16, and since
        // 16 is not 144 the body runs.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x91) != 144)) {
            val commissionStats = stats
            // Group keys differ between the two grids built from this class
            val isFirstGrid = kind == 0
            when (index) {
                0 -> {
                    composerImpl.startReplaceGroup(if (isFirstGrid) -1084570388 else 767873514)
                    // When stats is null, a null tier is passed to tierItem.
                    RouteBuilder.tierItem(TagColor.GOLD, commissionStats?.gold_tier, composerImpl, 6)
                    composerImpl.end(false)
                }
                1 -> {
                    composerImpl.startReplaceGroup(if (isFirstGrid) -1084563664 else 767880238)
                    RouteBuilder.tierItem(TagColor.SILVER, commissionStats?.silver_tier, composerImpl, 6)
                    composerImpl.end(false)
                }
                2 -> {
                    composerImpl.startReplaceGroup(if (isFirstGrid) -1084556816 else 767887086)
                    RouteBuilder.tierItem(TagColor.BRONZE, commissionStats?.bronze_tier, composerImpl, 6)
                    composerImpl.end(false)
                }
                3 -> {
                    composerImpl.startReplaceGroup(if (isFirstGrid) -1084549970 else 767893932)
                    RouteBuilder.tierItem(TagColor.OTHER, commissionStats?.other_tier, composerImpl, 6)
                    composerImpl.end(false)
                }
                else -> {
                    // Indices past 3 still open and close a group, so every index produces a
                    // balanced group.
                    composerImpl.startReplaceGroup(if (isFirstGrid) 728802377 else -1974226869)
                    composerImpl.end(false)
                }
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
