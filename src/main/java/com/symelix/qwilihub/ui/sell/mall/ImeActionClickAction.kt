/*
 * Callable wrapper that hands an IME action's screen event to the view model's onImeActionClick.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.common.compose.ScreenEvent

class ImeActionClickAction(
    private val viewModel: CollectionPointViewModel
) : (ScreenEvent) -> Unit {
    override fun invoke(p1: ScreenEvent) = viewModel.onImeActionClick(p1)
}
