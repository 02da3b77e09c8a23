/*
 * Wraps many small composable, measuring and scrolling bodies behind one two-argument function
 * type, choosing the body with caseIndex and casting the captured first and second values to the
 * types that case expects. Composition cases read p1 as the Composer and, where they check
 * skipping, p2 as the changed-flag Int. Measure cases read p1 as a measure scope or Density and p2
 * as Constraints. Scroll cases read p1 as a Float target and update a shared FloatRef. Cases that
 * emit layout nodes by hand must pair every startReusableNode with an end(true) in nesting order.
 */
package app.render

import activation.screen.ActivationComposables
import actions.TextAction
import agent.ui.AgentScreens
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.customerform.ActionInvoker
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.ActivationData
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.CardType
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.WifiBundle
import app.ui.compose.ComposeComponents
import app.ui.compose.CountryItem
import app.ui.compose.CountryPickerUi
import composable.ComposableLambda
import font.FontWeight
import app.money.CurrencyFormatter
import app.money.StringHelper
import gestures.ScrollHandler
import gestures.ScrollSession
import graphics.DefaultShapes
import grid.GridSlots
import app.gestures.ProviderList
import gridutil.GridPreconditions
import help.HelpArticleViews
import host.HostState
import app.support.MiscUtils
import app.trip.ui.ProviderImage
import app.ticketing.ProviderLogoOptions
import app.core4.ListRenderer
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.BoxConstraintsScope
import layout.ColumnMeasurePolicies
import layout.HorizontalArrangement
import layout.RowMeasurePolicies
import layout.Spacers
import layoututil.LayoutPreconditions
import lazylayout.LazyItemContentFactory
import lazylayout.LazyMeasurePolicy
import lazylayout.LazyMeasureScope
import material.PanelContent
import material.PanelState
import material.SharedStateContent
import app.ui.state.MeasurePolicy
import app.ui.state.ProviderLogoLoader
import measure.SubcomposeMeasureScope
import camera.control.MetadataProvider
import node.ComposeNodeFactories
import painter.PainterResources
import payment3.CardPaymentScreens
import resources.ColorResources
import runtime.ComposeHelpers
import app.compose.runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import app.compose.runtime.ContentWrapper
import app.compose.runtime.MutableState2
import app.util3.SharedHelpers
import app.core5.SharedState
import app.ui.strings.AppUtils
import textstyle.TextOverflowOptions
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierFactory
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import modifiers.ModifierExtensions

/**
 * Two-argument lambda whose body is chosen by [caseIndex]; [first] and [second] are the captured values.
 */
