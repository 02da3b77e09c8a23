// LayoutWeightElement is internal to the layout library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.trip.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import collapsedicon.CollapsedIcon
import colors.ColorResolver
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import composekeys.CompositeKeyUpdater
import expandedicon.ExpandedIcon
import font.Weight
import formatting.PriceFormatter
import graphics.ColorValues
import app.ticketing.ProviderLogoOptions
import images.ValueHolder
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnLayouts
import layout.RowLayouts
import material.IconComposables
import material.TextComposables
import material.TypeScale
import material.TypeScaleKeys
import modifiers.Alignments
import modifiers.BaseModifier
import modifiers.ModifierMaterializer
import modifiers.UiModifier
import nodes.NodeSetters
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeHelpers
import runtime.MutableObservableValue
import runtime.ObservableValue
import runtime.RememberSentinel
import strings.StringResolver
import toggles.ToggleLambda
import tripdetails.TripDetailsLambda
import validation.Checks
import widgets.AmountList
import widgets.ModifierExtensions

/**
 * Composable lambda shared by three call sites, selected by [caseIndex]:
 * 0 restarts the provider image fare breakdown, 1 draws the fare summary
 * card, any other value restarts the amount list.
 */
class TripFareLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Each constructor sets it together with matching contents of the
     * three argument slots, so the casts in that branch line up.
     */
    val caseIndex: Int
    /**
     * Case 0 passes it to fareBreakdown. Case 1 formats it for both the subtotal and the total.
     * Case 2 passes it as the amount list's amount.
     */
    val fareAmount: Long
    /**
     * Untyped slot whose meaning depends on caseIndex: the current URL holder (0), the expanded
     * state (1) or the title (2). secondArg and thirdArg are reused per case in the same way.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val changedFlags: Int

    /**
     * Builds the case 0 restart lambda. changedFlags holds the caller's flags, which are passed on
     * later with bit 0 set.
     */
    constructor(fareAmount: Long, currentUrl: ValueHolder, options: ProviderLogoOptions, displayName: ValueHolder, changedFlags: Int) {
        this.caseIndex = 0
        this.fareAmount = fareAmount
        this.firstArg = currentUrl
        this.secondArg = options
        this.thirdArg = displayName
        this.changedFlags = changedFlags
    }

    /**
     * p1 is the composer in every case. Only case 1 reads p2 as its changed flags; cases 0 and 2
     * use the stored changedFlags instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val currentUrl = this.firstArg as ValueHolder
                val options = this.secondArg as ProviderLogoOptions
                val displayName = this.thirdArg as ValueHolder
                val composer = p1 as ComposeContext
                // Setting bit 0 forces the restarted call to run its body. For example, stored
                // flags of 6 are passed as 7.
                val flags = ComposeHelpers.updateChangedFlags(this.changedFlags or 1)
                ProviderImage.fareBreakdown(this.fareAmount, currentUrl, options, displayName, composer, flags)
                return Unit
            }
            1 -> {
                val expanded = this.firstArg as MutableObservableValue
                // The primary trip lives in thirdArg and the secondary in secondArg, matching how
                // the case 1 constructor stores them. Swapping either side would swap the trips
                // shown.
                val primaryTrip = this.thirdArg as OutboundTrip
                val secondaryTrip = this.secondArg as OutboundTrip
                val composer = p1 as ComposeContext
                val changed = p2 as Int
                // A value of 2 in the low two bits means no input changed and no force bit is set,
                // which lets the card skip. Values 0, 1 or 3 make it run.
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val context = composer as ComposeContextImpl
                if (context.shouldRun(forceFlag, hasChanges)) {
                    // Outer column holding the whole card.
                    val topArrangement = Arrangements.TOP
                    val startAlignment = Alignments.START
                    // Column policy that stacks children from the top, aligned to the start. The
                    // label column inside the total row requests the same policy again.
                    val columnPolicy = ColumnLayouts.measurePolicy(topArrangement, startAlignment, context, 0)
                    val columnHash = context.compoundKeyHash
                    // Folds the Long key hash into an Int by xoring its high half into the low
                    // half. For example, 0x1_0000_0002 gives 3.
                    val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = context.currentLocals()
                    val base = BaseModifier.INSTANCE
                    // The modifier is materialized against the composer before the node starts,
                    // then applied last through SET_MODIFIER.
                    val columnModifier = ModifierMaterializer.materialize(context, base)
                    val constructor = NodeSetters.CONSTRUCTOR
                    // Each startNode in this branch is closed by a later endNode(true). The
                    // header, subtotal and label nodes close inside; the total row and then this
                    // column close last. The order of these pairs defines the tree.
                    context.startNode()
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused and only its setters run again.
                    if (context.inserting) {
                        context.createNode(constructor)
                    } else {
                        context.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposeHelpers.applySetter(context, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposeHelpers.applySetter(context, columnLocals, setLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the new key, so unchanged nodes skip the update.
                    if (context.inserting || context.rememberedValue() != columnKey) {
                        CompositeKeyUpdater.update(columnKey, context, columnKey, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposeHelpers.applySetter(context, columnModifier, setModifier)

                    // Clickable header row that toggles the details.
                    val headerWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    // The same 16 is also used for the subtotal and total rows.
                    val padding = 16f
                    val headerPadded = androidx.compose.foundation.layout.a.l(headerWidth, padding)
                    // The toggle callback is created on the first composition only and then reused
                    // from the slot. Clicks therefore flip the expanded holder captured at that
                    // time.
                    var toggle = context.rememberedValue()
                    if (toggle === RememberSentinel.EMPTY) {
                        toggle = ToggleLambda(expanded, 11)
                        context.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as Function0<*>
                    // The icon and the details block both read this value during this composition.
                    val expandedState: ObservableValue = expanded
                    val headerClickable = androidx.compose.foundation.d_2.b(null, onToggle, headerPadded, 15)
                    val startArrangement = Arrangements.START
                    val topAlignment = Alignments.TOP
                    val headerPolicy = RowLayouts.measurePolicy(startArrangement, topAlignment, context, 0)
                    val headerHash = context.compoundKeyHash
                    val headerKey = (headerHash xor (headerHash ushr 32)).toInt()
                    val headerLocals = context.currentLocals()
                    val headerModifier = ModifierMaterializer.materialize(context, headerClickable)
                    context.startNode()
                    if (context.inserting) {
                        context.createNode(constructor)
                    } else {
                        context.useNode()
                    }
                    ComposeHelpers.applySetter(context, headerPolicy, setMeasurePolicy)
                    ComposeHelpers.applySetter(context, headerLocals, setLocals)
                    if (context.inserting || context.rememberedValue() != headerKey) {
                        CompositeKeyUpdater.update(headerKey, context, headerKey, setKeyHash)
                    }
                    ComposeHelpers.applySetter(context, headerModifier, setModifier)
                    val title = StringResolver.resolve(context, R.string.trip_fare_summary)
                    val titleWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    // The constant weight of 1 always passes this check.
                    if (!(1.0f > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill lets the title take the row's remaining width, which
                    // leaves the icon at the end of the row.
                    val titleModifier: UiModifier = titleWidth.then(LayoutWeightElement(1.0f, true))
                    val typeScaleKey = TypeScaleKeys.LOCAL_TYPE_SCALE
                    // Text styles come from the type scale provided through the composition, and
                    // each text call below consumes it again.
                    val titleStyle = (context.consume(typeScaleKey) as TypeScale).emphasisStyle
                    val bold = Weight.BOLD
                    TextComposables.text(title, titleModifier, ColorResolver.resolve(context, R.color.blue_primary), 0L, null, bold, 0L, null,
                        null, 0L, 0, false, 0, 0, null, titleStyle, context, 196608, 0, 65496)
                    // The icon follows the expanded flag: true shows ExpandedIcon and false shows
                    // CollapsedIcon. The description is passed as an empty string.
                    IconComposables.icon(if (expandedState.value as Boolean) ExpandedIcon.get() else CollapsedIcon.get(), "", null,
                        ColorResolver.resolve(context, R.color.blue_primary), context, 48, 4)
                    // Closes the header row before the details, so the details become the column's
                    // next child rather than part of the row.
                    context.endNode(true)
                    // Receives the current expanded flag and a TripDetailsLambda with both trips
                    // and this lambda's changedFlags. It is obtained through
                    // ComposableLambdas.remember with key 2144251386.
                    androidx.compose.animation.b_2.c(expandedState.value as Boolean, null, null, null, null,
                        ComposableLambdas.remember(2144251386, TripDetailsLambda(primaryTrip, secondaryTrip, this.changedFlags, 1), context), context, 1572870, 30)

                    // Subtotal row with a bottom border.
                    val subtotalWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    // The border width and color are shared by the subtotal and total rows.
                    val borderWidth = 0.5f
                    val borderColor = ColorValues.DIVIDER
                    val subtotalPadded = androidx.compose.foundation.layout.a.l(ModifierExtensions.bottomBorder(subtotalWidth, borderWidth, borderColor), padding)
                    val spaceBetween = Arrangements.SPACE_BETWEEN
                    // Space-between places the label at the start and the amount at the end of the
                    // row.
                    val subtotalPolicy = RowLayouts.measurePolicy(spaceBetween, topAlignment, context, 6)
                    val subtotalHash = context.compoundKeyHash
                    val subtotalKey = (subtotalHash xor (subtotalHash ushr 32)).toInt()
                    val subtotalLocals = context.currentLocals()
                    val subtotalModifier = ModifierMaterializer.materialize(context, subtotalPadded)
                    context.startNode()
                    if (context.inserting) {
                        context.createNode(constructor)
                    } else {
                        context.useNode()
                    }
                    ComposeHelpers.applySetter(context, subtotalPolicy, setMeasurePolicy)
                    ComposeHelpers.applySetter(context, subtotalLocals, setLocals)
                    if (context.inserting || context.rememberedValue() != subtotalKey) {
                        CompositeKeyUpdater.update(subtotalKey, context, subtotalKey, setKeyHash)
                    }
                    ComposeHelpers.applySetter(context, subtotalModifier, setModifier)
                    TextComposables.text(StringResolver.resolve(context, R.string.trip_subtotal), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, (context.consume(typeScaleKey) as TypeScale).bodyStyle, context, 0, 0, 65534)
                    // Both the subtotal and the total print PriceFormatter.format of this one
                    // amount, so the two rows always show the same text.
                    val amount = this.fareAmount
                    val subtotalText = PriceFormatter.format(amount)
                    val subtotalStyle = (context.consume(typeScaleKey) as TypeScale).emphasisStyle
                    TextComposables.text(subtotalText, null, ColorResolver.resolve(context, R.color.blue_primary), 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, subtotalStyle, context, 0, 0, 65530)
                    context.endNode(true)

                    // Total row: label column on the left, amount on the right.
                    val totalPadded = androidx.compose.foundation.layout.a.l(ModifierExtensions.bottomBorder(androidx.compose.foundation.layout.c_2.d(base,
                        1.0f), borderWidth, borderColor), padding)
                    // Centers vertically, so the single amount text lines up against the two-line
                    // label column beside it.
                    val totalPolicy = RowLayouts.measurePolicy(spaceBetween, Alignments.CENTER_VERTICALLY, context, 54)
                    val totalHash = context.compoundKeyHash
                    val totalKey = (totalHash xor (totalHash ushr 32)).toInt()
                    val totalLocals = context.currentLocals()
                    val totalModifier = ModifierMaterializer.materialize(context, totalPadded)
                    context.startNode()
                    if (context.inserting) {
                        context.createNode(constructor)
                    } else {
                        context.useNode()
                    }
                    ComposeHelpers.applySetter(context, totalPolicy, setMeasurePolicy)
                    ComposeHelpers.applySetter(context, totalLocals, setLocals)
                    if (context.inserting || context.rememberedValue() != totalKey) {
                        CompositeKeyUpdater.update(totalKey, context, totalKey, setKeyHash)
                    }
                    ComposeHelpers.applySetter(context, totalModifier, setModifier)
                    // Nested column, the total row's first child, which stacks the total label
                    // above the taxes note.
                    val labelPolicy = ColumnLayouts.measurePolicy(topArrangement, startAlignment, context, 0)
                    val labelHash = context.compoundKeyHash
                    val labelKey = (labelHash xor (labelHash ushr 32)).toInt()
                    val labelLocals = context.currentLocals()
                    val labelModifier = ModifierMaterializer.materialize(context, base)
                    context.startNode()
                    if (context.inserting) {
                        context.createNode(constructor)
                    } else {
                        context.useNode()
                    }
                    ComposeHelpers.applySetter(context, labelPolicy, setMeasurePolicy)
                    ComposeHelpers.applySetter(context, labelLocals, setLocals)
                    if (context.inserting || context.rememberedValue() != labelKey) {
                        CompositeKeyUpdater.update(labelKey, context, labelKey, setKeyHash)
                    }
                    ComposeHelpers.applySetter(context, labelModifier, setModifier)
                    TextComposables.text(StringResolver.resolve(context, R.string.trip_total), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (context.consume(typeScaleKey) as TypeScale).emphasisStyle, context, 0, 0, 65534)
                    // The taxes note uses the body style in the primary color and sits under the
                    // total label.
                    val taxesText = StringResolver.resolve(context, R.string.trip_taxes_and_fess_included)
                    val taxesStyle = (context.consume(typeScaleKey) as TypeScale).bodyStyle
                    val taxesColor = ColorResolver.resolve(context, R.color.blue_primary)
                    TextComposables.text(taxesText, androidx.compose.foundation.layout.a.p(base, 0.0f, 5f, 0.0f, 0.0f, 13), taxesColor, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, taxesStyle, context, 48, 0, 65528)
                    // Closes the label column. The total amount that follows is the row's second
                    // child, pushed to the end by space-between.
                    context.endNode(true)
                    val totalText = PriceFormatter.format(amount)
                    val totalStyle = (context.consume(typeScaleKey) as TypeScale).emphasisStyle
                    TextComposables.text(totalText, null, ColorResolver.resolve(context, R.color.blue_primary), 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, totalStyle, context, 0, 0, 65530)
                    // Closes the total row, which is the card's last row.
                    context.endNode(true)
                    // Closes the outer card column opened first. Every node opened in this branch
                    // is now closed.
                    context.endNode(true)
                } else {
                    // Nothing changed and no force bit is set, so the composer jumps to the end of
                    // this group and keeps what it drew before.
                    context.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Case 2 stores the title in firstArg, the modifier in secondArg and the items in
                // thirdArg.
                val title = this.firstArg as String
                val items = this.thirdArg as List<*>
                val modifier = this.secondArg as UiModifier
                val composer = p1 as ComposeContext
                // As in case 0, bit 0 is set so the restarted AmountList.content runs its body.
                val flags = ComposeHelpers.updateChangedFlags(this.changedFlags or 1)
                AmountList.content(title, this.fareAmount, items, modifier, composer, flags)
                return Unit
            }
        }
    }

    /**
     * Case 1 constructor. Here changedFlags is not used for a restart but is handed to the details
     * lambda.
     */
    constructor(expanded: MutableObservableValue, primaryTrip: OutboundTrip, secondaryTrip: OutboundTrip, changedFlags: Int, fareAmount: Long) {
        this.caseIndex = 1
        this.firstArg = expanded
        this.thirdArg = primaryTrip
        this.secondArg = secondaryTrip
        this.changedFlags = changedFlags
        this.fareAmount = fareAmount
    }

    /**
     * Case 2 constructor. The amount goes into fareAmount, so all three cases share that field.
     */
    constructor(title: String, amount: Long, items: List<*>, modifier: UiModifier, changedFlags: Int) {
        this.caseIndex = 2
        this.firstArg = title
        this.fareAmount = amount
        this.thirdArg = items
        this.secondArg = modifier
        this.changedFlags = changedFlags
    }
}
