/*
 * Callable wrapper that passes each entered suburb text to the view model.
 */
package com.symelix.qwilihub.ui.sell.mall

class SuburbEnteredAction(
    private val viewModel: CollectionPointViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onSuburbEntered(p1)
    }
}
