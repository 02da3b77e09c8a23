/*
 * Renders the biometric prompt card in Compose through a composable lambda whose caseIndex picks
 * the layer. Case 0 draws a rounded surface and passes a second BiometricContent with caseIndex 1
 * as its content, so the same five constructor values reach the inner layer. Case 1 emits a column
 * with a tinted selfie icon, a title, a description and a row of buttons. The texts come from the
 * BiometricConfigJson held in configState, and isMandatory switches the tint, the texts and
 * whether the retry button appears. Every node start must be matched by its end call in the same
 * order, or the composer's groups go out of step.
 */
package app.biometric2

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import checks.Preconditions
import colors.ColorResources
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import composeutil.KeyHashes
import graphics.Shapes
import host.ScreenHost
import lambda.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import material.IconComposables
import material.TextComposables
import material.TypeScale
import material.TypographyLocals
import modifiers.AlignModifiers
import node.NodeSetters
import resources.PainterResources
import app.compose.runtime.ComposeState
import runtime.Composer
import runtime.ComposerEmpty
import app.compose.runtime.ComposerImpl
import runtime.NodeUpdater
import shapes.RoundedCorners
import style.TextAlignment
import app.support2.AppUtils
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import widgets.ButtonComposables

/**
 * Holds the screen's inputs; the Compose runtime calls invoke with the composer and the
 * changed-flags int, and caseIndex decides which of the two layers is emitted.
 */
