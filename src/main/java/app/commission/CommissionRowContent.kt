/*
 * Renders commission rows through one callable that switches on a variant fixed by its
 * constructor. Variant 0 draws a row: a tier-coloured badge holding the percentage, then a
 * weighted details container with the title, an info icon wired to onSelect, the formatted amount
 * and a slider that reports changes through callback. Variant 1 calls
 * CommissionScreens.ProductTypeRow again, which itself wraps variant 0, and variant 2 forwards to
 * ProgressBarKt.ShowAnimatedContent. The four shared fields hold different types per variant, so
 * invoke casts them back according to variant.
 */
package app.commission

import app.compose.runtime.p_2
import app.compose.runtime.x_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.ProgressBarKt
import app.money.CurrencyFormatter
import changes.ChangeLambda
import clicks.ClickLambda
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.CommissionByProductType

/**
 * Each constructor fixes variant, and invoke casts the stored fields to that variant's types, so a
 * field of the wrong type fails with ClassCastException.
 */
class CommissionRowContent : Function2<Any?, Any?, Any?> {
    /**
     * 0, 1 or 2 depending on the constructor used; invoke treats any value other than 0 and 1 as
     * variant 2.
     */
    @JvmField
    val variant: Int

    /**
     * A CommissionByProductType in variants 0 and 1, but an n3.q_2 modifier in variant 2.
     */
    @JvmField
    val commission: Any

    /**
     * Shown in every variant; variant 0 also turns it into a Float for the slider position.
     */
    @JvmField
    val amount: Long

    /**
     * A Function2 in variants 0 and 1, used for slider changes, and a Function1 in variant 2.
     */
    @JvmField
    val callback: Function<*>

    /**
     * A Function1 in variants 0 and 1, used by the info icon, and an i3.b_2 content block in
     * variant 2.
     */
    @JvmField
    val onSelect: Function<*>

    /**
     * Used as the inner content of ProductTypeRow; argument order is commission, amount, callback,
     * onSelect, unlike the variant 1 constructor.
     */
    constructor(
        commission: CommissionByProductType,
        amount: Long,
        callback: Function2<*, *, *>,
        onSelect: Function1<*, *>,
    ) {
        variant = 0
        this.commission = commission
        this.amount = amount
        this.callback = callback
        this.onSelect = onSelect
    }

