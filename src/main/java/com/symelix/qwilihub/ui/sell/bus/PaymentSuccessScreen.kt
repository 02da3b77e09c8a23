/*
 * Shows the screen that follows a bus ticket payment. It reads progress, ticket count, ticket
 * status, printable receipts, printer connection and ticket URL from the view model's state flows,
 * and passes them to a stateless content composable. One-shot events from the view model's
 * `eventsFlow` become navigation to an error modal, toasts or snackbars. The outer composable owns
 * every side effect (Bluetooth receipt printing, opening the ticket PDF, sharing the URL) and
 * hands them down as callbacks. The content composable only decides which texts and buttons are
 * visible.
 */
package com.symelix.qwilihub.ui.sell.bus

import android.content.Intent
import android.util.DisplayMetrics

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.ShowToastMessage
import com.symelix.qwilihub.common.compose.CustomIconButton
import com.symelix.qwilihub.common.compose.CustomIconTextButton
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.PaymentSuccessScreenDestination
import com.symelix.qwilihub.destinations.SearchBusScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackNavigationIcon
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

/**
 * Navigation destination for the ticket result screen. It wires view-model state and events to
 * `PaymentSuccessScreenContent`, and draws a loading overlay on top of the Scaffold while the view
 * model reports `UiState.Loading`.
 */
@Destination
@Composable
fun PaymentSuccessScreen(
    model: PaymentSuccessViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator
) {

    // Each flow is collected as Compose state, so any emission from the view model recomposes the
    // screen. `ticketState` is a nullable Boolean: null means pending, true means confirmed and
    // false means failed or retrying. `noOfTickets` is also nullable and is mapped to 0 before
    // reaching the content.
    val progress by model.progress.collectAsState()
    val noOfTickets by model.noOfTickets.collectAsState()
    val ticketState by model.ticketState.collectAsState()
    val ticketReceipts by model.ticketReceipts.collectAsState()
    val printerConnected by model.printerConnected.collectAsState()
    val ticketUrl by model.ticketUrl.collectAsState()

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keying `remember` on the flow and the lifecycle owner reuses the same lifecycle-aware
    // wrapper across recompositions. `flowWithLifecycle` runs the upstream collection only while
    // the lifecycle is at least STARTED, so events are not handled while the screen is in the
    // background.
    val messagesFlow = remember(model.eventsFlow, lifecycleOwner) {
        model.eventsFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }

    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves. Events are handled one at a time in emission order.
    LaunchedEffect(key1 = Unit) {
        messagesFlow.collect {
            when (it) {
                is FunctionError -> {
                    // Navigating to the search screen with an inclusive `popUpTo` on this screen's
                    // route removes this screen from the back stack. The error modal is then
                    // pushed over the search screen, so dismissing it lands there instead of back
                    // on this screen.
                    navigator.navigate(SearchBusScreenDestination()) {
                        popUpTo(PaymentSuccessScreenDestination.route) {
                            inclusive = true
                        }
                    }
                    navigator.navigate(
                        ErrorModalDestination(
                            message = it.message
                        )
                    )
                }
                is ShowToast -> {
                    ShowToastMessage(
                        toastMsg = it,
                        context = context
                    )
                }
                is ShowSnackBar -> {
                    // `showSnackbar` suspends until the snackbar is dismissed or its action is
                    // tapped. Until then, the collect loop does not handle any further event.
                    val result = snackbarHostState.showSnackbar(
                        message = it.message,
                        actionLabel = it.actionText
                    )
                    // The listener runs only when the user tapped the action label. A timeout or a
                    // swipe-away dismissal skips it.
                    if (result == SnackbarResult.ActionPerformed) {
                        it.actionListener()
                    }
                }
            }
        }
    }

    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                title = R.string.success,
                navigationIcon = {
                    BackNavigationIcon(
                        onClick = {
                            if (ticketState == true) {
                                // Once the ticket is confirmed, the back button pops every entry
                                // down to and including the Home destination instead of returning
                                // to the payment flow.
                                navigator.popBackStack(
                                    route = HomeScreenDestination,
                                    inclusive = true,
                                )
                            } else {
                                // While the ticket is pending or failed, back behaves normally and
                                // returns to the previous back-stack entry.
                                navigator.popBackStack()
                            }
                        }
                    )
                },
            )
        },
        content = {
            PaymentSuccessScreenContent(
                modifier = Modifier.padding(it),
                progress = progress,
                noOfTickets = noOfTickets ?: 0,
                ticketState = ticketState,
                printerConnected = printerConnected,
                ticketUrl = ticketUrl,
                onPrintReceipt = {
                    Thread {
                        // Printing runs on a new plain thread because opening the Bluetooth
                        // connection and sending data block. The printer is the first paired
                        // Bluetooth printer, configured with the values in the comment below. Any
                        // exception ends the whole job and is only written to the stack trace.
                        try {
                            // 203 dpi, 48 mm paper width, 32 characters per line
                            val printer = EscPosPrinter(
                                BluetoothPrintersConnections.selectFirstPaired(),
                                203,
                                48f,
                                32
                            )
                            // Each receipt string is printed as its own formatted job, headed by
                            // the logo centred with `[C]`. The logo is converted to hexadecimal
                            // again for every receipt, so three receipts convert it three times.
                            // The drawable is loaded at medium density to keep its pixel size
                            // small for the printer. An empty receipt list prints nothing.
                            ticketReceipts.forEach { textToPrint ->
                                printer
                                    .printFormattedText(
                                        "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(
                                            printer,
                                            context.resources.getDrawableForDensity(
                                                R.drawable.logo_mini_white_back,
                                                DisplayMetrics.DENSITY_MEDIUM,
                                            )
                                        ) + "</img>\n" +
                                                textToPrint
                                    )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.start()
                },
                onViewTicket = {
                    context.startActivity(
                        PdfViewerActivity.launchPdfFromUrl(
                            /* mContext = */ context,
                            /* pdfUrl = */ ticketUrl,
                            /* pdfTitle = */ context.getString(
                                R.string.ticket
                            ),
                            /* saveTo = */ saveTo.DOWNLOADS
                        )
                    )
                },
                onShareTicket = {
                    val sendIntent: Intent = Intent().apply {
                        // A plain-text ACTION_SEND carrying only the ticket URL. It is wrapped in
                        // a chooser with no title so the user picks the target app each time.
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, ticketUrl)
                        type = "text/plain"
                    }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    context.startActivity(shareIntent)
                }
            )
        }
    )

    // Because this is placed after the Scaffold, the progress indicator is drawn on top of it
    // during loading. Success and Error add nothing here; errors reach the user through
    // `eventsFlow` instead.
    when (model.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Success -> {}
        is UiState.Error -> {}
    }
}

