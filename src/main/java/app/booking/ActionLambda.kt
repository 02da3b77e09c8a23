/*
 * Packs one of four composable bodies behind a two-argument function, chosen by kind. The invoke
 * method casts value, callback and secondary to the types its branch needs, and takes the composer
 * from the first argument. Kind 0 forwards to PassengerForm.PassengerFields, kind 1 to
 * LoginActions.BottomActions, and every other kind except 2 to CardsSection.StoredCardsSection.
 * Kind 2 emits a clickable row inline: a column holding a title and a subtitle, followed by a
 * state icon. The stored values must match the kind, because a mismatch fails at the casts.
 */
package app.booking

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.actions.DataHolder
import checks.Preconditions
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import composehelpers.KeyHashes
import font.Weight
import glyphs.InactiveIcons
import handlers.ClickLambda
import icons.ActiveIcons
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import login.LoginActions
import material.IconComposable
import material.TextComposable
import material.TypeScale
import material.TypeScaleDefaults
import node.NodeSetters
import payment.CardsSection
import resources.ColorResources
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.RuntimeHelpers
import runtime.SlotMarker
import ui.Alignments
import ui.BaseModifier
import ui.ModifierSupport
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * The Function2 shape lets a composer call it with the composer first and the change bits second;
 * only kind 2 reads the second argument.
 */
class ActionLambda : Function2<Any?, Any?, Any> {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and any other value,
     * negatives included, falls to the stored-card branch.
     */
    @JvmField val kind: Int
    /**
     * Its type depends on kind: a PassengerBasicInfo for 0, a String for 1 and 2, and a String
     * card number otherwise.
     */
    @JvmField val value: Any?
    @JvmField val callback: Any?
    @JvmField val enabled: Boolean
    /**
     * A Function0 for kinds 0 and 1, a String shown as the subtitle for kind 2, and a DataHolder
     * for the default branch.
     */
    @JvmField val secondary: Any?

    constructor(tag: Int, kind: Int, value: Any?, callback: Any?, secondary: Any?, enabled: Boolean) {
        this.kind = kind
        this.value = value
        this.callback = callback
        this.enabled = enabled
        this.secondary = secondary
    }

    /**
     * Fixes kind to 2, the inline row: value becomes the title text and secondary the subtitle.
     */
    constructor(callback: Function0<Unit>, enabled: Boolean, value: String, secondary: String) {
        this.kind = 2
        this.callback = callback
        this.enabled = enabled
        this.value = value
        this.secondary = secondary
    }

    /**
     * Fixes kind to 1; mask is not stored.
     */
    constructor(enabled: Boolean, callback: Function0<Unit>, secondary: Function0<Unit>, value: String, mask: Int) {
        this.kind = 1
        this.enabled = enabled
        this.callback = callback
        this.secondary = secondary
        this.value = value
    }

