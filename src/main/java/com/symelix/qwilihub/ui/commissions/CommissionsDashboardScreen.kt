/*
 * Shows one month of commission figures and links to related screens. The screen collects the
 * month list and the selected month from CommissionsDashboardViewModel. MonthMenu lists the months
 * and reports a pick back to the view model, which then recomputes the selected stats.
 * CommissionSummary lays out the totals and one card per tier, each amount going through
 * AmountRow, and missing amounts show as zero. Three buttons below go to the commission structure,
 * the bonus structure and the payout choice.
 */
package com.symelix.qwilihub.ui.commissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomOutlinedButton
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.TierType
import com.symelix.qwilihub.destinations.BonusStructureScreenDestination
import com.symelix.qwilihub.destinations.ChooseCommissionsModalDestination
import com.symelix.qwilihub.destinations.CommissionsStructureAndCalculatorScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The commissions tab: a month's sales and commission, split by product tier, with the ways on to
 * the commission structure, the bonus structure and a payout.
 */
@Composable
fun CommissionsDashboardScreen(
    viewModel: CommissionsDashboardViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Both are eager StateFlows starting from an empty list and null, so the first frame shows the
    // no-commissions text until data arrives.
    val months by viewModel.monthlyStats.collectAsState()
    val stats by viewModel.selectedStats.collectAsState()
    // The scaffold's padding keeps the content clear of the app bar; the column then scrolls as a
    // whole, with the buttons at its end.
    Scaffold(
        topBar = { AppBar(drawerState, title = R.string.title_commissions) },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(colorResource(id = R.color.white_smoke))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The menu button shows the selected month's id, or nothing while stats is null.
            MonthMenu(months, stats, viewModel::onMonthSelected)
            // Copied to a local value because a delegated property cannot be smart-cast after the
            // null check.
            val current = stats
            // Null only when the view model has no months at all, since the fallback to the
            // greatest id needs a non-empty list.
            if (current == null) {
                Text(text = stringResource(R.string.no_commissions_yet))
            } else {
                CommissionSummary(current)
            }
            CustomButton(
                onClick = { navigator.navigate(CommissionsStructureAndCalculatorScreenDestination) },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.title_commissions_structure)
            )
            CustomOutlinedButton(
                onClick = { navigator.navigate(BonusStructureScreenDestination) },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.title_bonus_structure)
            )
            // Opens the payout choice; all three buttons stay visible even when there are no
            // stats.
            CustomOutlinedButton(
                onClick = { navigator.navigate(ChooseCommissionsModalDestination) },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.title_commissions_payout)
            )
        }
    }
}

/**
 * A drop-down of every month. The open flag is local UI state that closes again on dismissal or
 * after a pick, and the pick is passed to onSelected.
 */
@Composable
private fun MonthMenu(
    months: List<MonthlyCommissionStats>,
    selected: MonthlyCommissionStats?,
    onSelected: (MonthlyCommissionStats) -> Unit,
) {
    // Plain remember, so a menu left open starts closed again after the screen is recreated.
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) {
            Text(text = selected?.id.orEmpty(), color = colorResource(id = R.color.blue_primary))
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = colorResource(id = R.color.blue_primary))
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items follow the order of the view model's list, and the current month is not
            // marked.
            months.forEach { month ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onSelected(month)
                }) { Text(text = month.id) }
            }
        }
    }
}

/**
 * Emits its cards and text straight into the caller's layout with no container of its own, so the
 * dashboard column's 12dp spacing separates them.
 */
@Composable
internal fun CommissionSummary(stats: MonthlyCommissionStats) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null total shows as zero; all three totals are bold.
            AmountRow(stringResource(R.string.title_sales), stats.total_sales_in_cents ?: 0L, bold = true)
            AmountRow(stringResource(R.string.title_commissions), stats.basic_commission_in_cents ?: 0L, bold = true)
            AmountRow(stringResource(R.string.title_bonus), stats.total_bonus_in_cents ?: 0L, bold = true)
        }
    }
    // Tiers always appear in this fixed order, gold to other, whether or not each has data.
    TierCard(stringResource(R.string.tier_gold), stats.gold_tier)
    TierCard(stringResource(R.string.tier_silver), stats.silver_tier)
    TierCard(stringResource(R.string.tier_bronze), stats.bronze_tier)
    TierCard(stringResource(R.string.tier_other), stats.other_tier)
    // The last-run line appears only when the stats carry a non-empty value.
    if (!stats.last_run.isNullOrEmpty()) {
        Text(text = stringResource(R.string.commissions_last_run, stats.last_run), style = MaterialTheme.typography.caption)
    }
}

/**
 * A null tier still draws a card, showing zero percent and zero amounts.
 */
@Composable
private fun TierCard(name: String, tier: TierType?) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // decimal_percentage is formatted into the commission_tier string with the tier name,
            // falling back to 0 when absent.
            Text(
                text = stringResource(R.string.commission_tier, name, tier?.decimal_percentage ?: 0L),
                fontWeight = FontWeight.Bold
            )
            AmountRow(stringResource(R.string.title_sales), tier?.sales_amount_in_cents ?: 0L)
            AmountRow(stringResource(R.string.title_commissions), tier?.commission_amount_in_cents ?: 0L)
        }
    }
}

/**
 * SpaceBetween pushes the label to the left end and the amount to the right; bold applies to both.
 */
@Composable
private fun AmountRow(label: String, cents: Long, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, fontWeight = weight)
        // Cents are formatted by toShortMoneyFormat, and a missing amount arrives here as 0.
        Text(text = cents.toShortMoneyFormat(), fontWeight = weight)
    }
}
