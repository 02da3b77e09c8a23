/*
 * Draws a tier's summary card: an uppercased title from viewModel.name above a full-width row
 * holding a sales column and a commission column, each a label over an amount formatted by
 * CurrencyFormatter.formatRand from the tier's cents fields. kind, fixed by which constructor ran,
 * picks between drawing that layout and handing off to RouteBuilder.tierSummary. Each layout node
 * repeats the same steps in order: build a measure policy, fold impl.T into an Int hash, read
 * impl.l(), materialize the modifier and call i0. It then sets the policy, locals, key hash and
 * modifier before its children, and closes with q(true).
 */
package app.commission

import app.compose.runtime.p_2
import app.compose.runtime.x_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.util3.SharedHelpers
import app.money.CurrencyFormatter
import app.routes.RouteBuilder
import app.ui.common.ComposeHelpers
import app.ui.strings.AppUtils
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.TierType
import java.util.Locale
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2

class TierSummaryContent : Function2<p_2, Int, Unit> {
    /**
     * 0 draws the card and 1 delegates; these are set by the two-argument and three-argument
     * constructors respectively.
     */
    val kind: Int
    val viewModel: SwitchingSuspendLambda
    val tier: TierType?

    constructor(viewModel: SwitchingSuspendLambda, tier: TierType?) {
        kind = 0
        this.viewModel = viewModel
        this.tier = tier
    }

    /**
     * The flags argument is not kept; only kind differs from the two-argument constructor.
     */
    constructor(viewModel: SwitchingSuspendLambda, tier: TierType?, flags: Int) {
        kind = 1
        this.viewModel = viewModel
        this.tier = tier
    }

