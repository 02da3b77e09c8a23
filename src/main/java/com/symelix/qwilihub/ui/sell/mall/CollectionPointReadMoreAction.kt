/*
 * Callable wrapper that forwards a read-more click to the view model.
 */
package com.symelix.qwilihub.ui.sell.mall

class CollectionPointReadMoreAction(
    private val viewModel: CollectionPointViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onReadMoreClick()
    }
}
