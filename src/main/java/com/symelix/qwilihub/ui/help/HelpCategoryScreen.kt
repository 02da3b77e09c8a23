/*
 * Shows one help category: the view model's pair of category article and children goes to
 * HelpScreenContent. A tap on a child navigates to HelpArticleScreen with that child's id and
 * title, and the top bar title comes from the navigation arguments.
 */
package com.symelix.qwilihub.ui.help

import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.destinations.HelpArticleScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * A help category: its heading and the articles under it; a tap opens the article.
 */
@Composable
fun HelpCategoryScreen(
    viewModel: HelpCategoryViewModel = hiltViewModel(),
    navArgs: HelpCategoryScreenArgs,
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    val categories by viewModel.categories.collectAsState()
    // Remembered per navigator so each recomposition passes the same lambda instance to
    // HelpScreenContent.
    val onClick: (Long, String) -> Unit = remember(navigator) {
        { id, title -> navigator.navigate(HelpArticleScreenDestination(id, title)) }
    }
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = navArgs.title,
            )
        },
    ) { paddingValues ->
        HelpScreenContent(Modifier.padding(paddingValues), categories.first, categories.second, onClick)
    }
}
