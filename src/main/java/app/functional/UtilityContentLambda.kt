/*
 * Packs several small composable bodies into one Function2 class that takes a composer and changed
 * flags, with switchIndex choosing the body: a utility app bar, a passenger row, a delivery
 * address item, a deposit fee row, or a content slot. The secondary constructors fix the index and
 * map their arguments into the shared target, pluralAmounts and callback fields. Each branch
 * restores the real types by casting, so pairing an index with the wrong argument types fails with
 * ClassCastException.
 */
package app.functional

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.DeliveryAddressComponents
import app.booking.ChoiceCodes
import app.booking.PassengerInfoState
import app.booking.ValueProperty
import app.compose.layout.ColumnLayout
import app.compose.node.ComposeNodeFactories
import app.compose.runtime.ComposeHelpers
import app.compose.ui.ModifierFactory
import app.util3.SharedHelpers
import app.deposit.DepositFeesContent
import app.icons.FallbackText
import app.core2.CommonUtils
import app.payments.ContentSlot
import app.payments.PayoutType
import app.render.AlertDialog2
import app.render.ButtonTheme
import app.render.LocalButtonTheme
import app.render.MaterialIcon
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.scaffold.AppBarComposables
import app.screens.ScreenContentLambda
import app.ui.compose.ComposableLambdas
import app.ui.content.ColorPalette
import app.ui.content.TextPosition
import app.ui.state.TextOverflowOptions
import app.ui.strings.AppUtils
import app.ui.strings.LogService
import app.actions.DataHolder
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.remote.json.DepositFeesStructureJson

