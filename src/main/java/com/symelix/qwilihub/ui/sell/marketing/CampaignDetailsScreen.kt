/*
 * Shows a campaign's image, title and validity, with three buttons that each start a download
 * through the context. A visible download is reported to the view model as such, while the two
 * share buttons start hidden downloads and report them through their own calls. The view model
 * later sends ShareFile or WhatsAppStatusShareFile events, which this screen turns into a send
 * intent for the finished file. While uiState is loading, a progress indicator covers the screen.
 */
package com.symelix.qwilihub.ui.sell.marketing

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomOutlinedButton
import com.symelix.qwilihub.common.compose.NetworkImage
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.ext.downloadImage
import com.symelix.qwilihub.data.model.CompletedDownload
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.skydoves.landscapist.ImageOptions

/**
 * One campaign's media: download it, share it, or post it to a WhatsApp Status. Sharing waits for
 * the download to complete.
 */
@Composable
fun CampaignDetailsScreen(
    viewModel: CampaignDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // Recomposes on each new state from the view model's StateFlow.
    val uiState by viewModel.uiState.collectAsState()
    val campaign = uiState.campaign
    val context = LocalContext.current
    // Both share events carry the finished download; only the WhatsApp event sets a target
    // package.
    ViewModelEventsEffect(viewModel.eventsFlow, navigator) { event ->
        when (event) {
            is ShareFile -> context.shareFile(event.completedDownload, null)
            is WhatsAppStatusShareFile -> context.shareFile(event.completedDownload, WHATSAPP_PACKAGE)
        }
    }
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = campaign.title,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) lets the image take the height that the texts and buttons leave, and Fit
            // keeps the whole image visible inside it.
            NetworkImage(
                modifier = Modifier.fillMaxWidth().weight(1f),
                url = campaign.image_url,
                options = ImageOptions(contentScale = ContentScale.Fit),
            )
            Text(text = campaign.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
            Text(text = campaign.validity_description)
            // When downloadImage returns null, the view model is told nothing; otherwise the
            // result is passed on as a plain download.
            CustomButton(
                onClick = { context.downloadImage(campaign.title, campaign.image_url)?.let(viewModel::onDownloadStarted) },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.download)
            )
            // hidden = true starts the download for sharing, and the view model is told it is
            // meant for the share sheet.
            CustomOutlinedButton(
                onClick = {
                    context.downloadImage(campaign.title, campaign.image_url, hidden = true)
                        ?.let(viewModel::onShareDownloadStarted)
                },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.share)
            )
            CustomOutlinedButton(
                onClick = {
                    context.downloadImage(campaign.title, campaign.image_url, hidden = true)
                        ?.let(viewModel::onWhatsAppStatusShareDownloadStarted)
                },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.share_to_whatsapp_status)
            )
        }
    }
    // It is drawn after the Scaffold, so the indicator sits on top of the whole screen.
    if (uiState.isLoading) ProgressIndicator()
}

/**
 * The package that the WhatsApp Status intent is limited to.
 */
private const val WHATSAPP_PACKAGE = "com.whatsapp"

/**
 * Offers the downloaded file to the share sheet, or straight to [targetPackage] when one is given.
 */
private fun Context.shareFile(download: CompletedDownload, targetPackage: String?) {
    // Sends the file's content URI with its MIME type; the read-permission flag lets the receiving
    // app open that URI.
    val send = Intent(Intent.ACTION_SEND).apply {
        type = download.mimeType
        putExtra(Intent.EXTRA_STREAM, download.uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        targetPackage?.let { setPackage(it) }
    }
    // Without a target, the user picks an app from a chooser; with one, the intent goes straight
    // to that app.
    startActivity(if (targetPackage == null) Intent.createChooser(send, null) else send)
}