    /**
     * Returns Unit on every path; kinds 0, 1 and the default branch ignore p2 and pass fresh flags
     * from RuntimeHelpers.changedFlags(1) instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val passenger = value as PassengerBasicInfo
                val onSelectDate = callback as Function0<Unit>
                val onRemove = secondary as Function0<Unit>
                val composer = p1 as ComposeContext
                val changed = RuntimeHelpers.changedFlags(1)
                PassengerForm.PassengerFields(passenger, onSelectDate, enabled, onRemove, composer, changed)
                return Unit
            }
            1 -> {
                val onAppleLogin = callback as Function0<Unit>
                val onForgotPassword = secondary as Function0<Unit>
                val onCreateAccount = value as String
                val composer = p1 as ComposeContext
                val changed = RuntimeHelpers.changedFlags(1)
                LoginActions.BottomActions(enabled, onAppleLogin, onForgotPassword, onCreateAccount, composer, changed)
                return Unit
            }
            2 -> {
                val onForgotPassword = callback as Function0<Unit>
                val onCreateAccount = value as String
                val composer = secondary as String
                val composer2 = p1 as ComposeContext
                val changedBits = p2 as Int
                // Example: changedBits 2 gives shouldRender false and skipBit 0, while changedBits
                // 3 gives true and 1; shouldExecute uses these two values to decide whether to
                // emit the row or skip the group.
                val shouldRender = (changedBits and 3) != 2
                val skipBit = changedBits and 1
                val composerImpl = composer2 as ComposeContextImpl
                if (composerImpl.shouldExecute(skipBit, shouldRender)) {
                    // Clickable row: a title/subtitle column followed by a state icon
                    val modifierRoot = BaseModifier.instance
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    // The click handler is rebuilt only when onForgotPassword changed or the slot
                    // is still empty, so recompositions with the same callback reuse the stored
                    // ClickLambda.
                    val changed = composerImpl.changed(onForgotPassword)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (changed || rememberedValue === SlotMarker.empty) {
                        rememberedValue = ClickLambda(10, onForgotPassword)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val rowModifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.d_2.b(null, rememberedValue as Function0<*>, fillMaxWidth, 15),
                        16f
                    )
                    val rowPolicy = RowPolicies.create(Arrangements.start, Alignments.top, composerImpl, 0)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    // Folds the compound key hash into an Int by XORing its upper 32 bits into the
                    // lower ones; a Long hash of 0x1_00000002 gives 1 xor 2 = 3.
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowContent = ModifierSupport.materialize(composerImpl, rowModifier)
                    val factory = NodeSetters.factory
                    // Opens the row node: when inserting, it is created from factory, and
                    // otherwise the existing node is reused; every node opened here needs a
                    // matching end call.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // Each time the row composes, the measure policy, locals, key hash and
                    // modifier are written into the node in this order.
                    RuntimeHelpers.setValue(composerImpl, rowPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    RuntimeHelpers.setValue(composerImpl, rowLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // so stable recompositions skip the set.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                        KeyHashes.apply(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.setValue(composerImpl, rowContent, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val centerVertically = Alignments.centerVertically
                    // Weight 1 with fill true lets the text column take the width the icon leaves,
                    // and the column is centered vertically in the row.
                    val columnModifier = LayoutWeightElement(1.0f, true).then(VerticalAlignElement(centerVertically))
                    val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composerImpl, 0)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composerImpl.currentLocalMap()
                    val columnContent = ModifierSupport.materialize(composerImpl, columnModifier)
                    // Opened while the row is still open, so this column becomes the row's first
                    // child.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeHelpers.setValue(composerImpl, columnPolicy, setMeasurePolicy)
                    RuntimeHelpers.setValue(composerImpl, columnLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                        KeyHashes.apply(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    RuntimeHelpers.setValue(composerImpl, columnContent, setModifier)
                    val titleColor = ColorResources.color(composerImpl, com.symelix.qwilihub.R.color.blue_primary)
                    val fontWeight = Weight.strong
                    val localTypeScale = TypeScaleDefaults.localTypeScale
                    // Title line: the value text in blue_primary with strong weight, using
                    // titleStyle from the type scale read through the local.
                    TextComposable.text(
                        onCreateAccount, null, titleColor, 0L, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.consume(localTypeScale) as TypeScale).titleStyle, composerImpl, 196608, 0, 65498
                    )
                    // Subtitle line: the secondary string in detailStyle with the default color.
                    TextComposable.text(
                        composer, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.consume(localTypeScale) as TypeScale).detailStyle, composerImpl, 0, 0, 65534
                    )
                    // Closes the column, so the icon below lands in the row beside it rather than
                    // under the texts.
                    composerImpl.end(true)
                    // enabled chooses between the active and the inactive glyph.
                    val stateIcon = if (enabled) ActiveIcons.active() else InactiveIcons.inactive()
                    val iconColor = ColorResources.color(composerImpl, com.symelix.qwilihub.R.color.blue_primary)
                    IconComposable.icon(
                        stateIcon, "",
                        androidx.compose.foundation.layout.c_2.o(modifierRoot, 24f).then(VerticalAlignElement(centerVertically)),
                        iconColor, composerImpl, 48, 0
                    )
                    // Closes the row, balancing the first startReusableNode.
                    composerImpl.end(true)
                } else {
                    // When shouldExecute declines, this jumps to the end of the group without
                    // emitting the row.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // These casts throw ClassCastException if the instance was built with values meant
                // for another kind.
                val cardNumber = value as String
                val expiryMonth = callback as String
                val cvv = secondary as DataHolder
                val composer = p1 as ComposeContext
                val changed = RuntimeHelpers.changedFlags(1)
                CardsSection.StoredCardsSection(cardNumber, expiryMonth, enabled, cvv, composer, changed)
                return Unit
            }
        }
    }
}
