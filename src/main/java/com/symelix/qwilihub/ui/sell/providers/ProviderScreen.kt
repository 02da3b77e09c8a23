/*
 * Shows one provider: its name in the top bar, then its logo, description, summary and a
 * two-column grid of service cards. ProviderScreen collects the nullable provider from
 * ProviderViewModel and hands it to ProviderContent. ProviderContent holds no state and reports a
 * tapped card's ServiceJson through the callback to onItemClick. Prices on the cards are converted
 * to a whole number of hundredths before formatting.
 */
package com.symelix.qwilihub.ui.sell.providers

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
import androidx.compose.material.MaterialTheme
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
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.math.roundToLong

/**
 * A provider's page: its logo and texts from the configuration and a grid of its services.
 */
@Composable
fun ProviderScreen(
    viewModel: ProviderViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Null until the provider is known, and while it is null the title falls back to an empty
    // string through orEmpty.
    val provider by viewModel.provider.collectAsState()
    ViewModelEventsEffect(viewModel.eventsFlow, navigator)
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = provider?.name.orEmpty(),
            )
        },
    ) { paddingValues ->
        ProviderContent(Modifier.padding(paddingValues), provider, viewModel::onItemClick)
    }
}

/**
 * Stateless body of the provider page, so it can be drawn with any provider and click handler. A
 * null provider leaves only the padded background column.
 */
@Composable
fun ProviderContent(modifier: Modifier, provider: ProviderJson?, onServiceClick: (ServiceJson) -> Unit) {
    Column(
        modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_smoke_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Nothing is drawn until the provider is found in the configuration.
        if (provider == null) return@Column
        NetworkImage(modifier = Modifier.size(72.dp), url = provider.logo_url)
        Text(provider.description, textAlign = TextAlign.Center, style = MaterialTheme.typography.h5)
        Text(provider.summary, textAlign = TextAlign.Center, style = MaterialTheme.typography.subtitle1)
        // The grid sits below the texts in the same Column and fills what is left of it. It
        // scrolls on its own and composes only the visible cards.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // No item key is given, so cards are tracked by position. Each click lambda captures
            // its own service.
            items(provider.services) { service ->
                ServiceItem(service) { onServiceClick(service) }
            }
        }
    }
}

/**
 * The clickable Card overload that takes onClick is marked experimental in Material, hence the
 * opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ServiceItem(service: ServiceJson, onClick: () -> Unit) {
    // The card fills its grid cell's width, so both columns line up evenly.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            NetworkImage(modifier = Modifier.size(56.dp), url = service.image_url)
            Text(service.name, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // The price Double is multiplied by 100 and rounded to a Long before formatting. For
            // example, 0.125 gives 12.5, which roundToLong rounds up to 13.
            Text((service.price * 100).roundToLong().toShortMoneyFormat())
        }
    }
}
