/*
 * Callable wrapper that passes each entered contact number to the view model.
 */
package com.symelix.qwilihub.ui.sell.mall

class ContactNumberEnteredAction(
    private val viewModel: CollectionPointViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onContactNumberEntered(p1)
    }
}
