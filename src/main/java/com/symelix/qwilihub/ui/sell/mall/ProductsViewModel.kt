/*
 * Drives a shop's product catalogue screen: it loads the shop's categories and products whenever
 * the network reports a connection, and keeps basket counts inside the category list. The list is
 * the only copy of basket state, and basketProducts, search and checkout all read from it.
 * Location and category choices live in SavedStateHandle under the companion keys. The selected
 * product is shared with the details screen so that colour and size choices flow back into
 * onProductClick. Results and navigation go to the UI through uiState, LiveData and StateFlows,
 * and snackbars and navigation go out through BaseViewModel events.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.DropdownInputWrapper
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.ProductRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.CheckoutScreenDestination
import com.symelix.qwilihub.destinations.ProductDetailsScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

@HiltViewModel
class ProductsViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    userRepo: UserRepository,
    private val repository: ProductRepository,
    private val configRepo: ConfigurationRepository,
    private val shopRepo: ShopRepository,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Starts as Success with empty state, so nothing shows a spinner until loadProducts sets
     * Loading; both outcomes of the load return it to Success.
     */
    var uiState by mutableStateOf<UiState<ProductsUiState>>(UiState.Success(ProductsUiState()))
        private set

    val personalDetails = userRepo.personDetails
    /**
     * Fallback cap of 30, replaced by the "product_max_count" config value and handed to checkout
     * as maxCount.
     */
    private var maxItemCount: Long = 30
    private val args = handle.navArgs<ProductsScreenArgs>()
    val shopId = args.shopId

    /**
     * The literal key must match SELECTED_LOCATION, which onLocationChanged writes; the initial
     * option holds only the navigation location id, with no label.
     */
    val selectedLocation =
        handle.getStateFlow(
            "SELECTED_LOCATION",
            DropdownInputWrapper(UiOption(value = args.locationId))
        )

    private val _locations = MutableStateFlow<List<UiOption>>(emptyList<UiOption>())
    val locations = _locations.asStateFlow()

    /**
     * Defaults to the "all categories" string as the option label, and onCategoryChanged replaces
     * it by writing the same key.
     */
    val selectedCategory = handle.getStateFlow(
        "SELECTED_CATEGORY",
        DropdownInputWrapper(UiOption(resources.getString(R.string.all_categories)))
    )

    private val _productGroups =
        MutableLiveData<List<ProductCategory>>(emptyList<ProductCategory>())
    val productGroups: LiveData<List<ProductCategory>> = _productGroups

    /**
     * Seeded from the navigation arguments, so a screen opened with a product already counts as
     * having a selected product in onProductClick.
     */
    private val _product = MutableLiveData<Product?>(args.selectedProduct)
    val product: LiveData<Product?> = _product

    // All products of all categories that are in the basket
    val basketProducts: LiveData<List<Product>> =
        productGroups.map { categories ->
            categories.flatMap { category ->
                category.products.filter { it.basketCount > 0 }
            }
        }
    /**
     * Declared and exposed but never assigned here.
     */
    private val _order = MutableLiveData<OrderGroceriesResponse?>()
    val order: LiveData<OrderGroceriesResponse?> = _order

    // --- Global Product Search ---
    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    private val _searchResults = MutableStateFlow<List<Product>>(emptyList())
    val searchResults = _searchResults.asStateFlow()

    private val _productOutOfStock = MutableStateFlow<Product?>(null)
    val productOutOfStock = _productOutOfStock.asStateFlow()

    /**
     * Random id in 0..999 that tags every funnel event from this instance, so the events of one
     * visit can be grouped.
     */
    private val analyticsEventId = Random.Default.nextInt(0, 1000).toString()
    init {
        // Placeholder category and product with id "unknown", shown until the first load lands;
        // onProductClick and search treat that id as a special case.
        _productGroups.value = listOf(
            ProductCategory(
                id = "unknown",
                name = "Loading...",
                products = listOf(
                    Product(
                        id = "unknown",
                        categoryId = "unknown",
                        price = 0,
                        name = "Loading...",
                        imageResId = R.drawable.vd_photo_48dp
                    )
                )
            )
        )

        runCoroutine {
            // Any config map without "product_max_count" resets the cap to 30. A value that fails
            // toLong throws.
            configRepo.configs.collectLatest { value ->
                maxItemCount = value["product_max_count"]?.toLong() ?: 30L
            }
        }

        runCoroutine {
            // Reloads on every Connected emission, so a reconnect refetches the catalogue. Any
            // other status only shows the connect prompt.
            connectivityService.networkStatus.collectLatest { networkStatus ->
                if (networkStatus == NetworkStatus.Connected) loadProducts() else promptToConnect()
            }
        }

        runCoroutine {
            // The shop's locations are the stored locations that list the shop.
            val shopLocations = shopRepo.getLocations().first().filter { it.shops.contains(args.shopId) }
            _locations.value = shopLocations.map { UiOption(it.location_name, it.location_id) }

            // If the navigation location appears in the list, it is re-selected with its full
            // option, which replaces the label-less default set from the arguments.
            _locations.value.find { it.value == args.locationId }?.let { defaultLocation ->
                onLocationChanged(defaultLocation)
            }
        }
        analyticsEvent.funnelEvent("Groceries", "Grocery Page Visit", analyticsEventId)

    }


    fun onLocationChanged(option: UiOption) = runCoroutine {
        // Copies the wrapper so its other fields stay and only the option changes. The handle then
        // emits the new value through selectedLocation.
        handle[SELECTED_LOCATION] = selectedLocation.value.copy(option = option)
    }

    fun onCategoryChanged(option: String) = runCoroutine {
        handle[SELECTED_CATEGORY] = selectedCategory.value.copy(
            option = UiOption(option)
        )
    }

    fun onProductClick(action: BasketAction, product: Product) {
        runCoroutine {
            // A tap on the placeholder means products have not loaded; the snackbar's action
            // retries loadProducts.
            if (product.categoryId == "unknown" || product.id == "unknown") sendEvent(
                ShowSnackBar(
                    resources.getString(R.string.refresh_groceries),
                    resources.getString(R.string.refresh)
                ) {
                    loadProducts()
                })
            else if (!product.stockAvailable) {
                // Setting a product here opens the out-of-stock dialog, which is closed by
                // onProductOutOfStockDialogDismiss clearing it.
                _productOutOfStock.value = product
            }
            else if (action != BasketAction.DETAILS && (_product.value != null || (product.colors.isEmpty() && product.sizes.isEmpty()))) {
                // BUY needs each offered variant to be chosen: with colours ["red"] and
                // selectedColor null, the call stops after the colour snackbar and leaves the
                // basket as it was.
                if (action == BasketAction.BUY && product.colors.isNotEmpty() && product.selectedColor == null) {
                    sendEvent(ShowSnackBar(resources.getString(R.string.error_color)))
                    return@runCoroutine
                }
                if (action == BasketAction.BUY && product.sizes.isNotEmpty() && product.selectedSize == null) {
                    sendEvent(ShowSnackBar(resources.getString(R.string.error_size)))
                    return@runCoroutine
                }
                // Rebuilds the list immutably, so LiveData emits a new value and basketProducts
                // recomputes. A null list ends the call with no change.
                val updatedGroups = (_productGroups.value ?: return@runCoroutine).map { category ->
                    if (category.id == product.categoryId) {
                        category.copy(
                            products = category.products.map { p ->
                                if (p.id == product.id) {
                                    // The count comes from the stored product, but the colour and
                                    // size come from the tapped product. The result also becomes
                                    // the selected product, so the details screen shows the new
                                    // count.
                                    p.copy(
                                        basketCount = action.updateCount(p.basketCount),
                                        selectedColor = product.selectedColor,
                                        selectedSize = product.selectedSize
                                    ).also { _product.value = it }
                                } else p
                            }
                        )
                    } else category
                }
                _productGroups.value = updatedGroups
                analyticsEvent.funnelEvent("Groceries", "Basket addition ${product.id} ${product.name} ${product.basketCount + 1}", analyticsEventId)
            } else {

                // Remembers the product before navigating, so the details screen and later
                // onProductClick calls see it as selected.
                _product.value = product
                navigateTo(ProductDetailsScreenDestination(shopId, selectedLocation.value.option.value, product))
            }
        }
    }
    fun onProductOutOfStockDialogDismiss(){
          _productOutOfStock.value = null
    }
    /**
     * The query is stored on every call, but results are recomputed only here, so a later
     * catalogue reload does not refresh them until the query changes again.
     */
    fun onQueryChanged(query: String) {
        _searchQuery.value = query
        // One character or none clears the results: "a" gives none, while "ap" matches "Apple" or
        // a category "Apparel", case-insensitively.
        if (query.length < 2) {
            _searchResults.value = emptyList()
            return
        }

        // Flatten all products and filter by query
        val allProducts = _productGroups.value?.flatMap { it.products } ?: emptyList()
        _searchResults.value =
            allProducts.filter {
                (it.id == "unknown" || it.locations.contains(selectedLocation.value.option.value)) && (it.name.contains(query, ignoreCase = true) ||
                        it.categoryName.contains(query, ignoreCase = true))
            }
    }
    fun onToggleColorSelection(color: String, selected: Boolean) {
        // Changes only the selected product, not the category list. The choice reaches the basket
        // when this product is passed back into onProductClick.
        _product.value =
            _product.value?.copy(selectedColor = if (selected) color else null)
    }

    fun onToggleSizeSelection(size: String, selected: Boolean) {
        _product.value =
            _product.value?.copy(selectedSize = if (selected) size else null)
    }

    /**
     * Fetches by the navigation shop id and maps JSON into the UI models. On failure the previous
     * product list stays as it was.
     */
    private fun loadProducts() = runCoroutine {
        uiState = UiState.Loading
        when (val result = repository.getStoreProducts(args.shopId)) {
            is ResultOf.Success ->
                {
                    // postValue delivers the list to observers later on the main thread.
                    _productGroups.postValue(result.value.map { categoryJson ->
                    ProductCategory(
                        id = categoryJson.category_id,
                        name = categoryJson.category_name,
                        imageUrl = categoryJson.image_url,
                        products = categoryJson.products.map { productJson ->
                            Product(
                                id = productJson.product_uuid,
                                categoryId = categoryJson.category_id,
                                categoryName = categoryJson.category_name,
                                name = productJson.product_name,
                                price = productJson.product_price,
                                description = productJson.description_html.ifEmpty { productJson.description.orEmpty().replace(
                                    "\\n", "\n"
                                ) },
                                discountPercent = productJson.discount_percent,

                                imageUrl = productJson.image_url,
                                stockAvailable = productJson.stock_available ?: true,
                                stockAlert = productJson.stock_alert ?: false,
                                shopId = productJson.shop_id.orEmpty(),
                                locations = productJson.locations
                            )
                        }
                    )
                })

                uiState = UiState.Success(ProductsUiState())
            }
            is ResultOf.Failure -> {
                uiState = UiState.Success(ProductsUiState())
                showSnackbar(resources.getString(R.string.error_general))
            }
        }
    }

    fun onNextClick() = runCoroutine {
        // A null or empty basket blocks checkout with a snackbar.
        if (basketProducts.value.isNullOrEmpty()) {
           showSnackbar(resources.getString(R.string.select_groceries))
        } else {
            analyticsEvent.funnelEvent("Groceries", "Advance to basket", analyticsEventId)
            val checkoutArgs =
                CheckoutArgs(selectedLocation.value.option.value, shopId = args.shopId, products = basketProducts.value ?: emptyList(), maxCount = maxItemCount)
            navigateTo(CheckoutScreenDestination(checkoutArgs))
        }
    }

    private fun goToConnectionSettings() = runCoroutine {
        sendEvent(OpenConnectionSettings())
    }

    /**
     * The snackbar's settings action chains to goToConnectionSettings, which emits
     * OpenConnectionSettings.
     */
    private fun promptToConnect() = runCoroutine {
        sendEvent(
            ShowSnackBar(
                resources.getString(R.string.please_connect_to_data),
                resources.getString(R.string.title_settings)
            ) {
                goToConnectionSettings()
            }
        )
    }

    companion object {
        /**
         * Must equal the literal keys given to getStateFlow above, or writes through these
         * constants would not reach the exposed flows.
         */
        const val SELECTED_LOCATION = "SELECTED_LOCATION"
        const val SELECTED_CATEGORY = "SELECTED_CATEGORY"
    }

}
