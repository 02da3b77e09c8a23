/*
 * Callable wrapper that passes a chosen recent delivery address to the view model's
 * onRecentCollectionPointSelection handler.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.data.local.entities.DeliveryAddress

class RecentCollectionPointSelectionAction(
    private val viewModel: CollectionPointViewModel
) : (DeliveryAddress) -> Unit {
    override fun invoke(p1: DeliveryAddress) = viewModel.onRecentCollectionPointSelection(p1)
}
