/*
 * Compose screens for a wallet's transaction history and details. LoginGate reads login state and
 * two paged transaction lists from AuthViewModel, then shows either LoginPrompt or WalletContent.
 * WalletContent hands one PagerState to both TransactionTabs and TransactionPager, so tab taps and
 * swipes stay in step. Each pager page picks its view from the list's refresh load state: a
 * loading view, a retry button, an empty message, or a column of CaptionedAction cards.
 * WalletScreen shows balance and points from WalletViewModel, and TransactionDetail lays out one
 * transaction's fields and its receipt text.
 */
package app.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.common.LoadingView
import app.ui.compose.SuccessState
import com.symelix.qwilihub.util.DateUtil
import app.navigation.ScreenNavigator
import app.ui.compose.PurchaseUiState
import app.result.ResultRecipient
import app.money.CurrencyFormatter
import app.util.DateParser
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Transaction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Only the refresh load state picks the branch, so a later page that is still appending does not
 * replace a list already on screen. Tapping a row passes its non-null Transaction to onClick.
 */
@Composable
fun MoneyTransactions(
    moneyTransactions: LazyPagingItems<Transaction>,
    onClick: (Transaction) -> Unit
) {
    val refreshState = moneyTransactions.loadState.refresh

    when(refreshState) {
        is LoadState.NotLoading -> {
            // The empty message appears only after refresh ends in NotLoading with zero items.
            // During the first load, the Loading branch runs instead.
            if (moneyTransactions.itemCount == 0)
                SectionTitle(
                    text = stringResource(R.string.empty_transactions))
            else {
                LazyColumn(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth().fillMaxHeight()
                ) {
                    // Reading moneyTransactions[index] returns the item and also lets the paging
                    // library load more near that index. Null placeholder slots are skipped rather
                    // than drawn.
                    items(count = moneyTransactions.itemCount) { index ->
                        val transaction = moneyTransactions[index]
                        if (transaction != null) {
                            // The amount's sign is flipped for display, so -2500 is passed as
                            // formatZar(2500) and 2500 as formatZar(-2500). enabled is set to true
                            // because CaptionedAction ignores taps by default.
                            CaptionedAction(
                                title = transaction.type,
                                subtitle = transaction.reference,
                                caption = CurrencyFormatter.formatZar(transaction.amount * -1),
                                onClick = { onClick(transaction) },
                                enabled = true
                            )
                        }
                    }
                }
            }
        }

        is LoadState.Loading -> {
            LoadingView(null)
        }

        is LoadState.Error -> ErrorContent(moneyTransactions)
    }
}

/**
 * The card always gets a click handler, but onClick runs only when enabled is true. Because
 * enabled defaults to false, a caller that leaves it out gets a card that ignores taps.
 */
@Composable
fun CaptionedAction(
    title: String,
    subtitle: String?,
    caption: String,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
    color: Color = Color.DarkGray
) {
    Card(
        onClick = { if (enabled) onClick() }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the caption does not use, which keeps
            // the caption against the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title
                )
                // A null subtitle drops the second line entirely instead of drawing an empty Text.
                if (subtitle != null)
                    Text(text = subtitle)
            }
            Text(
                text = caption,
                color = color
            )
        }
    }
}

/**
 * Filling the full width and height lets the centered arrangement put the message in the middle of
 * the page.
 */
@Composable
fun SectionTitle(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            color = Color.DarkGray,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Uses the same refresh-state branching as MoneyTransactions. Rows keep CaptionedAction's default
 * enabled value of false, so they ignore taps. The amount is shown with toString, with no sign
 * flip or currency format, so 150 shows as "150".
 */
@Composable
fun PointsTransactions(
    pointsTransactions: LazyPagingItems<Transaction>
) {
    val refreshState = pointsTransactions.loadState.refresh

    when(refreshState) {
        is LoadState.NotLoading -> {
            if (pointsTransactions.itemCount == 0)
                SectionTitle(
                    text = stringResource(R.string.empty_transactions))
            else {
                LazyColumn(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth().fillMaxHeight()
                ) {
                    items(count = pointsTransactions.itemCount) { index ->
                        val transaction = pointsTransactions[index]
                        if (transaction != null) {
                            CaptionedAction(
                                title = transaction.type,
                                subtitle = transaction.reference,
                                caption = transaction.amount.toString()
                            )
                        }
                    }
                }
            }
        }

        is LoadState.Loading -> {
            LoadingView(null)
        }

        is LoadState.Error -> ErrorContent(pointsTransactions)
    }
}

/**
 * The button calls retry() on the given list, so the paging library tries its failed loads again.
 */
@Composable
fun ErrorContent(list: LazyPagingItems<Transaction>) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextButton(
            onClick = { list.retry() }
        ) {
            Text(text = "Retry")
        }
    }
}

