/*
 * Renders the padded body of a screen in one of two forms chosen by kind. Kind 0 shows the list
 * held in valueState as a lazy row of options, and any other kind shows the Pair held there
 * through ErrorDisplay. Both branches follow the same steps: record whether the padding changed,
 * let shouldExecute decide between running and skipping, then pass down a remembered callback
 * bound to owner.
 */
package app.screens

import androidx.compose.foundation.layout.PaddingValues
import app.actions.DataHolder
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.MutableState
import app.compose.runtime.SlotComposer
import app.compose.ui.ModifierRoot
import app.dispatch2.ScreenLambda
import app.ui.compose.ComposeComponents
import app.ui.lambdas.HolderCallbacks

class PaddedContentLambda(
    private val owner: DataHolder,
    private val valueState: MutableState<*>,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as SlotComposer
        var changed = p3 as Int
        when (kind) {
            0 -> {
                // When bits 1 and 2 are both clear, they are filled in: 4 if the padding differs
                // from last time, 2 if not. Starting from 16, an unchanged padding gives 18, and
                // 18 masked with 0x13 is 18, so shouldExecute gets false; a changed padding gives
                // 20, masked to 16, so it gets true.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierRoot.INSTANCE, paddingValues)
                    val options = valueState.value as List<*>
                    val holder = owner
                    val holderChanged = composer.changed(holder)
                    // The callback is rebuilt only when owner changed or the slot is still empty,
                    // so the function passed down keeps its identity across recompositions.
                    var onSelect = composer.rememberedValue()
                    if (holderChanged || onSelect === ComposerEmpty.EMPTY) {
                        onSelect = ScreenLambda(holder, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    ComposeComponents.optionsLazyRow(modifier, options, onSelect as Function1<Any?, Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierRoot.INSTANCE, paddingValues)
                    val pair = valueState.value as Pair<*, *>
                    val holder = owner
                    val holderChanged = composer.changed(holder)
                    var onAction = composer.rememberedValue()
                    if (holderChanged || onAction === ComposerEmpty.EMPTY) {
                        onAction = HolderCallbacks(holder, 12)
                        composer.updateRememberedValue(onAction)
                    }
                    ErrorDisplay.show(modifier, pair, onAction as Function2<Any?, Any?, Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
