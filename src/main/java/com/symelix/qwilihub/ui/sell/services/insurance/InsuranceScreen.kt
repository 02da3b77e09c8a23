/*
 * Shows one insurance product and forwards its two actions to InsuranceViewModel. InsuranceScreen
 * collects the view model's config flow, handles its one-off events and listens for the Boolean
 * result coming back from IdScreenDestination. InsuranceDetails only draws what it is given and
 * calls back on taps. A send-link tap goes to the view model, which either routes to
 * authentication or emits a ShareLink event that the screen turns into a system share; a true
 * result from IdScreenDestination repeats the same send-link call.
 */
package com.symelix.qwilihub.ui.sell.services.insurance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.HtmlText
import com.symelix.qwilihub.common.ext.shareLink
import com.symelix.qwilihub.data.remote.json.InsuranceConfig
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.symelix.qwilihub.ui.sell.services.ServiceType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * An insurance product: its title and descriptions from the configuration, a button that shares
 * its link with the customer and one that captures a lead.
 */
@Composable
fun InsuranceScreen(
    viewModel: InsuranceViewModel = hiltViewModel(),
    navArgs: InsuranceScreenArgs,
    drawerState: DrawerState,
    destinationsNavigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
) {
    // Null until a configuration for this route's key arrives and decodes; until then
    // InsuranceDetails shows empty texts.
    val config by viewModel.config.collectAsState()
    // Read here during composition, because the event handler below runs outside it and cannot
    // read composition locals itself.
    val context = LocalContext.current
    // This block acts only on ShareLink; any other event gets no action from it.
    ViewModelEventsEffect(viewModel.eventsFlow, destinationsNavigator) { event ->
        if (event is ShareLink) context.shareLink(event.url)
    }
    // Back from signing in, the link is shared.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.onSendLinkClick()
    }
    // The app bar title comes from the route's service type rather than the config, so it shows
    // even before the config loads.
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { destinationsNavigator.popBackStack() }) },
                title = navArgs.serviceType.title,
            )
        },
    ) { paddingValues ->
        InsuranceDetails(
            Modifier.padding(paddingValues),
            navArgs.serviceType,
            config,
            onSendLink = { viewModel.onSendLinkClick() },
            onCaptureLead = { viewModel.onCaptureLeadClick() },
        )
    }
}

/**
 * A null config leaves the texts empty, while the icon and both buttons still show.
 */
@Composable
fun InsuranceDetails(
    modifier: Modifier,
    type: ServiceType,
    config: InsuranceConfig?,
    onSendLink: () -> Unit,
    onCaptureLead: () -> Unit,
) {
    // The background sits outside the scroll and the padding, so the colour fills the whole area
    // while the 16dp inset scrolls with the content.
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.white_smoke_background))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A zero id names no resource, so the image is skipped rather than loaded.
        if (type.serviceIcon != 0) {
            Image(
                painter = painterResource(type.serviceIcon),
                contentDescription = "",
                modifier = Modifier.size(90.dp).align(Alignment.CenterHorizontally),
            )
        }
        // Title and short description share size 20f, and only their order tells them apart;
        // orEmpty turns a missing config or field into blank text.
        HtmlText(text = config?.title.orEmpty(), textSize = 20f)
        HtmlText(text = config?.short_description.orEmpty(), textSize = 20f)
        // The buttons sit between the short and the full description, so they stay near the top
        // however long the full text is.
        TextButton(onClick = onSendLink, content = sendLinkButtonContent)
        TextButton(onClick = onCaptureLead, content = captureLeadButtonContent)
        // The full description comes last at the smaller size 16f and is the part that usually
        // makes the column scroll.
        HtmlText(text = config?.full_description.orEmpty(), textSize = 16f)
    }
}