class BiometricContent(
    val isMandatory: Boolean,
    val configState: ComposeState,
    val onRetry: () -> Unit,
    val onClick: ScreenHost,
    val caseIndex: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Both arguments arrive untyped and are cast, composer to ComposerImpl and i to the Int of
     * changed flags, so a wrong type throws ClassCastException; the result is always Unit.
     */
    override fun invoke(composer: Any?, i: Any?): Any {
        when (this.caseIndex) {
            0 -> {
                val composer = composer as Composer
                val i = i as Int
                // When the low two bits equal 2 the inputs count as unchanged and shouldExecute
                // may skip the body; any other pattern, for example i = 1 or 3, makes the body
                // run.
                val shouldRender = (i and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(i and 1, shouldRender)) {
                    val mandatory = this.isMandatory
                    val configState = this.configState
                    val onNext = this.onRetry
                    val onHome = this.onClick

                    val shape = RoundedCorners.rounded(8f)
                    // The inner layer is wrapped by rememberComposableLambda under a fixed key, so
                    // the composer keeps one lambda across recompositions and updates its captured
                    // values instead of treating it as new content.
                    AppUtils.PainterSurface(
                        androidx.compose.foundation.layout.a.l(ModifierCompanion.instance, 24f),
                        shape,
                        0L,
                        0.0f,
                        ComposableLambdas.rememberComposableLambda(
                            1915951700,
                            BiometricContent(mandatory, configState, onNext, onHome, 1),
                            composerImpl
                        ),
                        composerImpl,
                        1572870,
                        60
                    )
                } else {
                    // Skipping reuses what the previous composition emitted for this group, so
                    // neither configState nor isMandatory is read on this path.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composer as Composer
                val i = i as Int
                val shouldRender = (i and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(i and 1, shouldRender)) {
                    val modifierCompanion = ModifierCompanion.instance
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    // topPadding and spacing below are also passed to the description's modifier,
                    // so changing either value affects both places.
                    val topPadding = 36f
                    val modifier = androidx.compose.foundation.layout.a.p(fillWidth, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    val spacing = 16f
                    // The column's measure policy spaces each child by spacing, 16 units apart,
                    // with the default horizontal alignment.
                    val arrangement = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.spacedBy(spacing),
                        Alignments.defaultHorizontal,
                        composerImpl,
                        6
                    )
                    // fold the 64-bit compound key into an int hash
                    val keyHash = composerImpl.compoundKeyHash
                    // Example: keyHash 0x0000000500000003 shifted right by 32 gives 5, the xor
                    // gives 0x0000000500000006, and toInt keeps the low 32 bits, so hash is 6.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.nodeFactory
                    // Opens the column's node; everything emitted until the final end(true)
                    // becomes its children.
                    composerImpl.startReusableNode()
                    // On first composition a new node is built from the factory; on recomposition
                    // the existing node is reused and only the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // Each value is handed to NodeUpdater together with its setter, in the same
                    // fixed order on every pass: measure policy, local map, key hash, then
                    // modifier.
                    NodeUpdater.set(composerImpl, arrangement, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setCompositionLocalMap
                    NodeUpdater.set(composerImpl, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is applied again only on first insert or when the remembered
                    // value differs from the freshly folded hash, so an unchanged key costs no
                    // node update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        KeyHashes.applyKeyHash(hash, composerImpl, hash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composerImpl, materialized, setModifier)

                    val painter = PainterResources.painterResource(R.drawable.selfie_biometric, composerImpl, 0)
                    val iconSize = androidx.compose.foundation.layout.c_2.o(modifierCompanion, 70f)
                    val centerHorizontally = Alignments.centerHorizontally
                    val iconModifier = AlignModifiers.alignHorizontally(centerHorizontally, iconSize)
                    val mandatory = this.isMandatory
                    // The icon has an empty content description, and its tint is red when
                    // mandatory and blue_primary otherwise.
                    IconComposables.icon(
                        painter,
                        "",
                        iconModifier,
                        ColorResources.colorResource(
                            composerImpl,
                            if (mandatory) R.color.red else R.color.blue_primary
                        ),
                        composerImpl,
                        48,
                        0
                    )

                    val configState = this.configState
                    // A null config or a null field gives an empty title rather than an error;
                    // mandatory mode reads mandatory_title, otherwise title. A configState value
                    // that is not a BiometricConfigJson throws on the cast.
                    val title = if (mandatory) {
                        (configState.value as BiometricConfigJson?)?.mandatory_title ?: ""
                    } else {
                        (configState.value as BiometricConfigJson?)?.title ?: ""
                    }
                    val typographyLocal = TypographyLocals.localTypography
                    // Both texts take their styles from the typography composition local, so they
                    // follow whatever TypeScale the surrounding theme provides.
                    val titleStyle = (composerImpl.consume(typographyLocal) as TypeScale).titleStyle
                    TextComposables.text(
                        title, HorizontalAlignElement(centerHorizontally), 0L, 0L, null, null, 0L, null,
                        TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65020
                    )

                    // Same fallback as the title: mandatory_description or description, else an
                    // empty string.
                    val desc = if (mandatory) {
                        (configState.value as BiometricConfigJson?)?.mandatory_description ?: ""
                    } else {
                        (configState.value as BiometricConfigJson?)?.description ?: ""
                    }
                    val bodyStyle = (composerImpl.consume(typographyLocal) as TypeScale).bodyStyle
                    TextComposables.text(
                        desc,
                        androidx.compose.foundation.layout.a.p(
                            HorizontalAlignElement(centerHorizontally), topPadding, 0.0f, topPadding, spacing, 2
                        ),
                        0L, 0L, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle,
                        composerImpl, 0, 0, 65020
                    )

                    // The button row's modifier is built from the light_blue color resource and a
                    // rectangle shape.
                    val rowModifier = androidx.compose.foundation.a.b(
                        modifierCompanion,
                        ColorResources.colorResource(composerImpl, R.color.light_blue),
                        Shapes.rectangle
                    )
                    val rowPolicy = RowPolicies.rowMeasurePolicy(
                        Arrangements.start,
                        Alignments.defaultVertical,
                        composerImpl,
                        0
                    )
                    // The row repeats the column's node sequence with its own key hash, local map
                    // and modifier, and reuses the factory and setters read above.
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composerImpl, rowLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                        KeyHashes.applyKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, rowMaterialized, setModifier)

                    // The retry button sits in a replace group only when not mandatory. The
                    // mandatory branch opens an empty group under a different key, so toggling
                    // isMandatory swaps groups instead of mismatching slots, and end(false) closes
                    // whichever group was opened.
                    if (!mandatory) {
                        composerImpl.startReplaceGroup(-83454555)
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // With weight 1 and fill true on both buttons, the two split the row width
                        // 50/50; in mandatory mode the confirm button alone takes the whole row.
                        val element = LayoutWeightElement(1.0f, true)
                        ButtonComposables.button(
                            this.onRetry,
                            element,
                            false,
                            null,
                            BiometricButtonContents.optionalButton,
                            composerImpl,
                            805306368,
                            508
                        )
                    } else {
                        composerImpl.startReplaceGroup(-87248428)
                    }
                    composerImpl.end(false)

                    val onHome = this.onClick
                    val changedHome = composerImpl.changedInstance(onHome)
                    // The confirm action built from onHome is remembered and rebuilt only when
                    // onHome is a different instance or the slot is still empty, so recompositions
                    // with the same host keep the same lambda and the button does not see a
                    // changed input.
                    var rememberContinue = composerImpl.rememberedValue()
                    if (changedHome || rememberContinue === ComposerEmpty.value) {
                        rememberContinue = com.melvadex.compose.document.e_2(onHome, 1)
                        composerImpl.updateRememberedValue(rememberContinue)
                    }
                    val onContinue = rememberContinue as () -> Unit
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    ButtonComposables.button(
                        onContinue,
                        LayoutWeightElement(1.0f, true),
                        false,
                        null,
                        BiometricButtonContents.confirmButton,
                        composerImpl,
                        805306368,
                        508
                    )
                    // The first end(true) closes the row node and the second closes the column
                    // node; removing either leaves the composer's groups unbalanced.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
