/*
 * Drives the basket screen from the products chosen on the previous screen: it keeps them in a
 * state flow, derives the basket total from that flow, and edits the list as the user selects,
 * adds or removes items. onNextClick checks in a fixed order: login, a non-zero total, loaded
 * personal details, wallet balance and delivery details. Depending on which check fails, it sends
 * the user to authentication, to the funds dialog or to the collection point screen before
 * orderGroceries runs. orderGroceries reads the same delivery details and network status, and sets
 * uiState to Loading while the repository call runs. That Loading state is what onNextClick and
 * onDeliveryDetailsConfirmed check to ignore repeat taps.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.ProductRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.CollectionPointScreenDestination
import com.symelix.qwilihub.destinations.DepositTypesScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.OrderDetailsScreenDestination
import com.symelix.qwilihub.destinations.ProductsScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.util.StringUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class BasketViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    userRepo: UserRepository,
    private val repository: ProductRepository,
    private val preferences: Preferences,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val handle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Null until onDeliveryDetailsConfirmed stores a value. While it is null, makePayment stays
     * false, and both onNextClick and orderGroceries go to the collection point screen instead of
     * ordering.
     */
    private val deliveryDetails = MutableStateFlow<DeliveryDetails?>(null)


    /**
     * Starts as Success with a default CheckoutUiState. orderGroceries moves it to Loading and,
     * when the order fails, to Error.
     */
    var uiState: UiState<CheckoutUiState> by mutableStateOf(UiState.Success(CheckoutUiState()))
        private set

    /**
     * Collected eagerly with a null start, so until the repository emits, onNextClick returns
     * without doing anything and makePayment is false.
     */
    val personalDetails: StateFlow<PersonalDetails?> =
        userRepo.personDetails.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _onInsufficientFundsDialog = MutableStateFlow(false)
    val onInsufficientFundsDialog = _onInsufficientFundsDialog.asStateFlow()


    /**
     * Checkout arguments read through the SavedStateHandle; they supply the products, maxCount,
     * locationId and nextDeliveryDate used below.
     */
    private val args: CheckoutArgs = navArgs(BasketScreenArgs::class.java, handle).checkoutArgs

    val nextDeliveryDate = args.nextDeliveryDate

    /**
     * The next delivery date from the products screen, as the notice above the basket.
     */
    val deliveryNotice: StateFlow<String> = MutableStateFlow(
        if (nextDeliveryDate.isBlank()) "" else resources.getString(R.string.next_delivery_date, nextDeliveryDate)
    )

    /**
     * This basket charges no delivery fee and sets no order minimum.
     */
    val configDeliveryFee: StateFlow<Long> = MutableStateFlow(0L)
    val deliveryFee: StateFlow<Long> = MutableStateFlow(0L)
    val orderMinimum: StateFlow<Long> = MutableStateFlow(0L)

    /**
     * A callable function is running, so a second request waits for it.
     */
    private val functionIsProcessing: Boolean
        get() = uiState == UiState.Loading

    /**
     * Seeded from the navigation arguments. require throws IllegalArgumentException during
     * construction when the list is empty, though onProductClick can later remove every item.
     */
    private val _selectedProducts = kotlinx.coroutines.flow.MutableStateFlow(args.products.toList().also {
        require(it.isNotEmpty()) { "No products were selected" }
    })

    val selectedProducts = _selectedProducts.asStateFlow()

    /**
     * Sum of price times basketCount over all products, selected or not; for example, 250 x 2 plus
     * 100 x 1 gives 600.
     */
    val basketTotal: StateFlow<Long> = map(selectedProducts, viewModelScope) { products ->
        products.fold(0L) { total, product ->
            total + (product.price * product.basketCount)
        }
    }
    /**
     * Set from the arguments and not changed in this class.
     */
    private val _productMaxCount = MutableStateFlow(args.maxCount)
    val productMaxCount = _productMaxCount.asStateFlow()

    /**
     * Random id from 0 to 9999, fixed for this view model, used as the label that ties its funnel
     * events together.
     */
    private val analyticsEventId = Random.nextInt(0, 10000).toString()
    /**
     * Created once per view model, so every order attempt from this instance, including a retry
     * after an error, sends the same reference.
     */
    private val transactionReference = "trn_" + StringUtil.getRandomString(12)

    /**
     * Starts as Unknown. orderGroceries refuses to order only on Disconnected, so Unknown still
     * proceeds.
     */
    private val networkStatus =
        connectivityService.networkStatus.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NetworkStatus.Unknown,
        )

    // Payment is possible once the wallet covers the basket and delivery details are set
    val makePayment: Flow<Boolean> =
        combine(personalDetails, basketTotal, deliveryDetails) { details, total, delivery ->
            if (details != null) total <= details.wallet_balance && delivery != null else false
        }

    private fun goBackToProducts() = runCoroutine {
        navigateTo(ProductsScreenDestination())
    }

    private fun navigateToCollectionPoint() = runCoroutine {
        navigateTo(CollectionPointScreenDestination("", args.locationId))
        analyticsEvent.funnelEvent(
            eventCategory = "Groceries",
            eventAction = "Advance to collection point",
            eventLabel = analyticsEventId
        )
    }

    /**
     * Ignored while an order is loading. Otherwise the details are stored before the login check,
     * so they are set even when the user is then sent to authentication.
     */
    fun onDeliveryDetailsConfirmed(deliveryDetails: DeliveryDetails) = runCoroutine {
        if (functionIsProcessing) return@runCoroutine
        this@BasketViewModel.deliveryDetails.value = deliveryDetails
        if (!preferences.isLoggedIn()) return@runCoroutine navigateToAuthentication()
    }

    fun onDepositMoney() = runCoroutine {
        _onInsufficientFundsDialog.value = false
        // popUpTo Home with inclusive false removes the screens above Home but keeps Home under
        // the deposit screen.
        navigateTo(DepositTypesScreenDestination) {
            popUpTo(HomeScreenDestination.route) { inclusive = false }
        }
    }

    fun onInsufficientFundsDialogDismiss() {
        _onInsufficientFundsDialog.value = false
    }

    /**
     * Selects every product, or clears the selection when all are already selected.
     */
    fun onSelectAllClick() {
        // Example: with two products and one selected, all is false, so both become selected;
        // pressing again clears both.
        val selectAll = !_selectedProducts.value.all { it.selected }
        _selectedProducts.value = _selectedProducts.value.map { it.copy(selected = selectAll) }
    }

    fun onExitToWallet() = runCoroutine {
        _onInsufficientFundsDialog.value = false
        navigateTo(HomeScreenDestination())
    }

    fun onNextClick() = runCoroutine {
        if (uiState == UiState.Loading) return@runCoroutine
        if (!preferences.isLoggedIn()) return@runCoroutine navigateToAuthentication()
        // takeIf turns a total of zero into null, which leads to the snackbar whose action returns
        // to the products screen.
        val basketTotal = basketTotal.value.takeIf { it > 0 }
        if (basketTotal != null) {
            val details = personalDetails.value ?: return@runCoroutine
            // Balance is checked before delivery details: with a total of 600 and a balance of
            // 500, the funds dialog shows even if no collection point has been chosen yet.
            when {
                basketTotal > details.wallet_balance -> {
                    _onInsufficientFundsDialog.value = true
                    analyticsEvent.funnelEvent(
                        eventCategory = "Groceries",
                        eventAction = "Insufficient funds",
                        eventLabel = analyticsEventId
                    )
                }

                deliveryDetails.value == null -> navigateToCollectionPoint()
                else -> orderGroceries()
            }
        } else sendEvent(
            ShowSnackBar(
                message = resources.getString(R.string.select_groceries),
                actionLabel = resources.getString(R.string.go_back)
            ) { goBackToProducts() }
        )
    }

    fun onProductClick(action: BasketAction, product: Product) {
        runCoroutine {
            val products = mutableListOf<Product>()
            // Rebuilds the list so the flow emits a new value. Only the product with the matching
            // id changes: TOGGLE_SELECTION flips its selected flag, and any other action goes
            // through getCount.
            _selectedProducts.value.forEach { basketProduct ->
                if (basketProduct.id == product.id && action == BasketAction.TOGGLE_SELECTION) {
                    products.add(basketProduct.copy(selected = !basketProduct.selected))
                } else if (basketProduct.id == product.id) {
                    val count = getCount(basketProduct.basketCount, action)
                    // A count of zero drops the product from the basket, as with DECREMENT on a
                    // count of 1, or DELETE.
                    if (count != 0) {
                        products.add(basketProduct.copy(basketCount = count))
                    }
                } else products.add(basketProduct)
            }
            _selectedProducts.value = products
            analyticsEvent.funnelEvent(
                eventCategory = "Groceries",
                eventAction = "Basket addition ${product.id} ${product.name} ${product.basketCount + 1}",
                eventLabel = analyticsEventId
            )
        }
    }

    /**
     * BUY resets the count to 1 whatever it was, INCREMENT and DECREMENT move it by one, DELETE
     * gives 0, and any other action keeps the count.
     */
    private fun getCount(count: Int, action: BasketAction) = when (action) {

        BasketAction.BUY -> 1

        BasketAction.INCREMENT -> count + 1

        BasketAction.DECREMENT -> count - 1

        BasketAction.DELETE -> 0

        else -> count

    }


    fun orderGroceries() = runCoroutine {
        // Sends every product in the basket with its count, whether or not its selected flag is
        // set.
        val products = selectedProducts.value.map { product ->
            mapOf("product_uuid" to product.id, "basket_count" to product.basketCount)
        }
        val deliveryDetails = deliveryDetails.value ?: run {
            navigateToCollectionPoint()
            return@runCoroutine
        }
        // This check runs before uiState becomes Loading, so an offline attempt leaves the screen
        // usable.
        if (networkStatus.value == NetworkStatus.Disconnected) return@runCoroutine showSnackbar(resources.getString(R.string.please_connect_to_data))
        uiState = UiState.Loading
        when (val result = repository.orderProducts(products, deliveryDetails, transactionReference)) {
            is ResultOf.Success -> {
                if (result.value.success) {
                    // Popping up to the products route inclusively removes the products and basket
                    // screens from the back stack, so going back from order details does not
                    // return to the paid basket.
                    navigateTo(OrderDetailsScreenDestination(result.value)) {
                        popUpTo(ProductsScreenDestination.route) { inclusive = true }
                    }
                    analyticsEvent.funnelEvent(
                        eventCategory = "Groceries",
                        eventAction = "Order completed",
                        eventLabel = transactionReference
                    )
                    // The action text carries the number of distinct products, not the summed
                    // counts.
                    analyticsEvent.conversionEvent(
                        eventCategory = "grocery_purchase",
                        eventAction = "items purchase:  ${products.size}",
                        eventLabel = transactionReference
                    )
                } else {
                    // A blank error message falls back to the general error.
                    uiState = UiState.Error(result.value.error.ifBlank { resources.getString(R.string.error_general) })
                }
            }

            is ResultOf.Failure -> {
                result.throwable
                // Any repository failure shows the general error message.
                uiState = UiState.Error(resources.getString(R.string.error_general))
            }
        }
    }
}
