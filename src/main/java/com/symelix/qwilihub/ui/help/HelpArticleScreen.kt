/*
 * Renders one help article screen from the view model's pair of an article and its child articles,
 * all in one scrolling column. The title comes from the navigation arguments, not from the loaded
 * article. ArticleDetails draws each entry the same way and leaves out any empty heading or text.
 */
package com.symelix.qwilihub.ui.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import com.symelix.qwilihub.common.compose.HtmlText
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * A help article: its heading and text, then the articles filed under it, each with its own text.
 */
@Composable
fun HelpArticleScreen(
    viewModel: HelpArticleViewModel = hiltViewModel(),
    args: HelpArticleScreenArgs,
    drawerState: DrawerState,
    destinationsNavigator: DestinationsNavigator,
) {
    val article by viewModel.article.collectAsState()
    // The grey background starts inside the bar's padding. The 16dp padding comes after
    // verticalScroll, so it scrolls with the text.
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { destinationsNavigator.popBackStack() }) },
                title = args.title,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(colorResource(id = R.color.white_smoke))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            // The parent entry comes first, then each child in list order. Before loading
            // finishes, this draws the pair's starting values.
            ArticleDetails(article.first)
            article.second.forEach { ArticleDetails(it) }
        }
    }
}

/**
 * An entry whose heading and text are both empty draws nothing and, as the column has no spacing,
 * leaves no gap. The heading sits in 8dp of vertical padding.
 */
@Composable
internal fun ArticleDetails(article: HelpArticle) {
    if (article.heading.isNotEmpty()) {
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = article.heading,
            style = MaterialTheme.typography.h6
        )
    }
    if (article.text.isNotEmpty()) {
        HtmlText(text = article.text, modifier = Modifier.fillMaxWidth())
    }
}
