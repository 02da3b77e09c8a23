/*
 * Callable wrapper that forwards the no-collection-points or choose-new-suburb action to the view
 * model.
 */
package com.symelix.qwilihub.ui.sell.mall

class NoCollectionPointsOrChooseNewSuburbAction(
    private val viewModel: CollectionPointViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onNoCollectionPointsOrChooseNewSuburb()
}
