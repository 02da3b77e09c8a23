/*
 * Lays out the outbound and return legs in one of three forms picked by tag. With 0 it draws
 * titled, bordered sections with full trip details; with 1 it draws a plain column of trip
 * overviews; any other value gives spaced cards. Each leg is handled on its own: a null trip
 * leaves only an empty group, so the other leg keeps its place in the composition. The invoke
 * receiver is ignored, and only the card form checks whether it may skip. totalPassengers is
 * passed unchanged to every per-leg call.
 */
package app.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.cards.AppCards
import app.ui.compose.ComposeComponents
import app.ui.layout.SpacerComposables
import app.ui.strings.AppUtils
import app.ui.theme.ThemeColors
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import java.util.Locale
import kotlin.jvm.functions.Function3

class TripDetailsSection(
    val outbound: OutboundTrip?,
    val returnTrip: OutboundTrip?,
    val totalPassengers: Int,
    val tag: Int
) : Function3<Any?, Composer, Int, Unit> {

    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        // tag is fixed at construction, so one instance always renders the same form;
        // TripListContent passes 2, which falls to the else branch.
        when (tag) {
            0 -> {
                // Outer column holding the titled outbound and return sections
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // The outer column gets the usual node setup: the measure policy, key hash, locals
                // and modifier are captured before the node is started.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The updater keys are kept in locals so the nested section nodes below can reuse
                // them along with the same factory.
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied only when the node is first inserted or when it differs
                // from the remembered value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                // A null outbound trip emits only an empty group, while a present one emits a
                // nested bordered column. Depending on which legs exist, the outer column holds
                // zero, one or two sections.
                if (outbound == null) {
                    composer.startReplaceGroup(-54313769)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-54313768)
                    // 0.5dp LightGray is used both for the section's top border and for the
                    // divider under its title, so the two lines match.
                    val borderWidth = 0.5.dp
                    val borderColor = Color.LightGray
                    val borderedModifier =
                        ComposeComponents.topBorder(Modifier.fillMaxWidth(1f), borderWidth, borderColor)
                    val sectionPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val sectionKeyHash = composer.compositeKeyHashCode.hashCode()
                    val sectionLocalMap = composer.currentCompositionLocalMap
                    // The border is part of the modifier given to the nested node, so it is drawn
                    // on the section column itself across the full width.
                    val sectionModifier = composer.materializeModifier(borderedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // The nested section node is created or reused with the same factory as
                        // the outer column.
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(sectionPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(sectionLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != sectionKeyHash) {
                        composer.updateRememberedValue(sectionKeyHash)
                        composer.apply(sectionKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(sectionModifier, setModifier)
                    // Titles are uppercased with Locale.ROOT, so they do not change with the
                    // device language.
                    val title =
                        AppUtils.getStringResource(composer, R.string.title_outbound_trip).uppercase(Locale.ROOT)
                    val titleModifier = Modifier.fillMaxWidth(1f).padding(16.dp)
                    val titleStyle = composer.consume(LocalTypography).bodyLarge
                    // The title fills the width, has 16dp padding on every side and is centered.
                    // It uses the blue_primary theme color and the bodyLarge style read from the
                    // current typography.
                    Text(
                        title,
                        titleModifier,
                        ThemeColors.resolveThemeColor(composer, R.color.blue_primary),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        48,
                        0,
                        65016
                    )
                    Divider(null, borderColor, borderWidth, 0.dp, composer, 432, 9)
                    // The trip details follow the divider and get the same passenger count for
                    // each leg.
                    BookingScreens.TripDetails(outbound, totalPassengers, composer, 0, 0)
                    // The nested node is ended before its replace group, the reverse of the order
                    // in which they were opened; swapping the two would unbalance the composition.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // The return leg repeats the outbound structure with its own title. It is emitted
                // after the outbound section, so when both trips exist the return section sits
                // below it.
                if (returnTrip == null) {
                    composer.startReplaceGroup(-53020263)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-53020262)
                    val borderWidth = 0.5.dp
                    val borderColor = Color.LightGray
                    val borderedModifier =
                        ComposeComponents.topBorder(Modifier.fillMaxWidth(1f), borderWidth, borderColor)
                    val sectionPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The nested node takes its own key hash and locals at this point, after the
                    // outbound section has been emitted.
                    val sectionKeyHash = composer.compositeKeyHashCode.hashCode()
                    val sectionLocalMap = composer.currentCompositionLocalMap
                    val sectionModifier = composer.materializeModifier(borderedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(sectionPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(sectionLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != sectionKeyHash) {
                        composer.updateRememberedValue(sectionKeyHash)
                        composer.apply(sectionKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(sectionModifier, setModifier)
                    val title =
                        AppUtils.getStringResource(composer, R.string.title_return_trip).uppercase(Locale.ROOT)
                    val titleModifier = Modifier.fillMaxWidth(1f).padding(16.dp)
                    val titleStyle = composer.consume(LocalTypography).bodyLarge
                    Text(
                        title,
                        titleModifier,
                        ThemeColors.resolveThemeColor(composer, R.color.blue_primary),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        48,
                        0,
                        65016
                    )
                    Divider(null, borderColor, borderWidth, 0.dp, composer, 432, 9)
                    // The return trip's details use the same passenger count as the outbound trip.
                    BookingScreens.TripDetails(returnTrip, totalPassengers, composer, 0, 0)
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // Closes the outer column only after both optional sections are done.
                composer.endNode()
            }
            // The overview form has no titles, borders or dividers: it is a plain column with one
            // TripOverview for each present leg, outbound first.
            1 -> {
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                if (outbound == null) {
                    composer.startReplaceGroup(719069474)
                } else {
                    composer.startReplaceGroup(719069475)
                    BookingScreens.TripOverview(outbound, totalPassengers, composer, 0)
                }
                // Both branches share this single endReplaceGroup, so the null branch opens an
                // empty group and this line closes it.
                composer.endReplaceGroup()
                if (returnTrip == null) {
                    composer.startReplaceGroup(719233154)
                } else {
                    composer.startReplaceGroup(719233155)
                    BookingScreens.TripOverview(returnTrip, totalPassengers, composer, 0)
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
            else -> {
                // This is the only form that can skip: when the composer reports nothing changed,
                // it jumps to the group end instead of redrawing the cards.
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    // No wrapping node is created here, so the spacers and cards go straight into
                    // whatever layout calls this lambda.
                    val spacing = 16.dp
                    // Spacers are emitted even when the matching trip is null, so with both trips
                    // null the output is two 16dp spacers, 32dp of empty space.
                    SpacerComposables.Spacer(composer, Modifier.height(spacing))
                    if (outbound == null) {
                        composer.startReplaceGroup(408451460)
                    } else {
                        composer.startReplaceGroup(408451461)
                        AppCards.Card(
                            null,
                            RoundedCornerShape(10),
                            0L,
                            3,
                            rememberComposableLambda(
                                -208261664,
                                true,
                                PassengerItemSection(outbound, totalPassengers, 1, 0.toByte()),
                                composer
                            ),
                            composer,
                            1769472,
                            29
                        )
                    }
                    composer.endReplaceGroup()
                    SpacerComposables.Spacer(composer, Modifier.height(spacing))
                    if (returnTrip == null) {
                        composer.startReplaceGroup(409809446)
                    } else {
                        composer.startReplaceGroup(409809447)
                        // The return card mirrors the outbound one but builds PassengerItemSection
                        // with 2 instead of 1 and uses its own lambda key.
                        AppCards.Card(
                            null,
                            RoundedCornerShape(10),
                            0L,
                            3,
                            rememberComposableLambda(
                                1250271049,
                                true,
                                PassengerItemSection(returnTrip, totalPassengers, 2, 0.toByte()),
                                composer
                            ),
                            composer,
                            1769472,
                            29
                        )
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
