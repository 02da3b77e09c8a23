/*
 * Shows the user's transactions in two swipeable tabs, money and points, each a paged list; a
 * signed-out user sees a login prompt instead. rememberPagedItems collects each paged flow into a
 * PagedItems presenter. PagedList then reads that presenter's refresh state to show a spinner, a
 * retry button, an empty message or the rows. Navigate events from the view model are followed
 * here, and a true result from the ID screen reloads the transactions.
 */
package com.symelix.qwilihub.ui.transactions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.ext.toMoneyFormat
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.TransactionDetailsScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.launch

/**
 * Button content that shows the retry string inside the button's row.
 */
internal val transactionsScreenLambda2: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.retry))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransactionsScreen(
    viewModel: TransactionsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    destinationsNavigator: DestinationsNavigator,
    idScreenResultRecipient: ResultRecipient<IdScreenDestination, Boolean>
) {
    // Starts false, so the login prompt shows until the flow's first value arrives.
    val loggedIn by viewModel.loggedIn.collectAsState(initial = false)
    // Both lists start collecting here, before the login check and whichever tab is shown.
    val money = rememberPagedItems(viewModel.moneyTransactions)
    val points = rememberPagedItems(viewModel.pointsTransactions)
    // Keyed on Unit, so one collector runs for as long as the screen stays in composition; events
    // other than Navigate are dropped.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect { event ->
            if (event is Navigate) destinationsNavigator.navigate(event.direction, builder = event.builder)
        }
    }
    // Only a Value of true reloads; a cancelled or false result leaves the lists as they are.
    idScreenResultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.loadTransactions()
    }
    Scaffold(topBar = { AppBar(drawerState, title = R.string.title_transactions) }) { padding ->
        if (!loggedIn) {
            Column(Modifier.padding(padding).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.login_to_view_transactions), Modifier.padding(16.dp))
                TextButton(onClick = { viewModel.onLoginClick() }, content = loginButtonContent)
            }
            // Leaves the Scaffold content early, so no tabs or pager are composed while signed
            // out.
            return@Scaffold
        }
        // Two pages, matching the two tab titles below: page 0 is money, page 1 is points.
        val pagerState = rememberPagerState { 2 }
        // animateScrollToPage suspends, so tab clicks need a scope that lives as long as this
        // composition.
        val scope = rememberCoroutineScope()
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The selected tab follows the pager, so swiping also moves the tab indicator.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                listOf(R.string.tab_title_money, R.string.tab_title_points).forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(stringResource(title)) }
                    )
                }
            }
            // weight(1f) gives the pager all the height left under the tab row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                if (page == 0) {
                    // The amount's sign is flipped before formatting, so an amount of -25.0 is
                    // formatted from 25.0. Tapping a row opens the details for its entry_id.
                    PagedList(money) { transaction ->
                        TransactionRow(transaction.type, transaction.reference, (transaction.amount * -1).toMoneyFormat()) {
                            destinationsNavigator.navigate(TransactionDetailsScreenDestination(transaction.entry_id))
                        }
                    }
                } else {
                    // A null event_name shows as an empty title. Points rows pass no onClick, so
                    // they are not clickable.
                    PagedList(points) { transaction ->
                        TransactionRow(transaction.event_name ?: "", transaction.created_at, transaction.point_value.toString())
                    }
                }
            }
        }
    }
}

/**
 * The pages loaded so far, presented by paging's own presenter; reading an item asks for the pages
 * around it.
 */
private class PagedItems<T : Any> : PagingDataPresenter<T>() {
    /**
     * Compose state, so reading it in PagedList recomposes when pages change; the presenter's size
     * is a plain property.
     */
    var itemCount by mutableIntStateOf(0)

    init {
        // Refreshes the count after the presented pages change.
        addOnPagesUpdatedListener { itemCount = size }
    }

    override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
        // Also syncs the count as each paging event is presented.
        itemCount = size
    }
}

@Composable
private fun <T : Any> rememberPagedItems(flow: Flow<PagingData<T>>): PagedItems<T> {
    // A new presenter is made only when a different flow instance is passed.
    val items = remember(flow) { PagedItems<T>() }
    // collectLatest cancels presenting the previous PagingData once a new one is emitted. The
    // effect restarts whenever the presenter changes.
    LaunchedEffect(items) { flow.collectLatest { items.collectFrom(it) } }
    return items
}

/**
 * A spinner while the first page loads, a retry button when it failed, else the rows or an empty
 * message.
 */
@Composable
private fun <T : Any> PagedList(paged: PagedItems<T>, row: @Composable (T) -> Unit) {
    // loadStateFlow holds null until a PagingData has been submitted.
    val loadState by paged.loadStateFlow.collectAsState()
    // A null state counts as Loading. A refresh that is still loading shows the spinner in place
    // of any rows already loaded.
    when (loadState?.refresh ?: LoadState.Loading) {
        is LoadState.Loading -> LoadingIndicator()
        is LoadState.Error -> Box(Modifier.fillMaxSize(), Alignment.Center) {
            // retry re-runs the failed loads of the current PagingData.
            TextButton(onClick = { paged.retry() }, content = transactionsButtonContent)
        }
        is LoadState.NotLoading -> if (paged.itemCount == 0) {
            Box(Modifier.fillMaxSize(), Alignment.Center) {
                Text(stringResource(R.string.empty_transactions), color = Color.DarkGray)
            }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Reading paged[index] tells paging which item was accessed, which may load more
                // pages. A null item, such as a placeholder, draws nothing.
                items(count = paged.itemCount) { index ->
                    paged[index]?.let { row(it) }
                }
            }
        }
    }
}

@Composable
private fun TransactionRow(title: String, subtitle: String, caption: String, onClick: (() -> Unit)? = null) {
    // clickable comes before padding, so the whole padded row takes the tap.
    Row(
        Modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes the width the caption leaves, which keeps the caption at the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.body1)
            Text(subtitle, style = MaterialTheme.typography.caption)
        }
        Text(caption, color = Color.DarkGray, style = MaterialTheme.typography.body1)
    }
    // Each row ends with its own divider, the last one included.
    Divider()
}
