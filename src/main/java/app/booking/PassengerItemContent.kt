/*
 * Renders one passenger entry as a column holding the passenger row, a divider when more
 * passengers follow, and an animated footer that only the last entry can show. Compose calls
 * invoke with the composer to emit or update this column node. The node is built in a fixed order:
 * start the node, create or reuse it, set the measure policy, locals, key hash and modifier, emit
 * the children, then end the node.
 */
package app.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class PassengerItemContent(
    val passenger: Passenger,
    val index: Int,
    val onPassengerEdit: Function1<Int, Unit>,
    val passengers: List<Passenger>,
    val ticketData: Boolean?
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the composer reports that nothing relevant changed, the whole column is skipped and
        // the composer jumps to the end of the group.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(Modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On first composition the composer is inserting and builds a new node from the
            // factory; on recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered, so the node is updated only when it is first inserted or
            // when the hash differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
            BookingScreens.PassengerRow(passenger, index, onPassengerEdit, composer, 0)
            // Divider between passengers, not after the last one
            if (index < passengers.lastIndex) {
                // Each branch opens its own replace group, so switching between divider and no
                // divider replaces that slot and leaves the later children aligned.
                composer.startReplaceGroup(-855358063)
                Divider(null, Color.LightGray, 0.5.dp, 0.dp, composer, 432, 9)
            } else {
                composer.startReplaceGroup(-753921152)
            }
            composer.endReplaceGroup()
            // The footer shows only on the last entry, and only when ticketData is exactly false;
            // null or true hide it. With three passengers lastIndex is 2, so entries 0 and 1 get
            // dividers and entry 2 may show the footer.
            AnimatedVisibility(
                index == passengers.lastIndex && ticketData == false,
                null,
                null,
                null,
                null,
                BookingScreens.lastPassengerFooter,
                composer,
                1572870,
                30
            )
            // Closes the column node; every child above must be emitted before this call.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