    /**
     * Both arguments arrive untyped; each branch casts them, and every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val variant = this.variant
        val onSelect = this.onSelect
        val callback = this.callback
        val commission = this.commission
        return when (variant) {
            0 -> {
                val type = commission as CommissionByProductType
                val valueCallback = callback as Function2<*, *, *>
                val selectCallback = onSelect as Function1<*, *>
                val composer = composerArg as p_2
                val changed = changedArg as Int
                // Low two bits of changed equal to 2 make notSkipped false, e.g. changed 6 gives 6
                // and 3 = 2, while changed 0 or 1 leaves it true; bit 0 goes to V separately as
                // skipFlag.
                val notSkipped = (changed and 3) != 2
                val skipFlag = changed and 1
                val composerImpl = composer as x_2
                // When V returns false, none of the row is emitted and only Y() runs.
                if (composerImpl.V(skipFlag, notSkipped)) {
                    val spacing = 8f
                    val modifierCompanion = n3.n_2.a

                    // Outer row: tier badge followed by the details column
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a.l(modifierCompanion, spacing), 1.0f
                    )
                    // Every container below follows the same order: build a policy, fold
                    // composerImpl.T into an Int hash, read l(), combine the modifier, open with
                    // i0(), then k(nodeFactory) when S is true or s0() otherwise, then store
                    // policy, locals, hash and modifier through the n4.k_2 setters.
                    val rowPolicy = u1.y0_2.a(u1.j.a, n3.c_2.k, composerImpl, 48)
                    val rowKey = composerImpl.T
                    // XOR with the upper 32 bits folds the Long into an Int, e.g. T =
                    // 0x1_0000_0002 gives 0x1_0000_0003, and toInt() keeps 3.
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = n3.a.c(composerImpl, rowModifier)
                    // This nodeFactory and the setters read next are reused unchanged by the
                    // badge, details and title containers.
                    val nodeFactory = n4.k_2.b
                    composerImpl.i0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.s0()
                    }
                    val setMeasurePolicy = n4.k_2.f
                    a3.c_2.r(composerImpl, rowPolicy, setMeasurePolicy)
                    val setLocals = n4.k_2.e
                    a3.c_2.r(composerImpl, rowLocals, setLocals)
                    val setCompositeHash = n4.k_2.g
                    if (composerImpl.S || composerImpl.Q() != rowHash) {
                        hu.s0_2.y(rowHash, composerImpl, rowHash, setCompositeHash)
                    }
                    val setModifier = n4.k_2.d
                    a3.c_2.r(composerImpl, rowMaterialized, setModifier)

                    // Ordinals map 0 to gold, 1 to silver, 2 to bronze and 3 to white; any later
                    // ordinal throws NoWhenBranchMatchedException, so a new product type needs a
                    // colour here.
                    val colorResId = when (type.productType.ordinal) {
                        0 -> R.color.gold
                        1 -> R.color.silver
                        2 -> R.color.bronze
                        3 -> R.color.white
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val tierColor = h0.f_2.g(composerImpl, colorResId)

                    // Tier badge with the commission percentage
                    val cornerRadius = 5f
                    val badgeModifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.a.b(modifierCompanion, tierColor, c2.j.a(cornerRadius)), 60f
                    )
                    val badgePolicy = u1.n_2.d(n3.c_2.e, false)
                    val badgeKey = composerImpl.T
                    val badgeHash = (badgeKey xor (badgeKey ushr 32)).toInt()
                    val badgeLocals = composerImpl.l()
                    val badgeMaterialized = n3.a.c(composerImpl, badgeModifier)
                    composerImpl.i0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.s0()
                    }
                    a3.c_2.r(composerImpl, badgePolicy, setMeasurePolicy)
                    a3.c_2.r(composerImpl, badgeLocals, setLocals)
                    if (composerImpl.S || composerImpl.Q() != badgeHash) {
                        hu.s0_2.y(badgeHash, composerImpl, badgeHash, setCompositeHash)
                    }
                    a3.c_2.r(composerImpl, badgeMaterialized, setModifier)
                    // The string comes from R.string.commission_percentage with type.percentage,
                    // turned into text by toString(), as its only argument.
                    val percentage = ic.i_2.I(
                        R.string.commission_percentage,
                        arrayOf<Any?>(type.percentage.toString()),
                        composerImpl
                    )
                    val typography = p2.x6_2.b
                    val percentageStyle = (composerImpl.j(typography) as p2.w6_2).j
                    p2.v6_2.b(
                        percentage, null, 0L, 0L, null, c5.z_2.Y, 0L, null, null, 0L, 0, false, 0, 0, null,
                        percentageStyle, composerImpl, 196608, 0, 65502
                    )
                    // Closes the badge; each i0() in this branch is matched by one later q(true),
                    // nested as row, badge, details, title.
                    composerImpl.q(true)

                    // Details column: title row, then the amount slider
                    val detailsPadding = androidx.compose.foundation.layout.a.p(
                        modifierCompanion, 16f, 0.0f, spacing, 0.0f, 10
                    )
                    if (!(1.0f > 0.0)) {
                        v1.a.a("invalid weight; must be greater than zero")
                    }
                    val detailsModifier = detailsPadding.k(LayoutWeightElement(1.0f, true))
                    val detailsPolicy = u1.s_2.a(u1.j.c, n3.c_2.m, composerImpl, 0)
                    val detailsKey = composerImpl.T
                    val detailsHash = (detailsKey xor (detailsKey ushr 32)).toInt()
                    val detailsLocals = composerImpl.l()
                    val detailsMaterialized = n3.a.c(composerImpl, detailsModifier)
                    composerImpl.i0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.s0()
                    }
                    a3.c_2.r(composerImpl, detailsPolicy, setMeasurePolicy)
                    a3.c_2.r(composerImpl, detailsLocals, setLocals)
                    if (composerImpl.S || composerImpl.Q() != detailsHash) {
                        hu.s0_2.y(detailsHash, composerImpl, detailsHash, setCompositeHash)
                    }
                    a3.c_2.r(composerImpl, detailsMaterialized, setModifier)

                    // Title spacing reuses cornerRadius, so changing the badge corner value also
                    // changes this 5f arrangement.
                    val titleArrangement = u1.j.g(cornerRadius)
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val titlePolicy = u1.y0_2.a(titleArrangement, n3.c_2.j, composerImpl, 6)
                    val titleKey = composerImpl.T
                    val titleHash = (titleKey xor (titleKey ushr 32)).toInt()
                    val titleLocals = composerImpl.l()
                    val titleMaterialized = n3.a.c(composerImpl, titleModifier)
                    composerImpl.i0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.s0()
                    }
                    a3.c_2.r(composerImpl, titlePolicy, setMeasurePolicy)
                    a3.c_2.r(composerImpl, titleLocals, setLocals)
                    if (composerImpl.S || composerImpl.Q() != titleHash) {
                        hu.s0_2.y(titleHash, composerImpl, titleHash, setCompositeHash)
                    }
                    a3.c_2.r(composerImpl, titleMaterialized, setModifier)
                    // info_title uses typography entry i, while the percentage and the amount use
                    // entry j.
                    p2.v6_2.b(
                        type.info_title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.j(typography) as p2.w6_2).i, composerImpl, 0, 0, 65534
                    )
                    val infoIcon = u20.k_2.p()
                    val iconTint = h0.f_2.g(composerImpl, R.color.blue_primary)
                    // or, not ||, so both f calls run on every pass; the stored click action is
                    // replaced only when one reports true or Q() returns the a3.o_2.a value.
                    val selectChanged = composerImpl.f(selectCallback) or composerImpl.f(type)
                    var clickAction = composerImpl.Q()
                    val empty = a3.o_2.a
                    if (selectChanged || clickAction === empty) {
                        // ClickLambda captures selectCallback and type, so a new instance is
                        // stored through p0 whenever either of them changes.
                        clickAction = ClickLambda(9, selectCallback, type)
                        composerImpl.p0(clickAction)
                    }
                    // The icon gets an empty content description and the stored click action
                    // through foundation.d_2.b.
                    p2.l2_2.a(
                        infoIcon,
                        "",
                        androidx.compose.foundation.d_2.b(null, clickAction as Function0<Unit>, modifierCompanion, 15),
                        iconTint,
                        composerImpl,
                        48,
                        0
                    )
                    // The text and the slider both come from the same amount field.
                    val amountText = CurrencyFormatter.formatRand(amount)
                    val amountStyle = (composerImpl.j(typography) as p2.w6_2).j
                    if (!(1.0f > 0.0)) {
                        v1.a.a("invalid weight; must be greater than zero")
                    }
                    // Only this text in the title row carries a LayoutWeightElement, with weight
                    // 1.0 and fill true.
                    p2.v6_2.b(
                        amountText, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, k5.k_2(6), 0L,
                        0, false, 0, 0, null, amountStyle, composerImpl, 0, 0, 65020
                    )
                    // Closes the title row, so the slider is emitted directly inside the details
                    // container.
                    composerImpl.q(true)

                    // Long to Float is exact only up to 2^24; for example 16777217 becomes
                    // 16777216.0f.
                    val sliderValue = amount.toFloat()
                    // Same caching as the click action: ChangeLambda is rebuilt only when
                    // f(valueCallback) or f(type) reports true, or when Q() returns the a3.o_2.a
                    // value.
                    val valueChanged = composerImpl.f(valueCallback) or composerImpl.f(type)
                    var valueAction = composerImpl.Q()
                    if (valueChanged || valueAction === empty) {
                        valueAction = ChangeLambda(18, valueCallback, type)
                        composerImpl.p0(valueAction)
                    }
                    val onValueChange = valueAction as Function1<Float, Unit>
                    // Slider bounds are fixed at 0 and 1.0E7 for every product type.
                    val valueRange = mv.a(0.0f, 1.0E7f)

                    // Slider colours
                    var activeTickColor = h0.f_2.g(composerImpl, R.color.blue_primary)
                    val inactiveTickColor = h0.f_2.g(composerImpl, R.color.blue_primary)
                    val inactiveTrackColor = h0.f_2.g(composerImpl, R.color.blue_primary)
                    var activeTrackColor = h0.f_2.g(composerImpl, R.color.blue_primary)
                    val thumbColor = h0.f_2.g(composerImpl, R.color.blue_primary)
                    // 0x332 has bits 1, 4, 5, 8 and 9 set, so the tests against 1, 4, 8, 0x40 and
                    // 0x80 in this block all give zero, and the blue_primary values are kept for
                    // thumb, active track, inactive track, active tick and inactive tick.
                    val resolvedThumbColor =
                        if ((0x332 and 1) != 0) (composerImpl.j(p2.t0_2.a) as p2.s0_2).e() else thumbColor
                    val colorsLocal = p2.t0_2.a
                    val themeColor = (composerImpl.j(colorsLocal) as p2.s0_2).d()
                    val contentColor = (composerImpl.j(p2.b1_2.a) as u3.t_2).a
                    if ((composerImpl.j(colorsLocal) as p2.s0_2).h()) {
                        u3.o0_2.q(contentColor)
                    } else {
                        u3.o0_2.q(contentColor)
                    }
                    // The disabled colours come from u3.t_2.b with factors 0.38, 0.32, 0.12 and
                    // 0.12, applied to theme and track values rather than to blue_primary
                    // directly.
                    val disabledThumbColor = u3.o0_2.k(
                        u3.t_2.b(0.38f, themeColor), (composerImpl.j(colorsLocal) as p2.s0_2).g()
                    )
                    if ((0x332 and 4) != 0) {
                        activeTrackColor = (composerImpl.j(colorsLocal) as p2.s0_2).e()
                    }
                    val resolvedInactiveTrackColor =
                        if ((0x332 and 8) != 0) u3.t_2.b(0.24f, activeTrackColor) else inactiveTrackColor
                    val disabledActiveTrackColor = u3.t_2.b(0.32f, (composerImpl.j(colorsLocal) as p2.s0_2).d())
                    val disabledInactiveTrackColor = u3.t_2.b(0.12f, disabledActiveTrackColor)
                    if ((0x332 and 0x40) != 0) {
                        activeTickColor = u3.t_2.b(0.54f, p2.t0_2.b(activeTrackColor, composerImpl))
                    }
                    val resolvedInactiveTickColor =
                        if ((0x332 and 0x80) != 0) u3.t_2.b(0.54f, activeTrackColor) else inactiveTickColor
                    val disabledActiveTickColor = u3.t_2.b(0.12f, activeTickColor)
                    val disabledInactiveTickColor = u3.t_2.b(0.12f, disabledInactiveTrackColor)
                    // The slider position comes only from amount, so a change reported through
                    // onValueChange appears only after the caller builds this content again with a
                    // new amount.
                    p2.x4_2.b(
                        sliderValue,
                        onValueChange,
                        null,
                        false,
                        valueRange,
                        5000,
                        p2.m1_2(
                            resolvedThumbColor,
                            disabledThumbColor,
                            activeTrackColor,
                            resolvedInactiveTrackColor,
                            disabledActiveTrackColor,
                            disabledInactiveTrackColor,
                            activeTickColor,
                            resolvedInactiveTickColor,
                            disabledActiveTickColor,
                            disabledInactiveTickColor
                        ),
                        composerImpl,
                        196608
                    )
                    // These two calls close the details container and then the outer row.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            // Restart path registered by ProductTypeRow: it calls ProductTypeRow again with the
            // stored fields.
            1 -> {
                val valueCallback = callback as Function2<*, *, *>
                val type = commission as CommissionByProductType
                val selectCallback = onSelect as Function1<*, *>
                val composer = composerArg as p_2
                // The changed flags come from a3.c_2.v(1), because the constructor keeps no
                // changed field.
                val changed = a3.c_2.v(1)
                CommissionScreens.ProductTypeRow(valueCallback, amount, type, selectCallback, composer, changed)
                Unit
            }
            else -> {
                // In this variant, commission holds a modifier and onSelect holds a content block,
                // as the variant 2 constructor stores them.
                val modifier = commission as n3.q_2
                val content = onSelect as i3.b_2
                val composer = composerArg as p_2
                val changed = a3.c_2.v(3585)
                ProgressBarKt.ShowAnimatedContent(modifier, amount, callback as Function1<*, *>, content, composer, changed)
                Unit
            }
        }
    }

    /**
     * Variant 1 constructor, used by ProductTypeRow for scope.d; callback comes first, and changed
     * is accepted but not stored.
     */
    constructor(
        callback: Function2<*, *, *>,
        amount: Long,
        commission: CommissionByProductType,
        onSelect: Function1<*, *>,
        changed: Int,
    ) {
        variant = 1
        this.callback = callback
        this.amount = amount
        this.commission = commission
        this.onSelect = onSelect
    }

    /**
     * Variant 2 constructor: modifier goes into commission, function into callback and content
     * into onSelect.
     */
    constructor(
        modifier: n3.q_2,
        amount: Long,
        function: Function1<*, *>,
        content: i3.b_2,
        changed: Int,
    ) {
        variant = 2
        this.commission = modifier
        this.amount = amount
        this.callback = function
        this.onSelect = content
    }
}
