/*
 * Exposes the shop screen's location id and a list of item states; the list starts empty and is
 * replaced by the repository's inventory, which is read in a coroutine launched when the view
 * model is built.
 */
package app.shop

import androidx.lifecycle.SavedStateHandle

import com.symelix.qwilihub.common.BaseViewModel
import app.repository.ProductInventoryRepository

import lx.a1_2
import lx.f1_2
import lx.s1_2

class ShopViewModel(
    private val repository: ProductInventoryRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    // Navigation arguments are restored from the saved state handle.
    val locationId: String = android.support.v4.media.session.a.A(ShopScreenArgs::class.java, savedStateHandle).locationId

    private val _uiState: s1_2<List<ShopItemState>> = f1_2.c(emptyList())
    val uiState: a1_2<List<ShopItemState>> = a1_2(_uiState)

    init {
        runCoroutine {
            // Until this read finishes, uiState holds the empty initial list, so observers first
            // see no items.
            _uiState.value = repository.ReadInventory()
        }
    }
}