    override fun invoke(composer: p_2, changed: Int) {
        when (kind) {
            0 -> {
                val impl = composer as x_2
                // Here the mask is 3 against 2: changed 2 gives false and the else path calls Y,
                // while 0, 1 or 3 give true.
                if (impl.V(changed and 1, (changed and 3) != 2)) {
                    val spacing = 16f
                    val modifier = n3.n_2.a

                    // Outer column: title above a full-width row
                    val paddedModifier = androidx.compose.foundation.layout.a.m(modifier, 8f, spacing)
                    val columnPolicy = u1.s_2.a(u1.j.g(spacing), n3.c_2.m, impl, 6)
                    val columnKey = impl.T
                    // Folds the 64-bit T into an Int by xoring its high and low halves: T =
                    // 0x100000002 gives 0x100000003, which truncates to 3.
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = impl.l()
                    val columnModifier = n3.a.c(impl, paddedModifier)
                    val nodeFactory = n4.k_2.b
                    impl.i0()
                    // S selects k with nodeFactory or s0. Either way, the policy, locals, key hash
                    // and modifier setters from n4.k_2 run next, and every later node reuses those
                    // same setters.
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.s0()
                    }
                    val setMeasurePolicy = n4.k_2.f
                    a3.c_2.r(impl, columnPolicy, setMeasurePolicy)
                    val setLocals = n4.k_2.e
                    a3.c_2.r(impl, columnLocals, setLocals)
                    val setKeyHash = n4.k_2.g
                    // The key hash is rewritten only when S is true or Q() differs from the folded
                    // hash; otherwise the call is skipped.
                    if (impl.S || impl.Q() != columnHash) {
                        SharedHelpers.updateCompositeKeyHash(columnHash, impl, columnHash, setKeyHash)
                    }
                    val setModifier = n4.k_2.d
                    a3.c_2.r(impl, columnModifier, setModifier)

                    // Locale.ROOT keeps the uppercasing independent of the device locale, so, for
                    // example, an i never becomes a dotted capital under a Turkish locale.
                    val title = viewModel.name.uppercase(Locale.ROOT)
                    val typographyLocal = x6_2.b
                    val titleStyle = (impl.j(typographyLocal) as w6_2).g
                    // This alignment value is reused for the title element and for both column
                    // policies.
                    val horizontalAlignment = n3.c_2.n
                    v6_2.b(
                        title, HorizontalAlignElement(horizontalAlignment), 0L, 0L, null, c5.z_2.X, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, impl, 196608, 0, 65500
                    )

                    // Full-width row holding the sales and commission columns
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The row policy reuses nodeFactory and the four setters fetched for the outer
                    // column.
                    val rowPolicy = u1.y0_2.a(u1.j.g, n3.c_2.j, impl, 6)
                    val rowKey = impl.T
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = impl.l()
                    val materializedRowModifier = n3.a.c(impl, rowModifier)
                    impl.i0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.s0()
                    }
                    a3.c_2.r(impl, rowPolicy, setMeasurePolicy)
                    a3.c_2.r(impl, rowLocals, setLocals)
                    if (impl.S || impl.Q() != rowHash) {
                        SharedHelpers.updateCompositeKeyHash(rowHash, impl, rowHash, setKeyHash)
                    }
                    a3.c_2.r(impl, materializedRowModifier, setModifier)

                    // Sales column
                    val itemSpacing = 5f
                    val salesPolicy = u1.s_2.a(u1.j.g(itemSpacing), horizontalAlignment, impl, 54)
                    val salesKey = impl.T
                    val salesHash = (salesKey xor (salesKey ushr 32)).toInt()
                    val salesLocals = impl.l()
                    val salesModifier = n3.a.c(impl, modifier)
                    impl.i0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.s0()
                    }
                    a3.c_2.r(impl, salesPolicy, setMeasurePolicy)
                    a3.c_2.r(impl, salesLocals, setLocals)
                    if (impl.S || impl.Q() != salesHash) {
                        SharedHelpers.updateCompositeKeyHash(salesHash, impl, salesHash, setKeyHash)
                    }
                    a3.c_2.r(impl, salesModifier, setModifier)
                    val salesLabel = AppUtils.getString(impl, R.string.title_sales)
                    val salesLabelStyle = (impl.j(typographyLocal) as w6_2).l
                    v6_2.b(
                        salesLabel, null, 0L, 0L, null, null, 0L, null, k5.k_2(3), 0L, 0, false, 0, 0, null,
                        salesLabelStyle, impl, 0, 0, 65022
                    )
                    // The tier is copied to a local once and both amounts read from it; a null
                    // tier yields 0L cents for each.
                    val tier = this.tier
                    val salesAmount = CurrencyFormatter.formatRand(tier?.sales_amount_in_cents ?: 0L)
                    val salesValueStyle = (impl.j(typographyLocal) as w6_2).h
                    val valueWeight = c5.z_2.Y
                    v6_2.b(
                        salesAmount, null, ComposeHelpers.resolveThemeColor(impl, R.color.blue_primary), 0L, null,
                        valueWeight, 0L, null, k5.k_2(3), 0L, 0, false, 0, 0, null, salesValueStyle, impl,
                        196608, 0, 64986
                    )
                    // Closes the sales column, so the commission column opens as the row's second
                    // child.
                    impl.q(true)

                    // Commission column
                    val commissionPolicy = u1.s_2.a(u1.j.g(itemSpacing), horizontalAlignment, impl, 54)
                    val commissionKey = impl.T
                    val commissionHash = (commissionKey xor (commissionKey ushr 32)).toInt()
                    val commissionLocals = impl.l()
                    val commissionModifier = n3.a.c(impl, modifier)
                    impl.i0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.s0()
                    }
                    a3.c_2.r(impl, commissionPolicy, setMeasurePolicy)
                    a3.c_2.r(impl, commissionLocals, setLocals)
                    if (impl.S || impl.Q() != commissionHash) {
                        SharedHelpers.updateCompositeKeyHash(commissionHash, impl, commissionHash, setKeyHash)
                    }
                    a3.c_2.r(impl, commissionModifier, setModifier)
                    val commissionLabel = AppUtils.getString(impl, R.string.title_commissions)
                    val commissionLabelStyle = (impl.j(typographyLocal) as w6_2).l
                    v6_2.b(
                        commissionLabel, null, 0L, 0L, null, null, 0L, null, k5.k_2(3), 0L, 0, false, 0, 0, null,
                        commissionLabelStyle, impl, 0, 0, 65022
                    )
                    val commissionAmount = CurrencyFormatter.formatRand(tier?.commission_amount_in_cents ?: 0L)
                    val commissionValueStyle = (impl.j(typographyLocal) as w6_2).h
                    v6_2.b(
                        commissionAmount, null, ComposeHelpers.resolveThemeColor(impl, R.color.blue_primary), 0L, null,
                        valueWeight, 0L, null, k5.k_2(3), 0L, 0, false, 0, 0, null, commissionValueStyle, impl,
                        196608, 0, 64986
                    )
                    // Four i0 calls were made, and four q(true) calls close them in reverse: this
                    // one the commission column, then the row, then the outer column.
                    impl.q(true)
                    impl.q(true)
                    impl.q(true)
                } else {
                    impl.Y()
                }
            }
            else -> {
                // Restarts the tier summary with updated changed flags
                val changedFlags = a3.c_2.v(7)
                // Hands the same viewModel and tier to RouteBuilder.tierSummary along with the
                // flags from a3.c_2.v(7), with no drawing done here.
                RouteBuilder.tierSummary(viewModel, tier, composer, changedFlags)
            }
        }
    }
}
