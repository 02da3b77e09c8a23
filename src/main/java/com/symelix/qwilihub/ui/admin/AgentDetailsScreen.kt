/*
 * Shows one pending agent's name, formatted phone number, date and referrer, followed by an amount
 * field and approve and decline buttons. The view model owns the amount input and the agent, and
 * the screen forwards typing, focus changes, the done key and button taps back to it. Two effects
 * route what the view model sends out. Navigation and snackbar events come through eventsFlow.
 * Focus events come through events, where the AMOUNT key's name is mapped to the amount field's
 * focus requester.
 */
package com.symelix.qwilihub.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomOutlinedButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.symelix.qwilihub.util.PhoneUtil
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * An agent waiting for approval: the admin enters the float to give and approves, or declines.
 */
@Composable
fun AgentDetailsScreen(
    viewModel: AgentDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navController: DestinationsNavigator,
) {
    // The amount input state, including its error id, is collected from the view model, and each
    // change redraws the field.
    val amount by viewModel.amount.collectAsState()
    // This is a plain call made on every recomposition, not a collected flow, so it shows whatever
    // the view model holds at that moment.
    val agent = viewModel.getAgentDetails()
    val amountFocusRequester = remember { FocusRequester() }

    ViewModelEventsEffect(viewModel.eventsFlow, navController, snackbarHostState)
    // The map's key is the enum constant's name, so renaming AMOUNT changes the key under which
    // this requester is offered.
    ScreenEventsEffect(viewModel.events, mapOf(AgentDetailsFieldKey.AMOUNT.name to amountFocusRequester))
    // Keyed on Unit, so onLaunched runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onLaunched() }

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navController.popBackStack() }) },
                title = R.string.title_agent_details,
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // weight(1f) gives the details all the space above the buttons, which keeps both
            // buttons at the bottom.
            Column(
                modifier = Modifier.weight(1f).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(text = agent.full_name, fontWeight = FontWeight.Bold)
                // The stored number is formatted for its country code before display.
                Text(text = PhoneUtil.formatNational(agent.phone_number, agent.country_code))
                Text(text = agent.date)
                Text(text = "Referred by: ${agent.referred_by}")
                CustomTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(amountFocusRequester)
                        .onFocusChanged { viewModel.onTextFieldFocusChanged(AgentDetailsFieldKey.AMOUNT, it.isFocused) },
                    inputWrapper = amount,
                    labelResId = R.string.amount,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                    onValueChange = viewModel::onAmountEntered,
                    onImeKeyAction = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
                    singleLine = true,
                )
            }
            CustomButton(
                onClick = viewModel::onApproveClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                buttonLabel = stringResource(R.string.approve)
            )
            CustomOutlinedButton(
                onClick = viewModel::onDeclineClick,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.decline)
            )
        }
    }
}
