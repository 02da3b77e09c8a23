/*
 * Shows a collection points info screen: a scaffold whose top bar holds a section header with an
 * action button, and whose body shows the description from the screen args in a scrollable text
 * view above a full-width confirm button. Both buttons close the screen the same way, by casting
 * the navigator to DataHolder and calling safePopBackStack. The content composable needs only a
 * message and a callback, so the preview can render it alone.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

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
import appbar.SectionContent
import buttons.ActionButton
import com.symelix.qwilihub.R
import components.AndroidTextView
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.actions.DataHolder
import navigation.Navigator

/**
 * The navigator must also be a DataHolder, since both click handlers cast it and the cast throws
 * otherwise.
 */
@Composable
fun CollectionPointsInfoScreen(args: CollectionPointsInfoScreenArgs, drawerState: DrawerState, navigator: Navigator) {
    // The scaffold's inner padding is passed on to the body so the top bar does not cover it.
    Scaffold(
        topBar = {
            SectionContent(drawerState, content = {
                ActionButton(
                    onClick = { (navigator as DataHolder).safePopBackStack() }
                )
            }, title = R.string.title_collection_points_info)
        },
        content = { padding ->
            CollectionPointsInfoScreenContent(
                infoMessage = args.descriptionHtml,
                modifier = Modifier.padding(padding)
            ) { (navigator as DataHolder).safePopBackStack() }
        }
    )
}

/**
 * onClick defaults to a no-op, so the button does nothing when a caller omits it, as the preview
 * does.
 */
@Composable
fun CollectionPointsInfoScreenContent(
    infoMessage: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Remembered so the message keeps its scroll position across recompositions.
    val scrollState = rememberScrollState()
    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
       // Scrollable message area that takes the space above the button
       Column(modifier = Modifier.verticalScroll(scrollState).weight(1f)) {
           AndroidTextView(text = infoMessage)
       }
        // The label is read from resources and uppercased at runtime.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.got_it).uppercase(),
            onClick = onClick
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CollectionPointsInfoScreenContentPreview() {
    // Only the message is given, so the default modifier and the no-op click handler apply.
    CollectionPointsInfoScreenContent(
        infoMessage = "<p><b>QUICK</b><br/><br/>Brightway Market Delivery Days are Tuesday, Thursday and Friday. Cut-off time is 07:59am on delivery days.<br/>Fashion Boutique Delivery Days are Fridays and deliveries may take up to 10 working days.<br/><br/>Orders will be ready to collect on these specific days.<br/><br/><b>CONVENIENT</b><br/><br/>The collection point will contact you once your order is ready for collection.</p>",
    )
}