class ComposableLambdaAdapter(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Takes the captured values first and the case last, discards dummy, and forwards to the
     * primary constructor as (case, first, second). Callers using this form must still pass the
     * case index as the fourth argument.
     */
    constructor(first: Any?, second: Any?, dummy: Int, case: Int) : this(case, first, second)

    /**
     * Every branch casts first, second, p1 and p2 without checking. A value of the wrong type for
     * the selected case fails with ClassCastException when the lambda is invoked, not when it is
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Cases 0 through 17 have their own branches, and any other caseIndex, including negative
        // values, falls to the help-article branch at the end.
        return when (caseIndex) {
            // Slot-pair content, where first and second are the two slot lambdas passed through in
            // that order.
            0 -> {
                val startSlot = first as Function2<Any?, Any?, Unit>
                val endSlot = second as Function2<Any?, Any?, Unit>
                val composer = p1 as Composer

                SlotPair.content(startSlot, endSlot, composer, ComposeHelpers.updateChangedFlags(7))
                Unit
            }

            // Scroll step that tracks position in a shared FloatRef. p1 is the absolute target,
            // and the ref holds the position reached so far.
            1 -> {
                val state = first as Ref.FloatRef
                val handler = second as ScrollHandler

                val value = p1 as Float

                val previous = state.element
                // Only the difference from the last position is sent, and the stored position then
                // grows by what scrollBy returns rather than by the request. For example, with
                // previous at 10 and p1 at 25, the delta is 15. If scrollBy returns 12, the state
                // becomes 22, so the next call with 25 asks for 3 more.
                state.element = handler.scrollBy(value - previous) + previous
                Unit
            }

            // Agent card row; the action callback from second is passed straight to agentCard.
            2 -> {
                val agent = first as AgentData
                val onAgentAction = second as Function1<Any?, Unit>

                val composer = p1 as Composer

                AgentScreens.agentCard(agent, onAgentAction, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }

            // Subcomposed measure pass that gives the captured component access to the incoming
            // constraints through a BoxConstraintsScope before handing the measurables to
            // measurePolicy.
            3 -> {
                val measurePolicy = first as MeasurePolicy
                val component = second as ComposableLambda
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints

                val boxScope = BoxConstraintsScope(scope, constraints.value)

                // Unit is the fixed slot key, so each measure pass subcomposes into the same slot
                // instead of adding a new one.
                val slotKey = Unit

                // ContentWrapper binds the component to the box scope built above, so the content
                // composed in the slot can read constraints.value.
                val wrappedContent = ContentWrapper(10, component, boxScope)

                // The result of measurePolicy.measure is this branch's return value, unlike the
                // composable branches, which return Unit.
                measurePolicy.measure(
                    scope,
                    scope.subcompose(slotKey, ComposableLambda(true, -431986394, wrappedContent)),
                    constraints.value
                )
            }

            // Wi-Fi bundle tile: a padded column holding a logo, a spacer, the description and the
            // price. The tile is highlighted when it matches the selected bundle.
            4 -> {
                val ticket = first as WifiBundle
                val selectedTicket = second as WifiBundle?
                val changed = p2 as Int
                // shouldCompose is false only when the low two bits of changed equal 2, and
                // skipFlag keeps bit 0. Both go to composer.V, which decides between composing the
                // body and skipToGroupEnd.
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = (p1 as Composer) as ComposerImpl

                if (composer.V(skipFlag, shouldCompose)) {
                    // The tile is light_blue when productId equals selectedTicket?.productId,
                    // otherwise light_gray. When nothing is selected, the comparison is against
                    // null, so a bundle with a non-null productId stays gray.
                    val backgroundColor = ColorResources.colorResource(
                        composer,
                        if (ticket.productId == selectedTicket?.productId) R.color.light_blue else R.color.light_gray
                    )
                    val backgroundShape = DefaultShapes.rectangle
                    val emptyModifier = ModifierCompanion.INSTANCE

                    // The background is applied first, then spacing of 8 on both axes, then the
                    // value 100, each wrapping the previous modifier. Reordering these calls
                    // changes which area the colour covers.
                    val backgroundModifier =
                        androidx.compose.foundation.a.b(emptyModifier, backgroundColor, backgroundShape)
                    val spacing = 8f
                    val rowModifier = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.a.m(backgroundModifier, spacing, spacing), 100f
                    )

                    val rowAlignment =
                        ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignment.Start, composer, 0)
                    // When compositeKeyHashCode is 64 bits wide, the xor with its value shifted
                    // right by 32 mixes the high half into the low half before toInt(), giving the
                    // Int identity stored on the node.
                    val composerId = composer.compositeKeyHashCode
                    val identityHash = (composerId xor (composerId ushr 32)).toInt()
                    val composerOwner = composer.currentCompositionLocalMap

                    val materializedColumn = ModifierFactory.materialize(composer, rowModifier)
                    val columnNode = ComposeNodeFactories.Constructor

                    // Emit the column layout node
                    composer.startReusableNode()
                    // A fresh node is created only while the composer is inserting. On
                    // recomposition the existing node at this position is reused, so the setters
                    // below update it in place.
                    if (composer.inserting) {
                        composer.createNode(columnNode)
                    } else {
                        composer.useNode()
                    }

                    // The measure policy, composition locals and modifier are written through
                    // ComposeHelpers.set on every pass, which applies them to the node emitted
                    // just above.
                    ComposeHelpers.set(composer, rowAlignment, ComposeNodeFactories.SetMeasurePolicy)
                    ComposeHelpers.set(composer, composerOwner, ComposeNodeFactories.SetCompositionLocals)

                    val columnIdentityUpdater = ComposeNodeFactories.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from identityHash, which avoids rewriting an unchanged identity on
                    // each recomposition.
                    if (composer.inserting || composer.rememberedValue() != identityHash) {
                        SharedHelpers.updateCompositeKeyHash(identityHash, composer, identityHash, columnIdentityUpdater)
                    }

                    ComposeHelpers.set(composer, materializedColumn, ComposeNodeFactories.SetModifier)

                    // Fixed logo drawable shown at the top of every tile, whatever the bundle.
                    val mtnIcon = PainterResources.painterResource(R.drawable.mtn_logo, composer, 0)

                    val imageMod = ModifierExtensions.styled(emptyModifier)
                    val centerHorizontally = Alignment.CenterHorizontally

                    // The image is centred horizontally within the column and sized with the value
                    // 48. The content description is empty.
                    ListRenderer.renderImage(
                        mtnIcon,
                        "",
                        androidx.compose.foundation.layout.c_2.o(
                            ModifierExtensions.alignHorizontally(centerHorizontally, imageMod), 48f
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        120
                    )

                    Spacers.spacer(composer,
                        androidx.compose.foundation.layout.c_2.s(
                            emptyModifier, spacing
                        )
                    )

                    // Both text lines below share the centred alignment, fontWeight and the
                    // textStyle read from LocalButtonTheme, so title and price look the same apart
                    // from content.
                    val description = ticket.description
                    val titleMod = HorizontalAlignElement(centerHorizontally)
                    val fontWeight = FontWeight.P
                    val typography = LocalButtonTheme.local
                    // consume reads the current LocalButtonTheme value from the composition. The
                    // cast to ButtonTheme assumes that local always holds that type.
                    val titleStyle = (composer.consume(typography) as ButtonTheme).textStyle

                    AlertDialog2.text(
                        description,
                        titleMod,
                        0L,
                        0L,
                        null,
                        fontWeight,
                        0L,
                        null,
                        TextOverflowOptions(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        196608,
                        0,
                        64988
                    )

                    // The price is multiplied by 100 before formatting, so a price of 5 is passed
                    // to CurrencyFormatter.format as 500.
                    val price = CurrencyFormatter.format(ticket.price * 100)
                    val priceMod = HorizontalAlignElement(centerHorizontally)
                    val priceStyle = (composer.consume(typography) as ButtonTheme).textStyle

                    AlertDialog2.text(price,
                        priceMod,
                        0L,
                        0L,
                        null,
                        fontWeight,
                        0L,
                        null,
                        TextOverflowOptions(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        priceStyle,
                        composer,
                        196608,
                        0,
                        64988)

                    // Closes the column node opened by startReusableNode. Without it, the
                    // following siblings would be emitted inside this tile.
                    composer.end(true)
                } else {
                    // When composer.V rejects the pass, the whole group keeps its previous output,
                    // and none of the node calls above run.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Text block with a caller-supplied modifier.
            5 -> {
                val text = first as String
                val modifier = second as Modifier
                val composer = p1 as Composer
                ComposeComponents.textBlock(text, modifier, composer, ComposeHelpers.updateChangedFlags(49))
                Unit
            }

            // Labelled field bound to the MutableState2 in first, so edits flow through that
            // shared state.
            6 -> {
                val fieldState = first as MutableState2
                val label = second as String
                val composer = p1 as Composer
                ComposeComponents.stateField(fieldState, label, composer, ComposeHelpers.updateChangedFlags(7))
                Unit
            }

            // Country row; the selection callback from second is handed to countryEntry unchanged.
            7 -> {
                val data = first as CountryItem
                val onCountrySelected = second as Function1<Any?, Unit>

                val composer = p1 as Composer

                CountryPickerUi.countryEntry(data, onCountrySelected, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }

            // Message text with a click action aimed at target, using the same skip check on
            // changed as the tile branches.
            8 -> {
                val message = first as String
                val target = second as String
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = (p1 as Composer) as ComposerImpl

                if (composer.V(skipFlag, shouldCompose)) {
                    // The TextAction is remembered and rebuilt only when target changes or nothing
                    // is stored yet. Recompositions with the same target reuse the same action
                    // instance.
                    val targetChanged = composer.changed(target)
                    var action = composer.rememberedValue()
                    if (targetChanged || action === ComposerCompanion.Empty) {
                        action = TextAction(target, 2)
                        composer.updateRememberedValue(action)
                    }

                    // StringHelper.build combines the message with the remembered action, and the
                    // result is drawn with default styling.
                    AlertDialog2.text(
                        StringHelper.build(message, action as () -> Unit),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Activation card; first supplies the data and second the action callback.
            9 -> {
                val activation = first as ActivationData
                val onActivationAction = second as Function1<Any?, Unit>

                val composer = p1 as Composer

                ActivationComposables.activationCard(
                    activation, onActivationAction, composer, ComposeHelpers.updateChangedFlags(1)
                )
                Unit
            }

            // Saved payment card. An outer padded column holds a header row and a footer row. The
            // header has an icon and a weighted column with the number and expiry. The footer has
            // the role label, a weighted spacer and an action row.
            10 -> {
                val cardData = first as CardData
                val callback = second as Function1<Any?, Unit>
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = (p1 as Composer) as ComposerImpl

                if (composer.V(skipFlag, shouldCompose)) {
                    val emptyModifier = ModifierCompanion.INSTANCE
                    // Padding of 8 is applied to the outer column only. The inner rows start from
                    // the plain modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a.l(emptyModifier, 8f)
                    val columnArrangement = Arrangements.top
                    val alignStart = Alignment.Start

                    // Outer column
                    val columnPolicy =
                        ColumnMeasurePolicies.columnMeasurePolicy(columnArrangement, alignStart, composer, 0)
                    // Each nested node below repeats the same sequence: read the key hash, locals
                    // and materialized modifier, start or reuse the node, then set the policy,
                    // locals, key hash and modifier. The child content is emitted only after these
                    // setters.
                    val columnKeyHash = composer.compositeKeyHashCode
                    val columnIdentity = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ModifierFactory.materialize(composer, paddedModifier)
                    val nodeConstructor = ComposeNodeFactories.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The setter keys are stored once and reused for the header, info, footer and
                    // button nodes, because all of them are built with the same node constructor.
                    val setMeasurePolicy = ComposeNodeFactories.SetMeasurePolicy
                    ComposeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeNodeFactories.SetCompositionLocals
                    ComposeHelpers.set(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeNodeFactories.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnIdentity) {
                        SharedHelpers.updateCompositeKeyHash(columnIdentity, composer, columnIdentity, setKeyHash)
                    }
                    val setModifier = ComposeNodeFactories.SetModifier
                    ComposeHelpers.set(composer, columnModifier, setModifier)

                    // Card header row
                    val rowArrangement = Arrangements.start
                    val alignTop = Alignment.Top
                    // The header row aligns its children to the top and places them from the
                    // start.
                    val headerPolicy = RowMeasurePolicies.rowMeasurePolicy(rowArrangement, alignTop, composer, 0)
                    val headerKeyHash = composer.compositeKeyHashCode
                    val headerIdentity = (headerKeyHash xor (headerKeyHash ushr 32)).toInt()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerModifier = ModifierFactory.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, headerPolicy, setMeasurePolicy)
                    ComposeHelpers.set(composer, headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerIdentity) {
                        SharedHelpers.updateCompositeKeyHash(headerIdentity, composer, headerIdentity, setKeyHash)
                    }
                    ComposeHelpers.set(composer, headerModifier, setModifier)

                    // The card type comes in as free text and is matched by enum name below.
                    val cardTypeLabel = cardData.card_type

                    // Case-insensitive lookup of the card type by name
                    val matchedType = CardType::class.java.enumConstants.firstOrNull {
                        cardTypeLabel.equals(it.name, ignoreCase = true)
                    }
                    // Matching ignores case, so "visa" or "VISA" both select visa_4. Any label
                    // that matches another CardType, or none, gets null or a different constant,
                    // and falls through to mastercard_2.
                    val visaIconRes = if (matchedType == CardType.VISA) {
                        R.drawable.visa_4
                    } else {
                        R.drawable.mastercard_2
                    }
                    // The icon lambda is remembered against the chosen resource id, so it is
                    // replaced only when the card type resolves to a different drawable.
                    val iconChanged = composer.changed(visaIconRes)
                    var iconProvider = composer.rememberedValue()
                    val empty = ComposerCompanion.Empty
                    if (iconChanged || iconProvider === empty) {
                        val selectedResId = visaIconRes
                        iconProvider = { selectedResId }
                        composer.updateRememberedValue(iconProvider)
                    }

                    // ProviderImage receives the remembered lambda rather than the id itself, plus
                    // a modifier built from the value 50 and the shared card icon content.
                    ProviderImage.display(
                        iconProvider as () -> Int,
                        androidx.compose.foundation.layout.c_2.o(emptyModifier, 50f),
                        null,
                        null,
                        null,
                        null,
                        ProviderLogoOptions(ProviderLogoLoader.defaultMode, 123),
                        null,
                        null,
                        CardPaymentScreens.cardIconContent,
                        composer,
                        12582960,
                        3072,
                        8060
                    )

                    // sizeArg, 16, serves as the header spacer width, the info column's item
                    // spacing and the button padding.
                    val sizeArg = 16f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.s(emptyModifier, sizeArg))

                    // The weight is checked as positive before any LayoutWeightElement is built.
                    // The value 1 passes the check.
                    val weightValue = 1f.toDouble()
                    if (!(weightValue > 0.0)) {
                        LayoutPreconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }

                    // Card number and expiry column
                    val weightedModifier = LayoutWeightElement(1f, true)
                    // The info column spaces its two lines by sizeArg and, through the weighted
                    // modifier, takes the row width left after the icon and spacer.
                    val infoSection = ColumnMeasurePolicies.columnMeasurePolicy(
                        Arrangements.spacedBy(sizeArg),
                        alignStart,
                        composer,
                        6
                    )
                    val infoComposerId = composer.compositeKeyHashCode
                    val infoIdentity = (infoComposerId xor (infoComposerId ushr 32)).toInt()
                    val infoOwner = composer.currentCompositionLocalMap
                    val infoModifier = ModifierFactory.materialize(composer, weightedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, infoSection, setMeasurePolicy)
                    ComposeHelpers.set(composer, infoOwner, setLocals)
                    if (composer.inserting || composer.rememberedValue() != infoIdentity) {
                        SharedHelpers.updateCompositeKeyHash(infoIdentity, composer, infoIdentity, setKeyHash)
                    }
                    ComposeHelpers.set(composer, infoModifier, setModifier)

                    // The masked number is shown as given, with FontWeight.Y and the theme text
                    // style.
                    val maskedNumber = cardData.masked_card_number
                    val typography = LocalButtonTheme.local
                    AlertDialog2.text(
                        maskedNumber,
                        null,
                        0L,
                        0L,
                        null,
                        FontWeight.Y,
                        0L,
                        null,
                        TextOverflowOptions(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(typography) as ButtonTheme).textStyle,
                        composer,
                        196608,
                        0,
                        64990
                    )
                    // The expiry date is prefixed with "Exp: ". A null expiry_date would print as
                    // the text "null" through string concatenation.
                    AlertDialog2.text(
                        "Exp: " + cardData.expiry_date,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextOverflowOptions(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(typography) as ButtonTheme).textStyle,
                        composer,
                        0,
                        0,
                        65022
                    )
                    // The first end(true) closes the info column and the second closes the header
                    // row. After this, the footer row opens as a sibling inside the outer column.
                    composer.end(true)
                    composer.end(true)

                    // Footer row with card role and actions
                    val footerPolicy =
                        RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignment.CenterVertically, composer, 48)
                    // The footer row centres its children vertically, so the role label lines up
                    // with the buttons.
                    val footerKeyHash = composer.compositeKeyHashCode
                    val footerIdentity = (footerKeyHash xor (footerKeyHash ushr 32)).toInt()
                    val footerLocals = composer.currentCompositionLocalMap
                    val footerModifier = ModifierFactory.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, footerPolicy, setMeasurePolicy)
                    ComposeHelpers.set(composer, footerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != footerIdentity) {
                        SharedHelpers.updateCompositeKeyHash(footerIdentity, composer, footerIdentity, setKeyHash)
                    }
                    ComposeHelpers.set(composer, footerModifier, setModifier)

                    // The label is title_primary_card when is_primary is true, otherwise
                    // title_backup_card.
                    AlertDialog2.text(
                        AppUtils.stringResource(
                            composer,
                            if (cardData.is_primary) R.string.title_primary_card else R.string.title_backup_card
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextOverflowOptions(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(typography) as ButtonTheme).textStyle,
                        composer,
                        0,
                        0,
                        65022
                    )

                    if (!(weightValue > 0.0)) {
                        LayoutPreconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weighted spacer takes all free width, which pushes the button row to the
                    // end of the footer.
                    Spacers.spacer(composer, LayoutWeightElement(1f, true))

                    // Action buttons row
                    val buttonsPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.end, alignTop, composer, 6)
                    // The button row is nested inside the footer row and arranges its buttons
                    // toward the end.
                    val buttonsKeyHash = composer.compositeKeyHashCode
                    val buttonsIdentity = (buttonsKeyHash xor (buttonsKeyHash ushr 32)).toInt()
                    val buttonsLocals = composer.currentCompositionLocalMap
                    val buttonsModifier = ModifierFactory.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, buttonsPolicy, setMeasurePolicy)
                    ComposeHelpers.set(composer, buttonsLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonsIdentity) {
                        SharedHelpers.updateCompositeKeyHash(buttonsIdentity, composer, buttonsIdentity, setKeyHash)
                    }
                    ComposeHelpers.set(composer, buttonsModifier, setModifier)

                    // The make-primary button exists only for non-primary cards. The two replace
                    // groups, with different keys, keep the slot tables of the two layouts apart
                    // when is_primary flips.
                    if (!cardData.is_primary) {
                        // ActionInvoker built with 13 wraps callback for the make-primary button,
                        // and is remembered until callback changes.
                        composer.startReplaceGroup(-1502674583)

                        val makePrimaryChanged = composer.changed(callback)
                        var primarySlot = composer.rememberedValue()
                        if (makePrimaryChanged || primarySlot === empty) {
                            primarySlot = ActionInvoker(callback, 13)
                            composer.updateRememberedValue(primarySlot)
                        }

                        ComposeComponents.actionButton(
                            primarySlot as () -> Unit,
                            false,
                            androidx.compose.foundation.layout.c_2.x(
                                androidx.compose.foundation.layout.a.l(emptyModifier, sizeArg)
                            ),
                            AppUtils.stringResource(composer, R.string.make_primary),
                            composer,
                            384
                        )
                    } else {
                        // The primary-card path opens an empty group so the following end(false)
                        // always has a group to close.
                        composer.startReplaceGroup(-1506220332)
                    }

                    // end(false) closes the replace group opened in either branch, not a node, so
                    // the remove button that follows is composed in both cases.
                    composer.end(false)
                    // The remove action is an ActionInvoker built with 14 around the same
                    // callback, remembered separately from the make-primary one.
                    val removeChanged = composer.changed(callback)
                    var removeSlot = composer.rememberedValue()
                    if (removeChanged || removeSlot === empty) {
                        removeSlot = ActionInvoker(callback, 14)
                        composer.updateRememberedValue(removeSlot)
                    }
                    ComposeComponents.actionButton(
                        removeSlot as () -> Unit,
                        false,
                        androidx.compose.foundation.layout.c_2.x(
                            androidx.compose.foundation.layout.a.l(emptyModifier, sizeArg)
                        ),
                        AppUtils.stringResource(composer, R.string.remove),
                        composer,
                        384
                    )

                    // These three end(true) calls close, in order, the button row, the footer row
                    // and the outer column opened at the start of the case.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping leaves the previously emitted card untouched, including its
                    // remembered icon and action objects.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Column layout for a vertical grid. It splits the bounded width into columnCount slot
            // sizes and lets the arrangement place them.
            11 -> {
                val grid = first as ProviderList
                val arrangement = second as HorizontalArrangement

                val density = p1 as Density
                val constraints = p2 as Constraints

                // An unbounded maximum width is rejected through GridPreconditions before it can
                // be used as a total to divide.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    GridPreconditions.throwIllegalArgument("LazyVerticalGrid's width should be bound by parent.")
                }

                // Resolve Column Arrays
                val mainAxisTotalSize = Constraints.maxWidth(constraints.value)
                // Spacing is converted to whole pixels so the slot arithmetic below stays in Int.
                val mainAxisSpacing = density.roundToPx(arrangement.spacing())
                val slotCount = grid.columnCount
                // The gaps between columns are removed first; there are slotCount minus 1 of them.
                val availableSize = mainAxisTotalSize - (slotCount - 1) * mainAxisSpacing
                // Integer division leaves a remainder, which the list below spreads one pixel at a
                // time. For example, width 1000, spacing 10 and 3 columns give 980 available, base
                // 326 and remainder 2, so the sizes are 327, 327 and 326 and the total is still
                // 980.
                val baseSlot = availableSize / slotCount
                val remainder = availableSize % slotCount

                val slotSizes = MutableList(slotCount) { index ->
                    (if (index < remainder) 1 else 0) + baseSlot
                }.toIntArray()

                // The positions array starts zeroed, and arrange fills it in place.
                val slotPositions = IntArray(slotSizes.size)

                // The direction is fixed as left to right, so the positions always run from the
                // left edge regardless of the surrounding layout direction.
                arrangement.arrange(density, mainAxisTotalSize, slotSizes, LayoutDirection.Ltr, slotPositions)

                // The sizes and positions are returned together, and entry i of each describes the
                // same column.
                GridSlots(slotSizes, slotPositions)
            }

            // Shared-state content, invoked with the captured state as its argument.
            12 -> {
                val content = first as SharedStateContent
                val sharedState = second as SharedState
                val composer = p1 as Composer
                content.content(sharedState, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }

            // Panel content, invoked with the captured panel state.
            13 -> {
                val panel = first as PanelContent
                val panelState = second as PanelState
                val composer = p1 as Composer
                panel.content(panelState, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }

            // Lazy layout measure pass. The item factory and the subcompose scope are combined
            // into one LazyMeasureScope for the policy.
            14 -> {
                val itemFactory = first as LazyItemContentFactory
                val lazyPolicy = second as LazyMeasurePolicy
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The policy's measure result is returned directly as this branch's value.
                lazyPolicy.measure(LazyMeasureScope(itemFactory, scope), constraints.value)
            }

            // Metadata list, with the items and the collection from second passed together.
            15 -> {
                val items = first as List<*>
                val set = second as Collection<*>
                val composer = p1 as Composer
                MetadataProvider.metadataList(items, set, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }

            // Host content, which places the captured composable lambda under the given host
            // state.
            16 -> {
                val hostState = first as HostState
                val content = second as ComposableLambda
                val composer = p1 as Composer
                MiscUtils.hostContent(hostState, content, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }

            // Scroll step like case 1, but the handler is read from the session on each call, so a
            // session whose handler changes between calls scrolls the current one.
            17 -> {
                val state = first as Ref.FloatRef
                val session = second as ScrollSession

                val value = p1 as Float

                // The delta is measured from the position already reached, not from the last
                // requested target.
                val delta = value - state.element
                // The cast assumes session.handler is a ScrollHandler, and any other value fails
                // at this point.
                val consumed = (session.handler as ScrollHandler).scrollBy(delta)

                // Adding only the returned amount keeps the ref equal to the position actually
                // reached. For example, at 0 with p1 at 8, if scrollBy returns 5, the ref becomes
                // 5.
                state.element += consumed
                Unit
            }

            else -> {
                // Fallback branch for any caseIndex without its own case: a help article row built
                // with the caller's modifier.
                val modifier = first as Modifier
                val article = second as HelpArticle
                val composer = p1 as Composer

                // The modifier comes first here, unlike the other composable branches, where the
                // data value is passed before the callback or state.
                HelpArticleViews.articleItem(modifier, article, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
        }
    }
}