class UtilityContentLambda(
    private val target: Any?,
    private val pluralAmounts: Boolean,
    private val callback: Any?,
    // Selects which of the merged composable bodies invoke runs.
    private val switchIndex: Int
) : Function2<Any?, Int, Unit> {
    /**
     * Maps activePayoutType to target and isWaterPayment to pluralAmounts, and selects the app bar
     * body.
     */
    constructor(isWaterPayment: Boolean, activePayoutType: PayoutType, navController: DataHolder) : this(activePayoutType, isWaterPayment, navController, 0)
    constructor(categoryLabel: PassengerBasicInfo, paymentMethod: Boolean, onDeleteDialogDismiss: () -> Unit) : this(categoryLabel, paymentMethod, onDeleteDialogDismiss, 1)
    constructor(offer: DepositFeesStructureJson, onCellClicked: () -> Unit, paymentMethod: Boolean, unused: Int) : this(offer, paymentMethod, onCellClicked, 3)
    /**
     * Passes the arguments straight through except that the last value becomes switchIndex, so (x,
     * b, f, 0, 2) selects the address item and any value from 4 up selects the content slot.
     */
    constructor(offer: Any?, navController: Boolean, isBankAccountSelected: Function<*>?, unused: Int, unused2: Int) : this(offer, navController, isBankAccountSelected, unused2)
    override fun invoke(p1: Any?, p2: Int) {
        when(switchIndex) {
            0 -> {
                val type = target as PayoutType
                val haptic = callback as DataHolder
                val composer = p1 as Composer
                // The low two bits of p2 equal 2 only when nothing changed, so p2 = 2 lets the
                // composer skip this body, while p2 = 0 or 1 makes it run.
                if (composer.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    val text = if (pluralAmounts) R.string.title_water else R.string.title_electricity
                    // The fixed key lets rememberComposableLambda return the same
                    // ScreenContentLambda across recompositions instead of allocating a new one.
                    AppBarComposables.appBar(type, ComposableLambdas.rememberComposableLambda(1500524376, ScreenContentLambda(haptic, 9), composer), null, text, null, composer, 48, 20)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val selected = target as PassengerBasicInfo
                val onIconClick = callback as () -> Unit
                val composer2 = p1 as Composer
                // Emits a padded layout node by hand: the measure policy, composition locals, key
                // hash and modifier must all be set between startReusableNode and the matching
                // endNode below.
                if (composer2.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    val padding = 16f
                    val cellBackgroundColor = Modifier
                    val modifier = cellBackgroundColor.padding(padding.dp)
                    val title = ColumnLayout.measurePolicy(Arrangement.Start, Alignment.Top, composer2, 0)
                    // Folds the 64-bit composite key into an Int by xoring its two halves; for
                    // 0x0000000100000002 the result is 3.
                    val background = composer2.compositeKeyHashCode.let { (it xor (it ushr 32)).toInt() }
                    val color = composer2.currentCompositionLocalMap
                    val valueH = ModifierFactory.materializeModifier(composer2, modifier)
                    val constructor = ComposeNodeFactories.constructor
                    composer2.startReusableNode()
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer2.inserting) {
                        composer2.createNode(constructor)
                    } else {
                        composer2.useNode()
                    }
                    ComposeHelpers.set(composer2, title, ComposeNodeFactories.setMeasurePolicy)
                    ComposeHelpers.set(composer2, color, ComposeNodeFactories.setResolvedCompositionLocals)
                    // The key hash is rewritten only when inserting or when the remembered value
                    // differs, which avoids a node update on every recomposition.
                    if (composer2.inserting || composer2.rememberedValue() != background) {
                        SharedHelpers.setIndexAndBind(background, composer2, background, ComposeNodeFactories.setCompositeKeyHash)
                    }
                    ComposeHelpers.set(composer2, valueH, ComposeNodeFactories.setModifier)
                    val iconPlaceholder = ""
                    MaterialIcon.icon(FallbackText.get(), iconPlaceholder, null, TextPosition.iconTint, composer2, 3120, 4)
                    val menuIcon = ValueProperty.VALUE
                    val category = selected.category
                    // Picks the PassengerInfoState whose ValueProperty.VALUE result equals the
                    // passenger's category, and falls back to ADULT when none matches.
                    val recipient: PassengerInfoState? = PassengerInfoState.values().firstOrNull { menuIcon.invoke(it) == category }
                    val label = (recipient ?: PassengerInfoState.ADULT).displayName
                    // A null wheelchair flag counts as false; when it is true the label gains a
                    // comma and the localized wheelchair text. The two replace groups use distinct
                    // keys so each branch keeps its own slots.
                    val text1 = if (selected.wheelchair == true) {
                        composer2.startReplaceGroup(-1715343091)
                        val text = AppUtils.getStringResource(composer2, R.string.wheelchair)
                        composer2.endReplaceGroup()
                        ", $text"
                    } else {
                        composer2.startReplaceGroup(-1635953063)
                        composer2.endReplaceGroup()
                        iconPlaceholder
                    }
                    val concatenatedText = CommonUtils.concat2(label, text1)
                    val color2 = 1.0f
                    // The weight must be positive; with the fixed 1.0f the text fills the width
                    // left beside the icon and the optional button.
                    if (color2 <= 0.0) LogService.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    val weight = LayoutWeightElement(color2, true)
                    val menuBackgroundColor2 = weight.then(VerticalAlignElement(Alignment.CenterVertically)).padding(horizontal = padding.dp)
                    // The text style comes from the nearest LocalButtonTheme provider.
                    val background2 = (composer2.consume(LocalButtonTheme.local) as ButtonTheme).textStyle
                    AlertDialog2.text(concatenatedText, menuBackgroundColor2, 0L, 0L, null, ColorPalette.textWeight, 0L, null, TextOverflowOptions(1), 0L, 0, false, 0, 0, null, background2, composer2, 196608, 0, 64988)
                    // Only when pluralAmounts is true is a 24 dp icon button shown that calls
                    // onIconClick; both paths open a replace group, which the shared
                    // endReplaceGroup closes.
                    if (pluralAmounts) {
                        composer2.startReplaceGroup(-1635526005)
                        PrimaryButton.iconButton(onIconClick, cellBackgroundColor.size(24.dp), false, ChoiceCodes.iconContent, composer2, 24624, 12)
                    } else {
                        composer2.startReplaceGroup(-1646013987)
                    }
                    composer2.endReplaceGroup()
                    composer2.endNode()
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            // Delegates to addressItem, ignoring p2 and passing its own changed flags from
            // updateChangedFlags(1).
            2 -> {
                val addr = target as DeliveryAddress
                val onRemoveClick = callback as () -> Unit
                val composer3 = p1 as Composer
                DeliveryAddressComponents.addressItem(addr, pluralAmounts, onRemoveClick, composer3, ComposeHelpers.updateChangedFlags(1))
            }
            // Uses the same delegation pattern for a deposit fee row, with pluralAmounts passed as
            // its third argument.
            3 -> {
                val offer2 = target as DepositFeesStructureJson
                val onCellClicked2 = callback as () -> Unit
                val composer4 = p1 as Composer
                DepositFeesContent.FeeItemRow(offer2, onCellClicked2, pluralAmounts, composer4, ComposeHelpers.updateChangedFlags(1))
            }
            else -> {
                // Reached for index 4 and above, or for a negative index, and wraps a
                // caller-supplied composable in the slot.
                val slot = target as ContentSlot
                @Suppress("UNCHECKED_CAST")
                val content = callback as (Composer, Int) -> Unit
                val composer5 = p1 as Composer
                slot.show(pluralAmounts, content, composer5, ComposeHelpers.updateChangedFlags(3073))
            }
        }
    }
}
