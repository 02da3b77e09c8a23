/*
 * Callable wrapper that reports a text field's key, and whether it gained or lost focus, to the
 * view model.
 */
package com.symelix.qwilihub.ui.sell.mall

class TextFieldFocusChangedAction(
    private val viewModel: CollectionPointViewModel
) : (CollectionPointFieldKey, Boolean) -> Unit {
    override fun invoke(p1: CollectionPointFieldKey, p2: Boolean) =
        viewModel.onTextFieldFocusChanged(p1, p2)
}
