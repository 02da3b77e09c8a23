/*
 * Shows the available service types as a tappable grid and opens the screen that matches the
 * tapped type. ServiceTypesScreen reads the view model's plan types as Compose state and places
 * the content in a Scaffold whose app bar back button pops the back stack. It passes down a click
 * handler that branches on the item's type id. ServiceTypesScreenContent holds no state of its
 * own: it draws a header image, a prompt and a three-column grid, and reports each tap through
 * that handler.
 */
package com.symelix.qwilihub.ui.sell.services

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.OptionCard
import com.symelix.qwilihub.destinations.InsuranceScreenDestination
import com.symelix.qwilihub.destinations.ServiceDetailsScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ServiceTypesScreen(
    model: ServiceTypesViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    // collectAsState is called without an initial value, so planTypes must be a StateFlow; each
    // new list it emits recomposes the screen, and planTypes.value below is always the latest one.
    val planTypes = model.planTypes.collectAsState()

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                navigationIcon = {
                    BackButton { navigator.popBackStack() }
                },
                title = R.string.title_service
            )
        }
    ) {
        // Applying the Scaffold's inner padding keeps the content from being drawn underneath the
        // top bar.
        ServiceTypesScreenContent(
            modifier = Modifier.padding(it),
            list = planTypes.value,
        ) { serviceType ->
            when (serviceType.typeId) {
                ServiceTypeId.EASI_FLEX -> navigator.navigate(
                    ServiceDetailsScreenDestination(
                        serviceType = serviceType
                    )
                )
                // Both insurance types open the same InsuranceScreen and differ only in the
                // configKey string sent along with the tapped item.
                ServiceTypeId.CAR_INSURANCE -> navigator.navigate(
                    InsuranceScreenDestination(
                        configKey = "pineapple_car_insurance",
                        serviceType = serviceType
                    )
                )
                ServiceTypeId.FUNERAL_COVER -> navigator.navigate(
                    InsuranceScreenDestination(
                        configKey = "old_mutual_funeral_cover",
                        serviceType = serviceType
                    )
                )
            }
        }
    }
}

@Composable
fun ServiceTypesScreenContent(
    modifier: Modifier = Modifier,
    list: List<ServiceType> = emptyList(),
    onItemClick: (ServiceType) -> Unit = remember { { } }
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_smoke_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // An empty contentDescription marks the image as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(id = R.drawable.vd_umbrella),
            contentDescription = "",
            modifier = Modifier.size(70.dp)
        )

        Text(
            text = stringResource(R.string.service_type_prompt),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center
        )

        // The grid takes the space left below the header and always uses three columns, so seven
        // items form rows of 3, 3 and 1.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Every cell reports the same null content type, so all cells can reuse each other's
            // compositions. No key is given, so items are tracked by position. requiredHeight
            // fixes each card at 104 dp whatever the grid's constraints allow.
            items(list, contentType = { null }) { serviceType ->
                OptionCard(
                    title = serviceType.title,
                    modifier = Modifier.requiredHeight(104.dp),
                    imageRes = serviceType.serviceIcon,
                    onClick = { onItemClick(serviceType) }
                )
            }
        }
    }
}
