/*
 * Supplies the composable bodies for a marketing campaign as one two-argument lambda class whose
 * kind field chooses the body. Kind 0 renders a campaign item with a view label. Kind 1 builds a
 * row holding an image, a spacer and a column of title, validity text and a view button. Any other
 * kind forwards to the campaign card with freshly computed change flags. Kinds 0 and 1 take the
 * composer and a change bitmask, may skip their work, and remember the click action so it is
 * rebuilt only when campaign or onView changes.
 */
package app.dispatch2

import androidx.compose.foundation.layout.VerticalAlignElement
import campaigns.CampaignCards
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import fonts.FontWeights
import helpers.NodeHelpers
import imaging.ImageOptions
import layouts.Arrangements
import layouts.ColumnPolicies
import layouts.RowPolicies
import layouts.SpacerKit
import material.TextKit
import material.TypeScale
import material.TypeScaleLocals
import node.NodeOps
import resources.StringResources
import runtime.ComposeOps
import runtime.ComposerApi
import runtime.ComposerCore
import runtime.RememberSentinel
import scaling.ScaleModes
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import uikit.Widgets

class CampaignCardContent : (Any?, Any?) -> Any? {
    val kind: Int
    val campaign: MarketingCampaign
    val onView: (MarketingCampaign) -> Unit

    // The leading int is ignored; this constructor always builds the restart variant.
    constructor(ignored: Int, campaign: MarketingCampaign, onView: (MarketingCampaign) -> Unit) {
        kind = 2
        this.campaign = campaign
        this.onView = onView
    }

    /**
     * The marker byte is never read; only this constructor lets a caller choose kind 0 or 1.
     */
    constructor(campaign: MarketingCampaign, onView: (MarketingCampaign) -> Unit, kind: Int, marker: Byte) {
        this.kind = kind
        this.campaign = campaign
        this.onView = onView
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val c = p0 as ComposerCore
                val n = p1 as Int
                // The second argument is false only when the low two bits of n equal 2 (n = 2 or
                // 6); n = 0, 1 or 3 gives true.
                if (c.shouldExecute(n and 1, (n and 3) != 2)) {
                    val label = StringResources.string(c, com.symelix.qwilihub.R.string.view)
                    // Bitwise or, not ||, so both changed calls always run, even when the first
                    // already reports a change.
                    val changed = c.changed(onView) or c.changed(campaign)
                    var action = c.rememberedValue()
                    // The action is rebuilt when an input changed or the slot still holds the
                    // empty sentinel; otherwise the remembered instance is reused.
                    if (changed || action == RememberSentinel.EMPTY) {
                        action = CampaignAction(2, campaign, onView)
                        c.updateRememberedValue(action)
                    }
                    CampaignViews.campaignItem(campaign, label, action as () -> Any?, c, 0)
                } else {
                    c.skipToGroupEnd()
                }
            }
            1 -> {
                val c = p0 as ComposerCore
                val n = p1 as Int
                if (c.shouldExecute(n and 1, (n and 3) != 2)) {
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, c, 0)
                    val rowKey = c.compoundKeyHash
                    // Folds the 64-bit key into an Int by xoring its high and low halves:
                    // 0x1_0000_0002 gives 3.
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = c.currentLocals()
                    val modifier = EmptyModifier
                    val rowModifier = Modifiers.materialize(c, modifier)
                    val factory = NodeOps.factory
                    c.startNode()
                    // When inserting, a new node is created from the factory; otherwise the
                    // existing node is reused.
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    ComposeOps.set(c, rowPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setLocals
                    ComposeOps.set(c, rowLocals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the newly computed hash.
                    if (c.inserting || c.rememberedValue() != rowHash) {
                        NodeHelpers.applyKeyHash(rowHash, c, rowHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    ComposeOps.set(c, rowModifier, setModifier)
                    val imageModifier = androidx.compose.foundation.layout.c_2.p(modifier, 72f, 144f)
                        .then(VerticalAlignElement(Alignments.centerVertically))
                    Widgets.networkImage(imageModifier, campaign.image_url, 0, ImageOptions(ScaleModes.crop, 123), c, 3072, 4)
                    // The single spacing of 8 feeds the spacer, the column modifier and the
                    // spacedBy gap between the column's children.
                    val spacing = 8f
                    SpacerKit.spacer(c, androidx.compose.foundation.layout.c_2.s(modifier, spacing))
                    val columnModifier = androidx.compose.foundation.layout.a.l(modifier, spacing)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(spacing), Alignments.start, c, 6)
                    val columnKey = c.compoundKeyHash
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = c.currentLocals()
                    val materializedColumn = Modifiers.materialize(c, columnModifier)
                    // The column node starts while the row node is still open, so the column
                    // becomes the row's child, after the image and the spacer.
                    c.startNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    ComposeOps.set(c, columnPolicy, setMeasurePolicy)
                    ComposeOps.set(c, columnLocals, setLocals)
                    if (c.inserting || c.rememberedValue() != columnHash) {
                        NodeHelpers.applyKeyHash(columnHash, c, columnHash, setKeyHash)
                    }
                    ComposeOps.set(c, materializedColumn, setModifier)
                    TextKit.text(campaign.title, null, 0L, 0L, null, FontWeights.bold, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (c.consume(TypeScaleLocals.typeScale) as TypeScale).titleStyle, c, 196608, 0, 65502)
                    TextKit.text(campaign.validity_description, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, c, 0, 0, 131070)
                    // The same remember pattern as kind 0, so the button keeps one click action
                    // until campaign or onView changes.
                    val changed = c.changed(onView) or c.changed(campaign)
                    var onClick = c.rememberedValue()
                    if (changed || onClick == RememberSentinel.EMPTY) {
                        onClick = CampaignAction(2, campaign, onView)
                        c.updateRememberedValue(onClick)
                    }
                    Widgets.button(onClick as () -> Any?, androidx.compose.foundation.layout.c_2.s(modifier, 100f), false,
                        StringResources.string(c, com.symelix.qwilihub.R.string.view), c, 48, 4)
                    // These two end calls close the column and then the row, matching the two
                    // startNode calls above.
                    c.end(true)
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                // This branch serves kind 2, from the first constructor, and any other kind. It
                // casts to ComposerApi instead of ComposerCore, ignores p1 and passes
                // changedFlags(1) to the card.
                val c = p0 as ComposerApi
                val changedFlags = ComposeOps.changedFlags(1)
                CampaignCards.campaignCard(campaign, onView, c, changedFlags)
            }
        }
        return Unit
    }
}
