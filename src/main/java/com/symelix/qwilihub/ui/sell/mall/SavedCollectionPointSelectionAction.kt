/*
 * Click handler for one saved collection point: it stores its position as the selected one in the
 * shared state, then passes its address on.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.runtime.MutableState
import com.symelix.qwilihub.data.local.entities.DeliveryAddress

class SavedCollectionPointSelectionAction(
    private val position: Int,
    private val onSavedCollectionPointSelected: (DeliveryAddress) -> Unit,
    private val address: DeliveryAddress,
    private val selectedPosition: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedPosition.value = position
        onSavedCollectionPointSelected(address)
    }
}
