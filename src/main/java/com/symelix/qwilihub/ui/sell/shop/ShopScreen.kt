/*
 * Shows the shops held by ShopViewModel in a two-column grid and passes each tap back to it. The
 * screen collects the view model's shop list and its event flow, so anything a tap leads to is
 * carried out by the view model through the shared events effect rather than here. ShopItem only
 * draws one card with the shop's image and name.
 */
package com.symelix.qwilihub.ui.sell.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.NetworkImage
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The shops of the chosen location; a tap opens the shop's products, or the stamps vouchers.
 */
@Composable
fun ShopScreen(
    viewModel: ShopViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Recollected on every emission; an empty list leaves an empty grid under the app bar.
    val shops by viewModel.shops.collectAsState()
    // Hands the view model's events to the navigator, the only way those events can change screens
    // from here.
    ViewModelEventsEffect(viewModel.eventsFlow, navigator)
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_shops,
            )
        },
    ) { paddingValues ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.white_smoke_background)),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so items are identified by position, and a reordered list reuses
            // cards by index.
            items(shops) { shop -> ShopItem(shop) { viewModel.onShopClick(shop) } }
        }
    }
}

/**
 * Card with an onClick parameter is experimental in this Material library, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ShopItem(shop: ShopInfo, onClick: () -> Unit) {
    // The whole card is the tap target, and fillMaxWidth makes it span its grid cell.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A fixed 72dp box keeps every image the same size whatever the source dimensions.
            NetworkImage(modifier = Modifier.size(72.dp), url = shop.image_url)
            // Centred so that names wrapping onto several lines stay under the image.
            Text(shop.shop_name, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
}
