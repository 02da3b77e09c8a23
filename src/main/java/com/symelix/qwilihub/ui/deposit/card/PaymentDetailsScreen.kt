/*
 * Lists the saved cards above an add button and passes every card action to
 * PaymentDetailsViewModel. The list is collected from savedCards. Of the view model's events, only
 * Navigate is acted on, by moving to its destination.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * These are the actions a card row or the add button can ask for. Each reaches onCardClick
 * together with the card it concerns.
 */
enum class CardAction { ADD, REMOVE, PRIMARY }

@Composable
fun PaymentDetailsScreen(
    viewModel: PaymentDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    val savedCards by viewModel.savedCards.collectAsState()
    // Collects for the life of the composition, with no lifecycle gating. Other event types are
    // ignored.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect { event ->
            if (event is Navigate) navigator.navigate(event.direction, builder = event.builder)
        }
    }
    Scaffold(topBar = {
        AppBar(drawerState, navigationIcon = { BackButton { navigator.popBackStack() } }, title = R.string.title_payment_methods)
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
                // An empty list shows a message instead of rows. The weighted list keeps the add
                // button fixed at the bottom.
                if (savedCards.isEmpty()) {
                    item {
                        Text(stringResource(R.string.no_saved_cards), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.body1)
                    }
                }
                // Each row reports its action together with its own card.
                items(savedCards) { card ->
                    PaymentCard(card) { action -> viewModel.onCardClick(action, card) }
                }
            }
            // ADD has no card of its own, so an empty CardData is passed to fit onCardClick's
            // signature.
            CustomButton(
                onClick = { viewModel.onCardClick(CardAction.ADD, CardData()) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.add_card)
            )
        }
    }
}
