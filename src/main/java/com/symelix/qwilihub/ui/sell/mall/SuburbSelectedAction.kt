/*
 * Callable wrapper that passes the chosen suburb option to the view model's onSuburbSelected.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.common.UiOption

class SuburbSelectedAction(
    private val viewModel: CollectionPointViewModel
) : (UiOption) -> Unit {
    override fun invoke(p1: UiOption) {
        viewModel.onSuburbSelected(p1)
    }
}
