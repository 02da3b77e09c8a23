/*
 * Shows the promo code form using PromoCodeViewModel's state. A spinner replaces the form while a
 * code is being applied. Otherwise the form is shown, with an error dialog over it after a failure
 * and a message once a code is applied. The form's text and clicks go to the view model, and the
 * shared effects play its events.
 */
package com.symelix.qwilihub.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.symelix.qwilihub.ui.promoCode.PromoCodeContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Applies a promo code to the account.
 */
@Composable
fun PromoCodeScreen(
    viewModel: PromoCodeViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
) {
    val promoCode by viewModel.promoCode.collectAsState()
    // Remembered, so the form gets the same requester on every recomposition.
    val focusRequester = remember { FocusRequester() }
    ViewModelEventsEffect(viewModel.eventsFlow, navigator, snackbarHostState)
    // Called without a focus map, so any RequestFocus event is dropped; clearing focus and hiding
    // the keyboard still work.
    ScreenEventsEffect(viewModel.events)
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_promo_code,
            )
        },
    ) { paddingValues ->
        when (val state = viewModel.uiState) {
            is UiState.Loading -> ProgressIndicator()
            else -> {
                // The dialog is drawn alongside the form. The form stays beneath it until
                // onErrorDismissed resets the state.
                if (state is UiState.Error) ErrorDialog(message = state.message, onDialogDismissed = viewModel::onErrorDismissed)
                // Only a Success whose isApplied is true gives a message; in every other state the
                // form shows none.
                val applied = (state as? UiState.Success)?.value?.takeIf { it.isApplied }
                PromoCodeContent(
                    modifier = Modifier.padding(paddingValues),
                    promoCode = promoCode,
                    appliedMessage = applied?.message,
                    focusRequester = focusRequester,
                    onFocusChanged = {},
                    onPromoCodeEntered = viewModel::onPromoCodeEntered,
                    onApplyClick = { viewModel.onApplyClick() },
                )
            }
        }
    }
}