/**
 * Tab order is money, then points, and it must match the page indices in TransactionPager, where
 * page 0 is money. The selected tab and the indicator both read pagerState.currentPage, so swiping
 * updates the tabs.
 */
@Composable
fun TransactionTabs(
    pagerState: PagerState
) {
    val tabs = listOf(
        stringResource(R.string.tab_title_money),
        stringResource(R.string.tab_title_points)
    )

    // animateScrollToPage is a suspend function, so tab clicks launch it in this composition-bound
    // scope.
    val coroutineScope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        indicator = { tabPositions ->
            with(TabRowDefaults) {
                // tabPositions is indexed by the current page. This stays in range while the pager
                // has no more pages than tabs, and WalletContent sets two.
                SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]))
            }
        },
        tabs = {
            tabs.forEachIndexed { index, label ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = { Text(label) }
                )
            }
        }
    )
}

/**
 * Page 0 shows money transactions and every other index shows points. With the two-page state from
 * WalletContent, page 1 is points.
 */
@Composable
fun TransactionPager(
    pagerState: PagerState,
    moneyTransactions: LazyPagingItems<Transaction>,
    onClick: (Transaction) -> Unit,
    pointsTransactions: LazyPagingItems<Transaction>
) {
    HorizontalPager(
        state = pagerState
    ) { page ->
        when (page) {
            0 -> MoneyTransactions(
                moneyTransactions = moneyTransactions,
                onClick = onClick)
            else -> PointsTransactions(pointsTransactions)
        }
    }
}

/**
 * The title and value are stacked 8dp apart; the color applies only to the value line.
 */
@Composable
fun LabeledValue(
    title: String,
    content: String,
    color: Color = Color.DarkGray
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Text(text = content, color = color, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Three view model values are collected as state, so a change to any of them recomposes the
 * screen. Each value is shown through toString.
 */
@Composable
fun WalletScreen(
    viewModel: WalletViewModel = hiltViewModel(),
    uiState: PurchaseUiState,
    navigator: ScreenNavigator
)
{
    val wallet by viewModel.wallet.collectAsState()
    val balance by viewModel.balance.collectAsState()
    val points by viewModel.points.collectAsState()
    val context = LocalContext.current

    Scaffold(
        topBar = {
            IconButton(onClick = { navigator.popBackStack() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            LabeledValue(
                title = context.getString(R.string.title_balance),
                content = balance.toString())
            LabeledValue(
                title = context.getString(R.string.tab_title_points),
                content = points.toString())
            Text(text = wallet.toString())
        }
    }

    // This runs after the Scaffold, so in IdleState LoadingView is drawn as well. Success and
    // error states add nothing.
    when(viewModel.uiState) {
        is IdleState -> LoadingView(null)
        is SuccessState -> {}
        is ErrorState -> {}
    }
}

/**
 * actionLabel is a string resource id used for the back button's text. The title text itself is
 * never drawn; it only controls whether the header row appears.
 */
@Composable
fun TransactionDetail(
    modifier: Modifier,
    transaction: Transaction,
    title: String,
    actionLabel: Int,
    onBack: () -> Unit,
    onShare: () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    )
    {
        // The header row with back and share animates in or out when the title switches between
        // empty and non-empty.
        AnimatedVisibility(visible = title.length > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                TextButton(onClick = onBack) {
                    Text(text = stringResource(actionLabel))
                }
                IconButton(onClick = onShare) {
                    Icon(imageVector = Icons.Filled.Share, contentDescription = null)
                }
            }
        }

        // The scroll state comes from rememberScrollState, so the scroll position survives
        // recomposition.
        Column(
            modifier = ra.d_2.x(Modifier.fillMaxSize()).verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            LabeledValue(
                title = stringResource(R.string.description),
                content = transaction.type)
            LabeledValue(
                title = stringResource(R.string.title_reference),
                content = transaction.reference)
            // The balance sign is flipped the same way as the amount, so a balance_after of -10000
            // is formatted as formatZar(10000).
            LabeledValue(
                title = stringResource(R.string.title_balance),
                content = CurrencyFormatter.formatZar(transaction.balance_after * -1))
            // The color follows the raw sign while the text shows the flipped value. An amount of
            // -300 shows as formatZar(300) in blue; an amount of 0 or more shows in green.
            LabeledValue(
                title = stringResource(R.string.amount),
                content = CurrencyFormatter.formatZar(transaction.amount * -1),
                color = if (transaction.amount < 0L) Color.Blue else Color.Green)
            // The trailing lambda returns the current time; DateParser decides when it uses it.
            LabeledValue(
                title = stringResource(R.string.title_date),
                content = DateUtil.formatIsoDate(DateParser.parse(transaction.created_at) { Date() })
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = stringResource(R.string.title_receipt),
                    style = MaterialTheme.typography.bodyLarge)

                // Strips bold tags and shows the provider's name on receipts as the app's brand
                var pattern = "<b>"
                // String.replace removes every exact, case-sensitive match of the pattern.
                var replacement: String
                var newToken = transaction.receipt.replace(pattern, "")
                // This second pass runs on text that has already been stripped. Each exact,
                // case-sensitive match of the first name is replaced by the second.
                pattern = "KAZANG"
                replacement = "ACMEPAY"
                newToken = newToken.replace(pattern, replacement)

                Text(
                    text = newToken,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall)
            }
        }
    }
}

/**
 * The button and the message are stacked and centered in the space the modifier gives them.
 */
@Composable
fun LoginPrompt(
    modifier: Modifier,
    onLogin: () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            TextButton(
                onClick = onLogin,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(text = "Log in")
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(stringResource(R.string.login_to_view_transactions))
        }
    }
}

