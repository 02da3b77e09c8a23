/*
 * Shows how a customer orders one service and how it is paid. The page has the description, an
 * order prompt, a share button for the service's order_link, a payment prompt and a Continue
 * button at the bottom. ServiceOrderScreen owns the view model and the Context and turns them into
 * two callbacks, while ServiceOrderContent receives only the ServiceJson and those callbacks.
 * Continue is handed to ServiceOrderViewModel.onContinueClick.
 */
package com.symelix.qwilihub.ui.sell.providers.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.ext.shareLink
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * A provider's service: how the customer orders it (a link the agent shares) and how it is paid.
 */
@Composable
fun ServiceOrderScreen(
    viewModel: ServiceOrderViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Used without null checks below, so the view model's flow must always hold a ServiceJson.
    val service by viewModel.service.collectAsState()
    val context = LocalContext.current
    ViewModelEventsEffect(viewModel.eventsFlow, navigator)
    // The share callback reads service through the State delegate when clicked, so it always
    // shares the link of the latest collected service.
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = service.name,
            )
        },
    ) { paddingValues ->
        ServiceOrderContent(
            modifier = Modifier.padding(paddingValues),
            service = service,
            onShareLink = { context.shareLink(service.order_link) },
            onContinue = { viewModel.onContinueClick() }
        )
    }
}

/**
 * Stateless layout of the order page; the caller supplies every value and action.
 */
@Composable
internal fun ServiceOrderContent(
    modifier: Modifier,
    service: ServiceJson,
    onShareLink: () -> Unit,
    onContinue: () -> Unit,
) {
    // Created once and kept across recompositions by remember; the share button draws its label
    // through it.
    val shareLinkButtonContent = remember { ShareLinkButtonContent() }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white_smoke_background))
            .padding(16.dp)
    ) {
        // weight(1f) gives this column all the height the Continue button leaves, which keeps the
        // button pinned to the bottom.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(text = service.description, style = MaterialTheme.typography.h6)
            Text(
                text = service.order_prompt,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
            // The click goes straight to onShareLink, and what the button shows comes only from
            // shareLinkButtonContent.
            TextButton(onClick = onShareLink) { with(shareLinkButtonContent) { invoke() } }
            Text(
                text = service.payment_prompt,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
        }
        // Spans the full width below the weighted column.
        CustomButton(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            buttonLabel = stringResource(id = R.string.text_continue)
        )
    }
}
