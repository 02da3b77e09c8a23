package app.promo

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object, so an instance can be handed straight to LaunchedEffect as its block.
 */
class ResetPromoLambda(
    val flowid: Int,
    val controller: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Moves the focus to the promo code field.
        controller.requestFocus()
    }
}
