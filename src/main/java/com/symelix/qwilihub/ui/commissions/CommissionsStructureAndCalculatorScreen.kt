/*
 * Shows the commission structure and a commission calculator as two swipeable tabs. The screen
 * collects all its state from CommissionsStructureAndCalculatorViewModel and hands clicks, slider
 * moves and info requests back to it. The composables therefore hold only pager and coroutine
 * state. The first page lists structure entries as expandable cards. The second passes the slider
 * values, the computed commission and the per-product figures to CommissionsCalculator. An info
 * dialog is drawn over both pages when the view model asks for it and has details to show.
 */
package com.symelix.qwilihub.ui.commissions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch

/**
 * Two tabs: the commission earned per product, and a calculator of the commission on given sales.
 */
@Composable
fun CommissionsStructureAndCalculatorScreen(
    viewModel: CommissionsStructureAndCalculatorViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Each value is collected as Compose state; the four slider values and the computed result all
    // come from the view model rather than being held here.
    val structure by viewModel.commissionStructure.collectAsState()
    val itemIds by viewModel.itemIds.collectAsState()
    val byProductType by viewModel.commissionsByProductType.collectAsState()
    val commission by viewModel.calculatedCommission.collectAsState()
    val gold by viewModel.goldSliderValue.collectAsState()
    val silver by viewModel.silverSliderValue.collectAsState()
    val bronze by viewModel.bronzeSliderValue.collectAsState()
    val other by viewModel.otherSliderValue.collectAsState()
    val infoDialog by viewModel.infoDialog.collectAsState()
    val infoDetails by viewModel.infoDetails.collectAsState()
    // Two pages, matching the two titles; the page count is fixed.
    val pagerState = rememberPagerState { 2 }
    // A scope tied to this composition, used to animate the pager when a tab is tapped.
    val scope = rememberCoroutineScope()
    // Index order must match the pager: 0 is the structure list and 1 is the calculator.
    val titles = listOf(
        stringResource(R.string.commissions_structure_tab_1),
        stringResource(R.string.commissions_structure_tab_2)
    )
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_commissions_structure,
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The selected tab follows the pager's current page, so swiping also moves the
            // highlight.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                // Tapping a tab animates the pager to that index inside a coroutine, because
                // scrolling suspends.
                titles.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(text = title) }
                    )
                }
            }
            // Takes all the height below the tab row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                if (page == 0) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.white_smoke)),
                        contentPadding = PaddingValues(vertical = 8.dp)
                    ) {
                        // Entries are addressed by index: itemIds holds the indices of expanded
                        // cards, and a tap sends that index to onItemClicked.
                        items(structure.size) { index ->
                            val item = structure[index]
                            StructureItemCard(item.name, item.description, item.value, itemIds.contains(index)) {
                                viewModel.onItemClicked(index)
                            }
                        }
                    }
                } else {
                    // The calculator gets the four slider values and reports moves through
                    // onSliderValueChanged; the info icon asks the view model to show the dialog.
                    CommissionsCalculator(
                        goldSliderValue = gold,
                        silverSliderValue = silver,
                        bronzeSliderValue = bronze,
                        otherSliderValue = other,
                        onSliderValueChanged = viewModel::onSliderValueChanged,
                        commission = commission,
                        list = byProductType,
                        onInfoIconClicked = viewModel::showInfoDialog
                    )
                }
            }
        }
    }
    // Copied locally so the null check allows a smart cast.
    val info = infoDetails
    // The dialog needs both the flag and loaded details; with the flag on but no details, nothing
    // is drawn.
    if (infoDialog && info != null) {
        // Dismissing outside the dialog and tapping its button both call onInfoDialogDismiss, so
        // the view model owns the closed state.
        AlertDialog(
            onDismissRequest = viewModel::onInfoDialogDismiss,
            title = { Text(text = info.info_title) },
            text = { Text(text = info.info_description) },
            confirmButton = {
                TextButton(onClick = viewModel::onInfoDialogDismiss) { Text(text = stringResource(R.string.got_it)) }
            }
        )
    }
}

/**
 * A named entry with its value; a tap shows or hides its description.
 */
@Composable
fun StructureItemCard(name: String, description: String, value: String, expanded: Boolean, onClick: () -> Unit) {
    // The whole card is the click target.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onClick)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name all the free width, pushing the value and arrow to the
                // end.
                Text(text = name, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(text = value, color = colorResource(id = R.color.blue_primary), fontWeight = FontWeight.Bold)
                Icon(
                    if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null
                )
            }
            // The description is composed only when expanded, so collapsed cards keep their
            // compact height.
            if (expanded) {
                Text(text = description, style = MaterialTheme.typography.body2, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
