/*
 * Shows the details of one transaction on a Compose screen. TransactionDetailsScreen collects the
 * transaction, ticket URL and ticket count from a Hilt-provided view model. It passes them to
 * TransactionDetailsScreenContent with two callbacks: one opens the ticket PDF from its URL in
 * PdfViewerActivity, saving to downloads, and the other shares the URL. The content shows ticket
 * buttons only when a URL exists, then a scrolling list of label and value pairs built with
 * TransactionDetail. A ProgressIndicator is added while the view model's uiState is Loading.
 */
package com.symelix.qwilihub.ui.transactions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.IconButton
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.common.ext.shareLink
import com.symelix.qwilihub.common.ext.toMoneyFormat
import com.symelix.qwilihub.data.local.entities.Transaction
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.util.DateUtil
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

/**
 * Stacks a small body2 label above its body1 value, 8dp apart; the color, black by default,
 * applies only to the value.
 */
@Composable
fun TransactionDetail(title: String, content: String, color: Color = Color.Black) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(text = title, style = MaterialTheme.typography.body2)
        Text(text = content, color = color, style = MaterialTheme.typography.body1)
    }
}

@RootNavGraph
@Destination
@Composable
fun TransactionDetailsScreen(model: TransactionDetailsViewModel = hiltViewModel(), drawerState: DrawerState, navigator: DestinationsNavigator) {
    // Each collectAsState recomposes the screen when its flow emits, so the callbacks below always
    // capture the latest ticketURL.
    val transaction by model.transaction.collectAsState()
    val ticketURL by model.ticketUrl.collectAsState()
    val noOfTickets by model.noOfTickets.collectAsState()
    val context = LocalContext.current
    Scaffold(topBar = {
        AppBar(drawerState, navigationIcon = {
            IconButton(navigator::popBackStack)
        }, title = R.string.title_transaction_detail)
    }) {
        // The Scaffold's inner padding is passed as the modifier so the content starts below the
        // app bar.
        TransactionDetailsScreenContent(modifier = Modifier.padding(it), transaction = transaction, ticketUrl = ticketURL, noOfTickets = noOfTickets, onViewTicket = {
            context.startActivity(
                PdfViewerActivity.launchPdfFromUrl(
                    context = context,
                    /**
                     *  internet file url
                     *
                     **/
                    pdfUrl = ticketURL,
                    pdfTitle = context.getString(R.string.ticket),
                    saveTo = saveTo.DOWNLOADS,
                )
            )
        }, onShareTicket = {
            context.shareLink(ticketURL)
        })
    }
    // uiState is read directly from the model rather than collected; only Loading emits anything,
    // a ProgressIndicator after the Scaffold, while Success and Error add nothing here.
    when (model.uiState) {

        is UiState.Loading -> {
            ProgressIndicator()
        }

        is UiState.Success, is UiState.Error -> {

        }
    }
}

@Composable
fun TransactionDetailsScreenContent(modifier: Modifier = Modifier, transaction: Transaction, ticketUrl: String = "", noOfTickets: Int = 0, onViewTicket: () -> Unit = {}, onShareTicket: () -> Unit = {}) {
    val state = rememberScrollState()
    Column(
        modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start
    ) {
        // The button row appears only for a non-empty ticketUrl; with the default "" it stays
        // hidden, as in the preview.
        AnimatedVisibility(visible = (ticketUrl.isNotEmpty())) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // View is offered only for exactly one ticket, while Share shows for any count,
                // including 0 or several, as long as a URL exists.
                if (noOfTickets == 1) {
                    Button(onClick = onViewTicket) {
                        Text(text = stringResource(R.string.view_ticket))
                    }
                }
                Button(onClick = onShareTicket) {
                    Icon(imageVector = Icons.Default.Share, contentDescription = "")

                }
            }
        }

        // weight(1f) gives this column the height left in the outer column after the button row,
        // so only the details scroll, using the state remembered above.
        Column(
            modifier = Modifier.fillMaxSize().weight(1f).verticalScroll(state),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TransactionDetail(title = stringResource(R.string.description), content = transaction.type)
            TransactionDetail(title = stringResource(R.string.title_reference), content = transaction.reference)
            // The stored balance is shown with its sign flipped: balance_after of -250 is
            // formatted from 250.
            TransactionDetail(title = stringResource(R.string.title_balance), content = (transaction.balance_after * -1).toMoneyFormat())
            // The amount is also negated for display, but the color tests the stored sign: -40
            // shows as 40 in green, and 40 shows as -40 in red.
            TransactionDetail(title = stringResource(R.string.amount), content = (transaction.amount * -1).toMoneyFormat(), color = if (transaction.amount < 0) Color.Green else Color.Red)
            // A null or empty created_at is replaced by a fixed timestamp, so formatDateTime
            // always receives a string.
            TransactionDetail(title = stringResource(R.string.title_date), content = DateUtil.formatDateTime(transaction.created_at.ifNullOrEmpty {
                "2022-01-01T00:01:01.705Z"
            }))
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.title_receipt), style = MaterialTheme.typography.body2)
                // Only opening "<b>" tags are removed, then surrounding whitespace is trimmed; the
                // result is centered across the full width.
                Text(
                    text = transaction.receipt.replace("<b>", "").trim(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TransactionDetailsScreenContentPreview() {
    // Only three fields are given, so the rest take their constructor defaults, and with no
    // ticketUrl the ticket buttons stay hidden.
    TransactionDetailsScreenContent(transaction = Transaction(reference = "Reference", type = "Type", receipt = "Receipt"))
}
