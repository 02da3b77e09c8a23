/*
 * Shows the details of one service type and lets the user go on to its leads. ServiceDetailsScreen
 * gets the service type from a Hilt-provided view model. It builds a top bar whose back icon pops
 * the back stack, then hands the type and a navigation callback to ServiceDetailsScreenContent.
 * That content stacks the provider icon, provider name, subtitle and description in a scrollable
 * area above a Next button that stays in place.
 */
package com.symelix.qwilihub.ui.sell.services.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.destinations.LeadsScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackNavigationIcon
import com.symelix.qwilihub.ui.sell.services.ServiceType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The one model.serviceType value sets the bar title, fills the content and becomes the
 * LeadsScreenDestination argument, so all three always show the same type.
 */
@Composable
fun ServiceDetailsScreen(
    model: ServiceDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    // The content lambda's argument is the Scaffold's inner padding, and applying it to the
    // content keeps it clear of the top bar.
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                navigationIcon = { BackNavigationIcon { navigator.popBackStack() } },
                title = model.serviceType.title
            )
        },
        content = {
            ServiceDetailsScreenContent(
                modifier = Modifier.padding(it),
                serviceType = model.serviceType,
                onNext = {
                    navigator.navigate(LeadsScreenDestination(model.serviceType))
                }
            )
        }
    )
}

/**
 * Takes no view model or navigator, so it can be rendered from a ServiceType alone; if onNext is
 * left out, the button does nothing.
 */
@Composable
fun ServiceDetailsScreenContent(
    modifier: Modifier = Modifier,
    serviceType: ServiceType,
    onNext: () -> Unit = { }
) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberScrollState()
    val theme = MaterialTheme.typography

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white_smoke_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the button leaves, so long text scrolls
        // while the button stays at the bottom; padding comes before verticalScroll, so the 16dp
        // gap sits outside the scrolled area.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 16.dp)
                .verticalScroll(state),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Centered on its own although the column aligns children to the start.
            Image(
                painter = painterResource(serviceType.providerIcon),
                contentDescription = "",
                modifier = Modifier
                    .height(70.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = serviceType.provider,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = theme.h6
            )
            // This top padding adds to the 16dp spacedBy gap, giving 32dp above the subtitle.
            Text(
                text = serviceType.subtitle,
                modifier = Modifier.padding(top = 16.dp),
                style = theme.h5
            )
            Text(
                text = serviceType.description,
                style = theme.body1
            )
        }
        // Sits outside the scrolled column, so it never scrolls out of view.
        CustomButton(
            onClick = onNext,
            modifier = Modifier.fillMaxWidth(),
            buttonLabel = stringResource(id = R.string.next)
        )
    }
}
