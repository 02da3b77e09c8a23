/*
 * Shows a list of marketing campaigns as cards and opens a campaign's details when one is tapped.
 * CampaignsScreen collects the view model's UI state and hands each campaign in it to
 * CampaignCard. A tap on a card calls back into the screen, which navigates to the details
 * destination with that campaign. The back button pops the back stack, and a progress indicator is
 * added while the state reports loading.
 */
package com.symelix.qwilihub.ui.sell.marketing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.NetworkImage
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson
import com.symelix.qwilihub.destinations.CampaignDetailsScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.skydoves.landscapist.ImageOptions

/**
 * Both the card surface and its View button call onClick with the same campaign, so either tap has
 * the same effect; the default no-op callback lets the card be drawn without a handler, as the
 * preview does.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CampaignCard(
    campaign: MarketingCampaignJson,
    onClick: (MarketingCampaignJson) -> Unit = {}
) {
    Card(
        onClick = { onClick(campaign) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp)
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The image gets a fixed 72 by 144 dp box centred vertically, overriding the row's top
            // alignment; ContentScale.Inside only scales an image down to fit, never up.
            NetworkImage(
                modifier = Modifier
                    .size(72.dp, 144.dp)
                    .align(Alignment.CenterVertically),
                url = campaign.image_url,
                options = ImageOptions(contentScale = ContentScale.Inside),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = campaign.title,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                Text(text = campaign.validity_description)
                // The button repeats the card's click action rather than adding a separate one.
                CustomButton(
                    onClick = { onClick(campaign) },
                    Modifier.width(100.dp),
                    buttonLabel = stringResource(id = R.string.view)
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
fun CampaignCardPreview() {
    // Relies on MarketingCampaignJson having defaults for every constructor parameter, since none
    // are passed here.
    CampaignCard(MarketingCampaignJson())
}

@Destination
@Composable
fun CampaignsScreen(
    model: CampaignsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    // Collecting the flow as state makes the screen recompose each time the view model emits a new
    // UI state.
    val uiState by model.uiState.collectAsState()

    Scaffold(
        topBar = {
            AppBar(drawerState = drawerState,
                navigationIcon = { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_promotions
            )
        },
        content = { padding ->
            Surface(
                modifier = Modifier.padding(padding)
            ) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // No key is given, so list items are tracked by position within
                    // uiState.campaigns.
                    items(uiState.campaigns) { campaign ->
                        CampaignCard(
                            campaign = campaign,
                            onClick = { navigator.navigate(CampaignDetailsScreenDestination(it)) }
                        )
                    }
                }
            }
        })

    // The indicator is composed after the Scaffold and in addition to it, so the list stays in
    // place while loading rather than being replaced.
    if (uiState.isLoading)
        ProgressIndicator()
}
