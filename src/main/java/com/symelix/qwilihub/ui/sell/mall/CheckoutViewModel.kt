/*
 * Runs a grocery checkout screen: it holds the basket passed in through saved-state arguments,
 * lets the user change counts and selection, works out the delivery fee and notice text, and
 * places the order. Every product edit replaces the whole list in _selectedProducts, which feeds
 * basketTotal. A collector in init then recomputes the notice and the fee on each total change.
 * onNextClick allows an order only when the user is authenticated, the total is positive, the
 * wallet covers it and delivery details are stored; orderGroceries then sends the basket with the
 * current deliveryFee. Until onDeliveryDetailsConfirmed stores details, the order type is null and
 * the computed fee stays 0.
 */
package com.symelix.qwilihub.ui.sell.mall

import analytics.AnalyticsTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import core.ActivationOwner
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.CoroutineScopeHolder
import app.events2.Failure
import core.ResourceSource
import app.events2.Success
import app.address.DeliveryDetails
import formatting.formatRand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.navigation2.AppScreen
import app.navigation2.HomeRoute
import app.navigation2.OrderDetailsDestination
import app.navigation2.OrderTypeConfirmationDestination
import app.navigation2.OrderTypeRoute
import app.navigation2.ProductsRoute
import network.Connected
import network.Disconnected
import app.coroutines3.NetworkStatusSource
import okhttp3.internal.toLongOrDefault
import orders.OrderType
import app.repository.ConfigRepository
import repository.GroceryOrdering
import com.symelix.qwilihub.data.repo.ShopRepository
import app.repository.UserRepository
import app.ui.compose.ErrorState
import state.LoadState
import app.ui.compose.PurchaseUiState
import app.ui.compose.SuccessState
import timber.log.Timber
import app.tracking.TikTokEventTracker
import util.randomString
import kotlin.random.Random

/**
 * Construction throws IllegalArgumentException when the arguments read from handle contain no
 * products, so the screen can never hold an empty starting basket.
 */
