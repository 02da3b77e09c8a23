/*
 * Wires ApplyPromoCodeViewModel to the promo code form. The input is collected as state, shared
 * effects play the view model's navigation, snackbar and focus events, and onLaunched runs when
 * the screen enters composition. A true result from the ID photo screen calls onApplyClick, so
 * applying carries on without another tap. The body shows a spinner while loading and the form in
 * every other state, with an error dialog over the form when the error has a message.
 */
package com.symelix.qwilihub.ui.promoCode

import androidx.compose.foundation.layout.padding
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Redeems a promo code for credit; signed-out users log in first and come back here.
 */
@Composable
fun ApplyPromoCodeScreen(
    viewModel: ApplyPromoCodeViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navController: DestinationsNavigator,
    idPhotoResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
) {
    val promoCode by viewModel.promoCode.collectAsState()
    val focusRequester = remember { FocusRequester() }
    ViewModelEventsEffect(viewModel.eventsFlow, navController, snackbarHostState)
    // The text field below is given the same requester, so focus events for PROMO_CODE's name can
    // reach it.
    ScreenEventsEffect(viewModel.events, mapOf(ApplyPromoCodeScreenFieldKey.PROMO_CODE.name to focusRequester))
    // Keyed on Unit, so this runs when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.onLaunched() }
    // A cancelled result or a false value leaves the form untouched.
    idPhotoResultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.onApplyClick()
    }
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navController.popBackStack() }) },
                title = R.string.title_apply_promo_code,
            )
        },
    ) { paddingValues ->
        when (val state = viewModel.getUiState()) {
            is UiState.Loading -> ProgressIndicator()
            else -> {
                // An Error with an empty message shows no dialog; the form is drawn as it is for
                // any other state.
                if (state is UiState.Error && state.message.isNotEmpty()) {
                    // Dismissing swaps the error for a fresh, unapplied Success, which removes the
                    // dialog.
                    ErrorDialog(message = state.message, onDialogDismissed = {
                        viewModel.setUiState(UiState.Success(ApplyPromoCodeUiState()))
                    })
                }
                // Only a Success with isApplied true yields a message; other states pass null and
                // no text shows. For example, Success(ApplyPromoCodeUiState(true, "")) passes "",
                // which PromoCodeContent replaces with its default text.
                val applied = (state as? UiState.Success)?.value?.takeIf { it.isApplied }
                PromoCodeContent(
                    modifier = Modifier.padding(paddingValues),
                    promoCode = promoCode,
                    appliedMessage = applied?.message,
                    focusRequester = focusRequester,
                    onFocusChanged = { viewModel.onTextFieldFocusChanged(ApplyPromoCodeScreenFieldKey.PROMO_CODE, it) },
                    onPromoCodeEntered = { viewModel.onPromoCodeEntered(it) },
                    onApplyClick = { viewModel.onApplyClick() },
                )
            }
        }
    }
}
