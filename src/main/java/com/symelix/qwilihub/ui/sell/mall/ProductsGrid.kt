/*
 * Builds the shop's product screen from category groups. ProductsScreenContent works out which
 * products to show from the chosen category, location and shop. It draws the location dropdown and
 * the category chips above them and hands the result to ProductGridContent, which draws one card
 * per product. Every tap on a card comes back as a BasketAction paired with its product, and
 * location and category choices leave through their own callbacks. The only state held here is
 * whether the dropdown is open.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.DropdownInputWrapper
import com.symelix.qwilihub.common.compose.NetworkImage
import com.symelix.qwilihub.common.ext.toShortMoneyFormat

/**
 * The products of a list in two columns. A tap on a product asks for its details; its button puts
 * it in the basket, and the counter changes how many are there.
 */
@Composable
fun ProductGridContent(products: List<Product>, onAction: (BasketAction, Product) -> Unit) {
    // Two fixed columns, whatever the screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each card knows only its action; pairing that action with the product here lets one
        // callback serve the whole grid.
        items(products) { product -> ProductCard(product) { onAction(it, product) } }
    }
}

@Composable
private fun ProductCard(product: Product, onAction: (BasketAction) -> Unit) {
    // A tap anywhere on the card that no inner button takes asks for DETAILS.
    Card(modifier = Modifier.fillMaxWidth().clickable { onAction(BasketAction.DETAILS) }) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            NetworkImage(modifier = Modifier.height(96.dp), url = product.imageUrl)
            Text(product.name, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(product.price.toShortMoneyFormat())
            // Out-of-stock products still get the add button or the counter; this label is the
            // only thing that marks them.
            if (!product.stockAvailable) {
                Text(stringResource(R.string.out_of_stock), color = colorResource(R.color.orange_500))
            }
            // A count of zero or less shows the add button, and any positive count shows the
            // counter in its place.
            if (product.basketCount > 0) {
                ItemCounter(product.basketCount, onAction = onAction)
            } else {
                TextButton(onClick = { onAction(BasketAction.BUY) }) { Text(stringResource(R.string.add_to_cart)) }
            }
        }
    }
}

/**
 * The shop's location, its categories as chips, and the products of the chosen category that are
 * sold at the chosen location.
 */
@Composable
fun ProductsScreenContent(
    modifier: Modifier,
    productGroups: List<ProductCategory>,
    shopId: String,
    locations: List<UiOption>,
    selectedLocation: DropdownInputWrapper,
    onLocationChanged: (UiOption, Int) -> Unit,
    selectedCategory: DropdownInputWrapper,
    onCategoryChanged: (String) -> Unit,
    onProductClick: (BasketAction, Product) -> Unit,
) {
    // The localized label for all categories also serves as the value that means no category
    // filter.
    val allCategories = stringResource(R.string.all_categories)
    val category = selectedCategory.option.value
    val locationId = selectedLocation.option.value
    // Filters in three steps: groups by category, then products by location, then products by
    // shop. An empty chosen value, an empty location list or shop id on the product, or the
    // PLACE_HOLDER id lets a product through. Example: with location L1 chosen, a product sold at
    // [L2] is dropped, while one sold at [] or at [L1, L2] stays.
    val products = productGroups
        .filter { category == allCategories || it.name == category }
        .flatMap { it.products }
        .filter { it.id == PLACE_HOLDER || locationId.isEmpty() || it.locations.isEmpty() || it.locations.contains(locationId) }
        .filter { shopId.isEmpty() || it.shopId.isEmpty() || it.shopId == shopId }
    Column(modifier = modifier) {
        if (locations.isNotEmpty()) {
            // Only the dropdown's open state lives here, and it resets when the location row
            // leaves the composition.
            var expanded by remember { mutableStateOf(false) }
            Box {
                TextButton(onClick = { expanded = true }) {
                    // Shows the chosen location's title, or the prompt when no option matches, for
                    // example before any choice is made.
                    Text(locations.firstOrNull { it.value == locationId }?.title ?: stringResource(R.string.choose_location))
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Closes the menu, then reports the picked option together with its position
                    // in locations.
                    locations.forEachIndexed { index, option ->
                        DropdownMenuItem(onClick = {
                            expanded = false
                            onLocationChanged(option, index)
                        }) { Text(option.title) }
                    }
                }
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The all-categories chip always comes first, followed by one chip per group in list
            // order; the chip equal to the chosen category is the one marked.
            items(listOf(allCategories) + productGroups.map { it.name }) { name ->
                FilterChip(
                    selected = name == category,
                    onClick = { onCategoryChanged(name) },
                    label = { Text(name, style = MaterialTheme.typography.body2) }
                )
            }
        }
        // Taps in the grid go straight to onProductClick without any handling here.
        ProductGridContent(products, onProductClick)
    }
}
