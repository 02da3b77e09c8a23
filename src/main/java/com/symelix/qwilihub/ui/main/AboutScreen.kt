/*
 * Renders a static about page inside a Scaffold whose top bar has a back button that pops the
 * navigator's back stack. The body is a single column: a top gap, a centered logo, a version
 * label, and a paragraph whose terms-and-conditions phrase is highlighted and opened as a link
 * through the platform URI handler. No state is kept, and both strings are read from resources on
 * each composition.
 */
package com.symelix.qwilihub.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.HighlightedText
import com.symelix.qwilihub.data.local.entities.Highlight
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The drawer state is only handed on to the app bar, and popping the back stack is the only use of
 * the navigator.
 */
@MainRoute
@Composable
fun AboutScreen(
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_about,
            )
        }
    ) {
        // The Scaffold's content padding keeps the column below the top bar; children start-align
        // unless they override it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Image(
                painter = painterResource(id = R.drawable.logo_mini_white_back),
                contentDescription = "Brand Logo",
                modifier = Modifier
                    .size(100.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = "v 6.2.9",
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 16.dp)
                    .align(Alignment.CenterHorizontally)
            )
            val uriHandler = LocalUriHandler.current
            val termsConditionsAbout: String =
                stringResource(id = R.string.about_terms_conditions)
            val termsConditions: String = stringResource(id = R.string.terms_conditions)
            // Each Highlight pairs the phrase with a target and a callback, and here the callback
            // passes the target straight to the URI handler.
            HighlightedText(
                text = termsConditionsAbout,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                highlights = listOf(
                    Highlight(termsConditions, "https://company.example/terms-and-conditions", { link ->
                        uriHandler.openUri(link)
                    }),
                ),
            )
        }
    }
}
