/*
 * Shows the referral page from three StateFlows of ReferralsViewModel: login status, personal
 * details and the rules text. A signed-in user sees a heading with the referral code, a button
 * that shares the referral link, and the rules. A signed-out user sees a prompt and a login button
 * below the content. The login button only calls the view model; ViewModelEventsEffect plays the
 * view model's events with this navigator.
 */
package com.symelix.qwilihub.ui.referrals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomIconTextButton
import com.symelix.qwilihub.common.ext.shareLink
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Refer a friend: the user's referral code, a button that shares the referral link, and the rules.
 */
@Composable
fun ReferralsScreen(
    viewModel: ReferralsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // The view model starts all three flows with defaults: false, empty details and empty rules.
    // The first frame can therefore show the signed-out layout until the repositories emit.
    val loggedIn by viewModel.loggedIn.collectAsState()
    val details by viewModel.personalDetails.collectAsState()
    val rules by viewModel.referralRules.collectAsState()
    // Captured during composition because shareLink needs a Context and the click lambda runs
    // outside composition.
    val context = LocalContext.current
    ViewModelEventsEffect(viewModel.eventsFlow, navigator)
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_referrals,
            )
        },
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues).fillMaxSize()) {
            Column(
                Modifier.weight(1f).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (loggedIn) {
                    // A missing referral code becomes an empty string in the heading, not the text
                    // "null".
                    Text(
                        text = stringResource(R.string.referrals_title, details.referral_code.orEmpty()),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // A missing link shares an empty string; the button stays shown and enabled.
                    CustomIconTextButton(
                        onClick = { context.shareLink(details.referral_link.orEmpty()) },
                        modifier = Modifier.fillMaxWidth(),
                        iconPainter = painterResource(R.drawable.vd_share),
                        buttonLabel = stringResource(R.string.send_your_referral_link_to_a_friend),
                    )
                    Text(text = rules)
                } else {
                    Text(text = stringResource(R.string.to_get_your_referral_code_you_need_to_log_in))
                }
            }
            // Checked again outside the weighted column so the login button sits below it, at the
            // bottom of the screen.
            if (!loggedIn) {
                CustomButton(
                    onClick = { viewModel.onLoginClick() },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    buttonLabel = stringResource(R.string.login)
                )
            }
        }
    }
}
