/*
 * Renders the bonus tiers as a scrolling list of cards, reading both the tier list and the set of
 * expanded indices from the view model. A tap only reports the row's index back; the view model
 * decides which indices are open, and the screen redraws from the two flows.
 */
package com.symelix.qwilihub.ui.commissions.bonus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.commissions.StructureItemCard
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The bonus tiers from the configuration; a tap on a tier shows its description.
 */
@Composable
fun BonusStructureScreen(
    viewModel: BonusStructureViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Each collected flow recomposes the list whenever the view model publishes a new value.
    val bonusStructure by viewModel.bonusStructure.collectAsState()
    val itemIds by viewModel.itemIds.collectAsState()
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_bonus_structure,
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(id = R.color.white_smoke)),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            // items(size) with a lookup by index keeps the index at hand for both the expanded
            // check and the click.
            items(bonusStructure.size) { index ->
                val item = bonusStructure[index]
                // Expansion is tracked by list position: with itemIds {1}, only the second card
                // shows its description.
                StructureItemCard(item.name, item.description, item.value, itemIds.contains(index)) {
                    viewModel.onItemClicked(index)
                }
            }
        }
    }
}
