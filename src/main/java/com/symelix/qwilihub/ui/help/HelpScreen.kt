/*
 * Renders the help screen. It reads personal details and a UiState from HelpViewModel, and an
 * unread count from MainViewModel. It then shows a loader, an error dialog, or the article heading
 * above a list of category cards, and a tap on a card navigates to that category's screen. The
 * chat action in the app bar logs an analytics event and opens the help center activity with
 * answer bot and support engines. That activity is configured from a messaging configuration and a
 * support request configuration, and the support configuration adds ticket custom fields,
 * including a formatted phone number once personal details are available.
 */
package com.symelix.qwilihub.ui.help

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.symelix.qwilihub.MainViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ItemCard
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.destinations.HelpCategoryScreenDestination
import com.symelix.qwilihub.destinations.HelpScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.AppBarAction
import com.symelix.qwilihub.util.AppUtil
import com.symelix.qwilihub.util.PhoneUtil
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.Locale
import zendesk.answerbot.AnswerBotEngine
import zendesk.chat.ChatConfiguration
import zendesk.classic.messaging.MessagingActivity
import zendesk.configurations.Configuration
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.SupportEngine
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

@Destination
@Composable
fun HelpScreen(
    viewModel: HelpViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    val details by viewModel.personalDetails.collectAsState()
    val unreadCount by mainViewModel.unreadCount.collectAsState()
    val context = LocalContext.current
    // A count of zero or less becomes null, so the chat action gets no number to show; for
    // example, 3 becomes "3".
    val count = if (unreadCount > 0) unreadCount.toString() else null
    // Keyed on context and details, so the callback is rebuilt when personal details arrive or
    // change; without the details key, the support configuration would keep the details captured
    // at the first composition.
    val onContact: () -> Unit = remember(context, details) {
        {
            Firebase.analytics.logEvent(
                "select_item",
                bundleOf(
                    "start_date" to AppUtil.getCurrentTime(),
                    "content_type" to "Ask Symelix"
                )
            )
            // Both configurations are built only when the action is tapped, using the details
            // captured when this lambda was last remembered.
            HelpCenterActivity.builder()
                .withEngines(AnswerBotEngine.engine(), SupportEngine.engine())
                .show(
                    context,
                    messagingConfig(context),
                    supportConfig(details)
                )
        }
    }
    val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    val actions = listOf(
        AppBarAction(
            R.drawable.ic_chat,
            count,
            contentDescription = R.string.contact_support,
            action = onContact
        )
    )
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = R.string.title_help,
                actions = actions
            )
        },
    ) { paddingValues ->
        val state: UiState<HelpUiState> = viewModel.uiState.collectAsState().value
        // The category list appears only on Success; Error shows just a dialog and Loading just a
        // progress indicator, so no partial content is drawn.
        when (state) {
            is UiState.Error -> ErrorDialog(message = state.message)
            is UiState.Success -> {
                val modifier = Modifier.padding(paddingValues)
                val article = state.value.article
                val categories = state.value.categories
                // Remembered on navigator, so the same lambda instance survives recompositions and
                // the per-item remember keys in HelpScreenContent stay stable.
                val onClick: (Long, String) -> Unit =
                    remember(navigator) {
                        { id, title ->
                            navigator.navigate(
                                HelpCategoryScreenDestination(
                                    id,
                                    title
                                )
                            )
                        }
                    }
                HelpScreenContent(modifier, article, categories, onClick)
            }
            is UiState.Loading -> ProgressIndicator()
        }
    }
}

@Composable
internal fun HelpScreenContent(
    modifier: Modifier,
    article: HelpArticle?,
    categories: List<HelpArticle>,
    onClick: (Long, String) -> Unit
) {
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.white_smoke))
            .fillMaxSize()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null article yields an empty heading, and the category list is still shown below it.
        val heading = article?.heading.orEmpty()
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = heading,
            style = MaterialTheme.typography.h6
        )
        Spacer(Modifier.height(8.dp))
        LazyColumn(
            Modifier
                .fillMaxWidth()
        )
        {
            // Items are addressed by index into categories; an empty list renders only the heading
            // and the spacer.
            items(categories.count()) {
                val item = categories[it]
                val title = item.title
                // Keyed on both onClick and item, so each card's callback passes that card's own
                // id and title rather than a stale one from a reused slot.
                val function: () -> Unit = remember(onClick, item) {
                    { onClick(item.id, item.title) }
                }
                ItemCard(title, R.drawable.ic_help_white, onClick = function)
            }
        }
    }
}

private fun chatConfig(): ChatConfiguration? {
    return ChatConfiguration.builder().build()
}

/**
 * The bot label set here is what the messaging screen shows for bot replies; config needs the
 * context to build the configuration.
 */
private fun messagingConfig(context: Context): Configuration {
    return MessagingActivity.builder()
        .withBotLabelString("Symelix Bot")
        .config(context)
}

@SuppressLint("RestrictedApi")
private fun supportConfig(personalDetails: PersonalDetails?): Configuration {
    // Two fields are always sent, a fixed build label and this screen's route, each under its own
    // numeric field id.
    val customFields = mutableListOf(
        CustomField(
            8174078993692L,
            "v6.2.9 (244)"
        ),
        CustomField(8174089267996L, HelpScreenDestination.route)
    )
    // Without personal details only the two fixed fields are sent, and the help center locale is
    // left untouched.
    personalDetails?.let { details ->
        customFields.add(
            CustomField(
                8023861816476L, PhoneUtil.formatNationalCompact(
                    details.phone.orEmpty(),
                    details.country_code
                )
            )
        )
        // Any non-null language sets the help center locale override to Locale.UK on the shared
        // Support instance; the language value itself is not read.
        details.language?.let {
            Support.INSTANCE.setHelpCenterLocaleOverride(Locale.UK)
        }
    }
    // Every ticket opened through this configuration carries the same subject plus the custom
    // fields collected above.
    return RequestActivity.builder()
        .withRequestSubject("In App Ticket")
        .withCustomFields(customFields)
        .config()
}
