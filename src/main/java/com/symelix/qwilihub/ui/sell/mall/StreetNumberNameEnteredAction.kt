/*
 * Callable wrapper that passes each entered street number and name to the view model.
 */
package com.symelix.qwilihub.ui.sell.mall

class StreetNumberNameEnteredAction(
    private val viewModel: CollectionPointViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onStreetNumberNameEntered(p1)
    }
}
