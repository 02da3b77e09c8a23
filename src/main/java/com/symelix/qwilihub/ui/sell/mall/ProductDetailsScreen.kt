/*
 * Draws the model's current product: a scrolling body holds the image, name, price, colour and
 * size chips and the HTML description, and the basket counter and add button stay below it. Chip
 * taps and basket actions all go back to ProductsViewModel, and the screen redraws from its
 * product LiveData. Until that LiveData holds a value, only the top bar is drawn.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.HtmlText
import com.symelix.qwilihub.common.compose.NetworkImage
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.destinations.ProductsScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * One product: photo, price, description, its colours and sizes to choose from, and the basket
 * controls. It shares the products screen's view model, so the basket is the same one.
 */
@Composable
fun ProductDetailsScreen(
    navigator: DestinationsNavigator,
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
) {
    // The products screen below owns the basket; opened on its own, the details keep their own.
    val parentEntry = remember(navBackStackEntry) {
        // getBackStackEntry throws when the route is not on the back stack, so runCatching turns
        // that failure into null. Because remember is keyed on this entry, the lookup runs once
        // per entry.
        runCatching { navController.getBackStackEntry(ProductsScreenDestination.route) }.getOrNull()
    }
    // Scoping hiltViewModel to the products entry returns the instance that screen already holds,
    // not a new one.
    val model: ProductsViewModel = hiltViewModel(parentEntry ?: navBackStackEntry)
    // This is null until the LiveData first emits, so the title falls back to an empty string.
    val product by model.product.observeAsState()
    // Model events are handled with this screen's navigator and snackbar host.
    ViewModelEventsEffect(model.eventsFlow, navigator, snackbarHostState)
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            androidx.compose.material.TopAppBar(
                title = { Text(product?.name.orEmpty()) },
                navigationIcon = { BackButton(onClick = { navigator.popBackStack() }) }
            )
        }
    ) { padding ->
        val current = product ?: return@Scaffold
        // The lambda returned above when product was null, so everything below can use current
        // without checks.
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // weight(1f) gives the scrolling part all the height the bottom controls leave, so the
            // counter and the button stay visible however long the description is.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                NetworkImage(modifier = Modifier.fillMaxWidth().height(200.dp), url = current.imageUrl)
                Text(current.displayText, style = MaterialTheme.typography.h6)
                Text(current.price.toShortMoneyFormat(), fontWeight = FontWeight.Bold)
                // A chip row appears only when the product has options; colours and sizes are maps
                // whose keys become the chip labels.
                if (current.colors.isNotEmpty()) {
                    Text(stringResource(R.string.colour))
                    OptionChips(current.colors.keys.toList(), current.selectedColor) { color, selected ->
                        model.onToggleColorSelection(color, selected)
                    }
                }
                if (current.sizes.isNotEmpty()) {
                    Text(stringResource(R.string.size))
                    OptionChips(current.sizes.keys.toList(), current.selectedSize) { size, selected ->
                        model.onToggleSizeSelection(size, selected)
                    }
                }
                HtmlText(text = current.description)
            }
            // The counter appears only once the product is in the basket, for example with a count
            // of 2. Its actions are sent together with this product to onProductClick.
            if (current.basketCount > 0) {
                ItemCounter(
                    current.basketCount,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onAction = { model.onProductClick(it, current) }
                )
            }
            // The button is shown even when the counter is, so BUY can also be sent for a product
            // that is already in the basket.
            CustomButton(
                onClick = { model.onProductClick(BasketAction.BUY, current) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.add_to_cart)
            )
        }
    }
}

/**
 * Chip row in which at most one option is marked, the one equal to selected. Tapping the marked
 * chip reports (option, false) and tapping any other reports (option, true): with Red selected,
 * Red gives (Red, false) and Blue gives (Blue, true). When selected is null, no chip is marked.
 */
@Composable
private fun OptionChips(options: List<String>, selected: String?, onToggle: (String, Boolean) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(options) { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onToggle(option, option != selected) },
                label = { Text(option) }
            )
        }
    }
}
