/*
 * Callable wrapper that forwards a next-button click to the view model's onNextClick.
 */
package com.symelix.qwilihub.ui.sell.mall

class CollectionPointNextAction(
    private val viewModel: CollectionPointViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onNextClick()
    }
}