/**
 * Stateless body of the screen. Every parameter has a default, so it can be rendered with no view
 * model. Visibility rules depend only on the arguments passed in.
 */
@Composable
fun PaymentSuccessScreenContent(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    noOfTickets: Int = 0,
    ticketState: Boolean? = null,
    ticketUrl: String = "",
    printerConnected: Boolean = false,
    onViewTicket: () -> Unit = { },
    onPrintReceipt: () -> Unit = { },
    onShareTicket: () -> Unit = { }
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white_smoke_background)),
        contentAlignment = Alignment.TopStart
    ) {
        // `align(Center)` places the column in the middle of the Box. The Box's TopStart alignment
        // applies only to children without their own alignment.
        val columnModifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
        Column(
            columnModifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title has only two states: only a confirmed ticket (true) shows the success
            // title, while both null and false show the in-progress title.
            val ticketStatusTextRes = if (ticketState == true) {
                R.string.bus_booking_success_title
            } else {
                R.string.bus_booking_in_progress_title
            }
            Text(
                text = stringResource(id = ticketStatusTextRes),
                modifier = Modifier.animateContentSize(),
                color = colorResource(id = R.color.blue_primary),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6,
            )

            // The description distinguishes all three states. True gives success, false gives the
            // retry text, and null, while still waiting, gives the plain in-progress text.
            val successText = when (ticketState) {
                true -> R.string.bus_booking_success_description
                false -> R.string.bus_booking_in_progress_retry_description
                else -> R.string.bus_booking_in_progress_description
            }
            Text(
                text = stringResource(id = successText),
                modifier = Modifier.animateContentSize(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2,
            )

            // The bar shows while progress is below 1, or while the ticket has failed. Examples:
            // progress 0.4 shows it. Progress 1 with false still shows it, full. Progress 1 with
            // true or null hides it.
            val progressVisible = (progress < 1f) || (ticketState == false)
            AnimatedVisibility(visible = progressVisible) {
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .height(8.dp)
                        .clip(RoundedCornerShape(5.dp))
                )
            }

            // The action buttons appear as soon as a ticket URL exists, independent of
            // `ticketState`. An empty URL hides all of them.
            AnimatedVisibility(visible = ticketUrl.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The view button is offered only for exactly one ticket. Zero tickets, which
                    // includes a null count mapped to 0, or several tickets show only share and
                    // print.
                    if (noOfTickets == 1) {
                        val viewTicketText = stringResource(
                            id = R.string.ticket
                        ).uppercase()
                        CustomIconButton(
                            onClick = onViewTicket,
                            modifier = Modifier.fillMaxWidth(),
                            iconPainter = painterResource(
                                id = R.drawable.ic_view_eye
                            ),
                            buttonLabel = viewTicketText,
                        )
                    }

                    // Share is always present once the URL exists. It sends the same URL that the
                    // view button opens.
                    val shareTicketText = stringResource(id = R.string.share).uppercase()
                    CustomIconButton(
                        onClick = onShareTicket,
                        modifier = Modifier.fillMaxWidth(),
                        iconPainter = painterResource(id = R.drawable.ic_share),
                        buttonLabel = shareTicketText,
                    )

                    // Print appears only while the view model reports a connected printer. The
                    // print callback still picks the first paired device on its own.
                    if (printerConnected) {
                        CustomIconTextButton(
                            onClick = onPrintReceipt,
                            modifier = Modifier.fillMaxWidth(),
                            iconPainter = painterResource(id = R.drawable.ic_print),
                            buttonLabel = stringResource(id = R.string.action_print).uppercase()
                        )
                    }

                }
            }
        }
    }
}