/**
 * isLoggedIn starts as false, so the login prompt shows until the flow's first value arrives. Both
 * paged lists are collected even while the user is logged out.
 */
@Composable
fun LoginGate(
    viewModel: AuthViewModel = hiltViewModel(),
    uiState: PurchaseUiState,
    navigator: ScreenNavigator,
    loginResultRecipient: ResultRecipient
) {
    val moneyTransactions = viewModel.moneyTransactions.collectAsLazyPagingItems()
    val pointsTransactions = viewModel.pointsTransactions.collectAsLazyPagingItems()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState(initial = false)
    val lifecycleOwner = LocalLifecycleOwner.current

    // Events are only collected while the screen's lifecycle is active
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // With Unit as its key, this effect starts once per entry into composition. collectLatest
    // cancels the handling of an earlier event when a new one arrives. Only NavigateHome acts, by
    // popping the back stack.
    LaunchedEffect(Unit) {
        events.collectLatest {
            when (it) {
                is AuthEvent.NavigateHome -> {
                    navigator.popBackStack()
                }
                else -> {}
            }
        }
    }

    // This registration runs on every composition and passes each login result to
    // viewModel.onLoginResult.
    loginResultRecipient.onNavResult { result -> viewModel.onLoginResult(result) }

    Scaffold(
        topBar = {
            IconButton(onClick = { navigator.popBackStack() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) { paddingValues ->
        if (isLoggedIn) {
            WalletContent(
                modifier = Modifier.padding(paddingValues),
                moneyTransactions = moneyTransactions,
                onClick = { transaction -> viewModel.onTransactionClick(transaction) },
                pointsTransactions = pointsTransactions)
        } else {
            LoginPrompt(
                modifier = Modifier.padding(paddingValues),
                onLogin = { viewModel.onLoginClick() })
        }
    }
}

/**
 * The pager state is remembered with a count of 2, and the same instance is passed to the tabs and
 * the pager so both follow the same current page.
 */
@Composable
fun WalletContent(
    modifier: Modifier,
    moneyTransactions: LazyPagingItems<Transaction>,
    onClick: (Transaction) -> Unit,
    pointsTransactions: LazyPagingItems<Transaction>
) {
    val pagerState = rememberPagerState { 2 }
    Column(
        modifier = modifier,
    ) {
        TransactionTabs(pagerState = pagerState)
        TransactionPager(
            pagerState = pagerState,
            moneyTransactions = moneyTransactions,
            onClick = onClick,
            pointsTransactions = pointsTransactions)
    }
}
