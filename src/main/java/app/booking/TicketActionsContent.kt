/*
 * Draws a column of full-width ticket action buttons inside an animated-visibility block: an
 * optional ticket button, an always-present share button and an optional print button. The caller
 * passes the three click callbacks and the two values that decide which optional buttons appear.
 * There is no skip check, so the body runs on every invocation, and the AnimatedVisibilityScope
 * receiver is not used.
 */
package app.booking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ComposeComponents
import app.ui.strings.AppUtils
import com.symelix.qwilihub.R
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class TicketActionsContent(
    val actionState: Int,
    val onTicketClick: Function0<Unit>,
    val onShareClick: Function0<Unit>,
    val showPrint: Boolean,
    val onPrintClick: Function0<Unit>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(receiver: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Column node holding the action buttons, spaced 16dp apart
        val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.Start, composer, 6)
        // spacedBy puts the 16dp gap only between children, so three buttons get two gaps and none
        // at the edges.
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(Modifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        // Builds a new node from the factory on first composition and reuses the existing node on
        // recomposition.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is stored in the composition and applied to the node only on insertion or
        // when it changes.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        // The ticket button appears only when actionState equals 1; any other value, such as 0 or
        // 2, leaves an empty group so the share button keeps its place in the composition.
        if (actionState == 1) {
            composer.startReplaceGroup(-1724284631)
            val ticketModifier = Modifier.fillMaxWidth(1f)
            // Labels are uppercased with Locale.ROOT, so the result does not depend on the device
            // language, as with the Turkish dotted i.
            ComposeComponents.OutlinedButtonAction(
                onTicketClick,
                ticketModifier,
                false,
                painterResource(R.drawable.ic_view_eye, composer, 0),
                AppUtils.getStringResource(composer, R.string.ticket).uppercase(Locale.ROOT),
                composer,
                48
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1735009205)
            composer.endReplaceGroup()
        }
        val shareModifier = Modifier.fillMaxWidth(1f)
        // The share button has no condition, so it is always shown, below the ticket button when
        // that is present.
        ComposeComponents.OutlinedButtonAction(
            onShareClick,
            shareModifier,
            false,
            painterResource(R.drawable.ic_share, composer, 0),
            AppUtils.getStringResource(composer, R.string.share).uppercase(Locale.ROOT),
            composer,
            48
        )
        // Print uses IconButtonAction rather than the outlined style and appears only when
        // showPrint is true.
        if (showPrint) {
            composer.startReplaceGroup(-1723524480)
            val printModifier = Modifier.fillMaxWidth(1f)
            ComposeComponents.IconButtonAction(
                onPrintClick,
                printModifier,
                painterResource(R.drawable.ic_print, composer, 0),
                AppUtils.getStringResource(composer, R.string.action_print).uppercase(Locale.ROOT),
                composer,
                48
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1735009205)
            composer.endReplaceGroup()
        }
        // Ends the column node after all buttons are emitted; it must match the startReusableNode
        // above.
        composer.endNode()
    }
}