class CheckoutViewModel(
    private val resources: ResourceSource,
    userRepo: UserRepository,
    private val repository: GroceryOrdering,
    private val shopRepo: ShopRepository,
    private val configRepo: ConfigRepository,
    private val preferences: ActivationOwner,
    private val analyticsEvent: AnalyticsTracker,
    private val appEventsLogger: TikTokEventTracker,
    private val connectivityService: NetworkStatusSource,
    private val handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Starts as a success state with a default CheckoutUiState. It becomes LoadState while an
     * order request runs and ErrorState when ordering fails; onNextClick ignores taps while it is
     * LoadState.
     */
    var uiState: PurchaseUiState by mutableStateOf<PurchaseUiState>(SuccessState(CheckoutUiState()))
        private set

    /**
     * Shared eagerly so that onNextClick can read wallet_balance from .value. While it is still
     * null, onNextClick does nothing once the total check passes.
     */
    val personalDetails: StateFlow<PersonalDetails?> = userRepo.personalDetailsFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    /**
     * onNextClick sets this when the total exceeds the wallet balance; both dialog actions clear
     * it before navigating.
     */
    private val _onInsufficientFundsDialog = MutableStateFlow(false)
    val onInsufficientFundsDialog = _onInsufficientFundsDialog.asStateFlow()

    private val args: CheckoutArgs =
        android.support.v4.media.session.a.A(BasketScreenArgs::class.java, handle).checkoutArgs
    /**
     * Stays empty until the fetch in init succeeds. An empty value leaves the date text out of the
     * notices, except the collection notice, which receives it as it is.
     */
    private var nextDeliveryDate = ""

    /**
     * Fee read from remote config. deliveryFee below is the amount actually charged, and it is
     * either 0 or this value, depending on the order type and the minimum.
     */
    private val _configDeliveryFee = MutableStateFlow<Long>(0)
    val configDeliveryFee = _configDeliveryFee.asStateFlow()
    private val _deliveryFee = MutableStateFlow<Long>(0)
    val deliveryFee = _deliveryFee.asStateFlow()

    /**
     * Amounts are cents, matching the config keys. The config collector in init replaces this
     * starting value.
     */
    private val _orderMinimum = MutableStateFlow(50000L) // 500.00
    val orderMinimum = _orderMinimum.asStateFlow()

    /**
     * The arguments are copied into a list. Each edit assigns a new list, and StateFlow emits only
     * when the new list is not equal to the old one.
     */
    private val _selectedProducts =
        MutableStateFlow(args.products.let { if (it.isEmpty()) throw IllegalArgumentException("No products were selected") else it.toList() })
    val selectedProducts = _selectedProducts.asStateFlow()

    // Sum of price times basket count over the selected products
    val basketTotal = map(selectedProducts, viewModelScope) { products ->
        products.filter { it.selected }.sumOf { it.price * it.basketCount }
    }

    private val _productMaxCount = MutableStateFlow(args.maxCount)
    val productMaxCount = _productMaxCount.asStateFlow()

    /**
     * Random id that groups this session's basket analytics events; order completion events use
     * transactionReference instead.
     */
    private val analyticsEventId: String = Random.nextInt(0, 10_000).toString()

    private fun goBackToProducts() = runCoroutine {
        navigateTo(ProductsRoute())
    }

    /**
     * Fixed for the lifetime of the ViewModel, so a retry of orderGroceries after an error sends
     * the same reference.
     */
    private val transactionReference = "trn_${12.randomString()}"
    /**
     * Treated as Connected until the source emits its first value.
     */
    private val networkStatus = connectivityService.networkState.stateIn(
        viewModelScope, SharingStarted.Eagerly, Connected
    )

    /**
     * Initial notice for no chosen order type, built with the starting minimum and an empty date;
     * updateDeliveryNotices replaces it.
     */
    private val _deliveryNotice = MutableStateFlow(
        resources.getStringFormatted(
            R.string.collection_or_delivery_free,
            _orderMinimum.value.formatRand(),
            ""
        )
    )
    val deliveryNotice = _deliveryNotice.asStateFlow()

    /**
     * Recomputed only when personal details or the basket total emit. Storing delivery details on
     * their own produces no new value.
     */
    val makePayment: Flow<Boolean> =
        combine(personalDetails, basketTotal) { personalDetails, basketTotal ->
            personalDetails?.let {
                basketTotal <= it.wallet_balance && deliveryDetails != null
            } ?: false
        }

    private var deliveryDetails: DeliveryDetails? = null


    init {
        runCoroutine {
            // A missing key falls back to the default string, and a non-numeric value becomes 0.
            // The notice and fee are not refreshed here; they take the new values on the next
            // total change or confirmation.
            configRepo.observeConfigurations().collectLatest { configs ->
                _configDeliveryFee.value =
                    configs.getOrDefault("mall_delivery_fee_cents", "5000").toLongOrDefault(0)

                _orderMinimum.value =
                    configs.getOrDefault("mall_delivery_minimum_cents", "50000").toLongOrDefault(0)
            }
        }

        runCoroutine {
            // Any result other than Success leaves nextDeliveryDate empty.
            when (val response = shopRepo.fetchNextDeliveryDate(args.locationId)) {
                is Success -> {
                    nextDeliveryDate = with(response.value.data) {
                        if (this == null) null else {
                            when {
                                // Joins the day name and the date with ", " when a date exists.
                                // Example: day "D" with a blank date gives "D", and a blank day
                                // with date "X" gives ", X". When both are blank the value is
                                // null, which becomes "".
                                !dayFullName.isBlank() || !deliveryDate.isBlank() ->
                                    dayFullName + if (deliveryDate.isBlank()) "" else ", $deliveryDate"

                                else -> null
                            }
                        }
                    } ?: ""

                    // Uses the order type of the stored details, or null if nothing has been
                    // confirmed yet.
                    updateDeliveryNotices(deliveryDetails?.orderType)
                }

                else -> {
                    // do nothing
                }
            }
        }

        runCoroutine {
            // The total's current value is collected at once, so this runs at start and again
            // after every change to the total.
            basketTotal.collectLatest {
                updateDeliveryNotices(deliveryDetails?.orderType)
            }
        }
    }

    /**
     * BUY resets the count to 1 whatever it was before. DECREMENT from 1 gives 0, which
     * onProductClick treats as removal. TOGGLE_SELECTION is handled by the caller and falls to the
     * branch that keeps the count.
     */
    private fun getCount(action: BasketAction, currentCount: Int) = when (action) {
        BasketAction.BUY -> 1
        BasketAction.INCREMENT -> currentCount + 1
        BasketAction.DECREMENT -> currentCount - 1
        BasketAction.DELETE -> 0
        else -> currentCount
    }

    fun onProductClick(
        action: BasketAction, product: Product
    ) {
        runCoroutine {
            // Rebuilds the list in its original order, changing only entries whose id matches the
            // clicked product.
            _selectedProducts.value = mutableListOf<Product>().apply {
                _selectedProducts.value.forEach {
                    if (it.id != product.id) add(it) else {
                        when (action) {
                            BasketAction.TOGGLE_SELECTION -> {
                                add(it.copy(selected = !it.selected))
                            }

                            // A count of zero removes the product from the basket
                            else -> getCount(action, it.basketCount).let { basketCount ->
                                if (basketCount != 0) {
                                    add(it.copy(basketCount = basketCount))
                                }
                            }
                        }
                    }
                }
            }

            // Logged for every action, including toggles, decrements and deletes.
            analyticsEvent.logGroceryAction(
                "Groceries",
                "Basket addition ${product.id} ${product.name} ${product.basketCount + 1}",
                analyticsEventId
            )
        }
    }

    /**
     * Flips each product on its own instead of setting one shared state, so a mixed selection
     * stays mixed with every flag inverted.
     */
    fun onSelectAllClick() {
        runCoroutine {
            _selectedProducts.value = mutableListOf<Product>().apply {
                _selectedProducts.value.forEach {
                    add(it.copy(selected = !it.selected))
                }
            }
        }
    }

    fun orderGroceries() = runCoroutine {
        // Only selected products are sent; a missing colour or size is sent as an empty string.
        val basket: List<Map<String, Any>> = selectedProducts.value.filter { it.selected }.map {
            mapOf(
                "product_uuid" to it.id,
                "basket_count" to it.basketCount,
                "product_color" to (it.selectedColor ?: ""),
                "product_size" to (it.selectedSize ?: ""),
            )
        }

        // Without stored delivery details no request is made, and the user is sent to the
        // order-type screen instead.
        deliveryDetails?.let {
            if (networkStatus.value == Disconnected) {
                showSnackbar(resources.getString(R.string.please_connect_to_data))
            } else {
                // Set before the request. The success path navigates away without resetting it.
                uiState = LoadState
                when (val response = repository.orderGroceries(
                    basket,
                    it,
                    transactionReference,
                    deliveryFee.value
                )) {
                    is Success -> {
                        with(response.value) {
                            // If the response reports no success, the server's error text is shown
                            // when it is non-blank, otherwise the general error.
                            if (success) {
                                // popUpTo ProductsRoute with inclusive removes the product list
                                // and everything above it from the back stack, so going back from
                                // order details skips checkout.
                                navigateTo(
                                    OrderDetailsDestination(
                                        it.orderType.name, this
                                    )
                                ) {
                                    popUpTo(ProductsRoute) {
                                        inclusive = true
                                    }
                                }
                                analyticsEvent.logGroceryAction(
                                    "Groceries", "Order completed", transactionReference
                                )
                                analyticsEvent.logEvent(
                                    "grocery_purchase", "items purchase:  ${basket.size}",
                                    transactionReference
                                )
                                appEventsLogger.trackPurchase("GroceryPurchase")
                            } else uiState =
                                ErrorState(if (error.isNotBlank()) error else resources.getString(R.string.error_general))
                        }
                    }

                    is Failure -> {
                        Timber.e(response.error)
                        uiState =
                            ErrorState(resources.getString(R.string.error_general))
                    }

                    else -> {
                        uiState =
                            ErrorState(resources.getString(R.string.error_general))
                    }
                }
            }
        } ?: navigateToCollectionPoint()
    }

    /**
     * Only opens the confirmation screen; the details are stored later, by
     * onDeliveryDetailsConfirmed.
     */
    fun onDeliveryDetailsSelected(deliveryDetails: DeliveryDetails) = runCoroutine {
        navigateTo(
            OrderTypeConfirmationDestination(deliveryDetails = deliveryDetails)
        )
    }

    fun onDeliveryDetailsConfirmed(deliveryDetails: DeliveryDetails) = runCoroutine {

        // Returns early while functionIsProcessing is true, leaving the stored details and notices
        // unchanged.
        if (functionIsProcessing) return@runCoroutine

        // Sets the notice and the fee for the new order type before the details are stored.
        updateDeliveryNotices(deliveryDetails.orderType)

        this@CheckoutViewModel.deliveryDetails = deliveryDetails
        // The details stay stored even when the user is sent to authenticate.
        if (!preferences.isAuthenticated()) navigateToAuthentication()
    }

    fun onExitToWallet() = runCoroutine {
        _onInsufficientFundsDialog.value = false
        navigateTo(HomeRoute())
    }

    fun onDepositMoney() = runCoroutine {
        _onInsufficientFundsDialog.value = false
        // popUpTo HomeRoute without inclusive keeps home beneath the deposit screen.
        navigateTo(AppScreen.DepositTypes) {
            popUpTo(HomeRoute) {
                inclusive = false
            }
        }
    }

    /**
     * Example with a minimum of 50000: a DELIVERY basket of 30000 shows 20000 more needed and
     * charges the config fee, while 50000 or more is free. COLLECTION and no order type always
     * charge 0.
     */
    private fun updateDeliveryNotices(orderType: OrderType?) {
        println("Basket: ${basketTotal.value.formatRand()}")
        when (orderType) {
            OrderType.DELIVERY -> {
                if (basketTotal.value >= orderMinimum.value) {
                    val date =
                        if (nextDeliveryDate.isBlank()) "" else resources.getStringFormatted(
                            R.string.next_delivery_date, nextDeliveryDate
                        )
                    _deliveryNotice.value =
                        resources.getStringFormatted(R.string.delivery_qualifies_free_by_date, date)
                    _deliveryFee.value = 0
                } else {
                    val date =
                        if (nextDeliveryDate.isBlank()) "" else resources.getStringFormatted(
                            R.string.next_delivery_date, nextDeliveryDate
                        )
                    val moreForFree = (orderMinimum.value - basketTotal.value).formatRand()
                    _deliveryNotice.value =
                        resources.getStringFormatted(
                            R.string.delivery_more_for_free_by_date,
                            moreForFree,
                            date
                        )
                    _deliveryFee.value = configDeliveryFee.value
                }
            }

            OrderType.COLLECTION -> {
                _deliveryNotice.value = resources.getStringFormatted(
                    R.string.collect_it_by_date, nextDeliveryDate
                )
                _deliveryFee.value = 0
            }

            else -> {
                val minOrderFormatted = _orderMinimum.value.formatRand()
                val date =
                    if (nextDeliveryDate.isBlank()) "" else resources.getStringFormatted(
                        R.string.next_delivery_date, nextDeliveryDate
                    )
                _deliveryNotice.value = resources.getStringFormatted(
                    R.string.collection_or_delivery_free, minOrderFormatted, date
                )
                _deliveryFee.value = 0
            }
        }
    }

    fun onNextClick() = runCoroutine {

        // Ignores taps while an order request is in flight.
        if (uiState == LoadState) return@runCoroutine

        if (!preferences.isAuthenticated()) {
            navigateToAuthentication()
            return@runCoroutine
        } else {
            basketTotal.value.let { basketTotal ->
                if (basketTotal <= 0) {
                    // Sends a prompt to select groceries whose action returns to the product list.
                    sendEvent(
                        CoroutineScopeHolder(
                            4,
                            resources.getString(R.string.select_groceries),
                            resources.getString(R.string.go_back),
                            {
                                goBackToProducts()
                            })
                    )
                } else {
                    // When personal details have not loaded, nothing happens.
                    personalDetails.value?.let {
                        when {
                            // Checks funds first, then delivery details, and only then places the
                            // order.
                            basketTotal > it.wallet_balance -> {
                                _onInsufficientFundsDialog.value = true
                                analyticsEvent.logGroceryAction(
                                    "Groceries", "Insufficient funds", analyticsEventId
                                )
                            }

                            deliveryDetails == null -> navigateToCollectionPoint()

                            else -> {
                                orderGroceries()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the analytics event after requesting navigation to the order-type screen for this
     * location and shop.
     */
    private fun navigateToCollectionPoint() = runCoroutine {
        navigateTo(
            OrderTypeRoute(
                locationId = args.locationId,
                shopId = args.shopId
            )
        )
        analyticsEvent.logGroceryAction(
            "Groceries",
            "Advance to collection point",
            analyticsEventId
        )
    }
}
