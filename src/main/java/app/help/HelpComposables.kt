/*
 * Draws the help screen and the details of one help article. HelpScreen collects its view models'
 * flows as Compose state for the top bar and content, and ArticleDetails shows a heading above a
 * scrolling list.
 */
package app.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.HelpArticle
import org.koin.androidx.compose.koinViewModel
import app.di2.SetupViewModel
import x2.d1_2
import app.actions.DataHolder

/**
 * busSearchEvents and dataHolder have no defaults but follow defaulted parameters, so callers that
 * keep the Koin defaults must pass them by name.
 */
@Composable
fun HelpScreen(
    helpViewModel: HelpViewModel = koinViewModel(),
    setupViewModel: SetupViewModel = koinViewModel(),
    busSearchEvents: d1_2,
    dataHolder: DataHolder,
) {
    // The State holders themselves, not their current values, are passed to HelpTopBar.
    val userState = helpViewModel.uiState.collectAsState()
    val setupState = setupViewModel.state.collectAsState()
    val context = LocalContext.current
    // The padding that Scaffold hands its content lambda goes to HelpContent, which lets it stay
    // clear of the top bar.
    Scaffold(
        topBar = {
            HelpTopBar(context, userState, busSearchEvents, setupState, dataHolder)
        },
    ) { padding ->
        HelpContent(padding, helpViewModel, dataHolder)
    }
}

@Composable
fun ArticleDetails(
    modifier: Modifier,
    article: HelpArticle?,
    categories: List<Any>,
    onClick: (Long, String) -> Unit,
) {
    // Falls back to empty text when article is null, so the heading Text is still laid out.
    val heading = article?.heading ?: ""
    Column(
        modifier = modifier
            .background(colorResource(R.color.white_smoke))
            .fillMaxSize()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = heading,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // HelpCategoryItem draws each entry with the same onClick, and an empty list leaves
            // only the heading and the 8 dp gap.
            items(categories) { category ->
                HelpCategoryItem(category, onClick)
            }
        }
    }
}
