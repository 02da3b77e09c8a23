/*
 * Shows an HTML description, passed in through navigation arguments, under an app bar with a back
 * button, above a full-width confirmation button. The back button and the confirmation button both
 * pop the back stack, so leaving the screen works the same either way. The body is a separate
 * composable that takes plain parameters, so it can be previewed without a navigator or drawer
 * state.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.navigation.appbar.BackButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.HtmlText
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun CollectionPointsInfoScreen(
    navArgs: CollectionPointsInfoScreenArgs,
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    // The content gets the Scaffold's inner padding so it starts below the top bar instead of
    // under it.
    Scaffold(topBar = {
        AppBar(
            drawerState, navigationIcon = {
                BackButton {
                    navigator.popBackStack()
                }
            }, title = R.string.title_collection_points_info
        )
    }) { innerPadding ->
        CollectionPointsInfoScreenContent(
            infoMessage = navArgs.descriptionHtml,
            modifier = Modifier.padding(innerPadding),
            onClick = { navigator.popBackStack() }
        )
    }
}

@Composable
fun CollectionPointsInfoScreenContent(
    infoMessage: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        // Weight 1f gives this column only the height left after the button, so long HTML scrolls
        // here and the button stays pinned at the bottom instead of being pushed off screen.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
        ) {
            HtmlText(infoMessage)
        }
        CustomButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            buttonLabel = stringResource(R.string.got_it).uppercase()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CollectionPointsInfoScreenContentPreview() {
    // Sample HTML with bold headings and line breaks checks how formatted text renders in the
    // preview.
    CollectionPointsInfoScreenContent(
        infoMessage = "<p><b>QUICK</b><br/><br/>Sample Market Delivery Days are Tuesday, Thursday and Friday. Cut-off time is 07:59am on delivery days.<br/>Fashion Boutique Delivery Days are Fridays and deliveries may take up to 10 working days.<br/><br/>Orders will be ready to collect on these specific days.<br/><br/><b>CONVENIENT</b><br/><br/>The collection point will contact you once your order is ready for collection.</p>"
    )
}
