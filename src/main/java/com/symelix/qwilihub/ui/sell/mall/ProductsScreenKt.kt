/*
 * Renders the mall product browsing screen from the view model's state: product groups, basket,
 * location, category, search and the out-of-stock product. It builds a scaffold with an app bar, a
 * cart button badged with the basket total, and a search bar laid over the category and product
 * content. One-time view model events are collected only while the lifecycle is active, and each
 * becomes navigation, a toast, a snackbar or a connectivity settings screen. User input goes back
 * through view model callbacks, and a product tapped in the search results also re-submits the
 * current query.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Root composable for Sell mall browsing screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductsScreen(
    model: ProductsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator
) {
    // productGroups and basketProducts are LiveData read through observeAsState, so they are null
    // until the first value arrives. The StateFlows below always have a value, which is why only
    // these two are defaulted to empty lists later.
    val productGroups by model.productGroups.observeAsState()
    val selectedCategory by model.selectedCategory.collectAsState()
    val selectedLocation by model.selectedLocation.collectAsState()
    val locations by model.locations.collectAsState()
    val productOutOfStock by model.productOutOfStock.collectAsState()
    val basketProducts by model.basketProducts.observeAsState()
    val searchQuery by model.searchQuery.collectAsState()
    val searchResults by model.searchResults.collectAsState()

    // derivedStateOf tracks the basketProducts read inside it, so the total updates without
    // remember keys. For example, items with basketCount 2 and 3 give 5, and a null basket gives
    // 0.
    val totalBasketCount by remember {
        derivedStateOf { (basketProducts ?: emptyList()).sumOf { it.basketCount } }
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Collect one-time events with lifecycle awareness
    val events = remember(model.eventsFlow, lifecycleOwner) {
        // flowWithLifecycle uses the default STARTED state. Collection pauses when the screen
        // drops below STARTED and restarts when it returns. The remember keys rebuild the wrapped
        // flow only when the source flow or the lifecycle owner changes.
        model.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Keyed on Unit, so it starts once when the screen enters composition and is cancelled when
    // the screen leaves. Events are handled one after another, and a snackbar suspends handling of
    // later events until it is dismissed or its action is used.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is OpenConnectionSettings -> {
                    // On API 29 and above, the connectivity panel opens over the app. Older
                    // versions open the full wireless settings screen instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                    } else {
                        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    }
                }
                is Navigate -> {
                    // The event carries both the destination and the navigation options builder,
                    // so this screen adds no options of its own.
                    navigator.navigate(event.direction, builder = event.builder)
                }
                is ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                }
                is ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar closes. The event's actionListener
                    // runs only when the user taps the action, and a plain dismissal does nothing.
                    val result = snackbarHostState.showSnackbar(event.message, event.actionText)
                    when (result) {
                        SnackbarResult.Dismissed -> {}
                        SnackbarResult.ActionPerformed -> event.actionListener()
                    }
                }
            }
        }
    }

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_mall,
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = model::onNextClick,
                containerColor = colorResource(R.color.cart_background)
            ) {
                // The top padding shifts the icon and label column down inside the button.
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    BadgedBox(
                        badge = {
                            if (totalBasketCount > 0) {
                                Badge(containerColor = colorResource(R.color.badge_background)) {
                                    Text(totalBasketCount.toString())
                                }
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
                    }
                    Text(stringResource(R.string.cart))
                }
            }
        }
    ) { scaffoldPadding ->
        Surface(
            modifier = Modifier
                .background(colorResource(R.color.light_gray), RectangleShape)
                .padding(scaffoldPadding)
        ) {
            // rememberSaveable keeps the expanded flag across configuration changes, such as
            // rotation, so an open search stays open.
            var expanded by rememberSaveable { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.light_gray), RectangleShape)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
                    .semantics { isTraversalGroup = true }
            ) {
                // When expanded, the search bar shows its content over the product list. onSearch
                // only collapses it, because results already follow the query through
                // onQueryChanged.
                SearchBar(
                    inputField = {
                        SearchBarDefaults.InputField(
                            query = searchQuery,
                            onQueryChange = model::onQueryChanged,
                            onSearch = { expanded = false },
                            expanded = expanded,
                            onExpandedChange = { expanded = it },
                            placeholder = { Text("Search") },
                            leadingIcon = if (expanded) {
                                {
                                    // The back arrow collapses the search but leaves the query
                                    // text in place.
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = null,
                                        modifier = Modifier.clickable { expanded = false }
                                    )
                                }
                            } else {
                                null
                            },
                            trailingIcon = if (!expanded) {
                                { Icon(imageVector = Icons.Default.Search, contentDescription = null) }
                            } else if (searchQuery.isNotEmpty()) {
                                {
                                    // There are three cases here. A collapsed bar shows a search
                                    // icon. An expanded bar with text shows this clear icon, which
                                    // empties the query through the view model. An expanded bar
                                    // with no text shows no icon.
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = null,
                                        modifier = Modifier.clickable { model.onQueryChanged("") }
                                    )
                                }
                            } else {
                                null
                            }
                        )
                    },
                    expanded = expanded,
                    onExpandedChange = { expanded = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .semantics { traversalIndex = 0f },
                    colors = SearchBarDefaults.colors(containerColor = Color.White)
                ) {
                    Column {
                        // The result count header appears only from two characters upward. For
                        // example, "ab" shows it and "a" does not, while the grid below is drawn
                        // either way.
                        if (searchQuery.length >= 2) {
                            Text(
                                text = stringResource(R.string.search_results, searchResults.size),
                                modifier = Modifier.padding(8.dp)
                            )
                        }
                        // The click is passed to onProductClick first, and then the unchanged
                        // query text is submitted again.
                        ProductGridContent(searchResults) { action, product ->
                            model.onProductClick(action, product)
                            // Re-run the search so the results reflect the updated basket
                            model.onQueryChanged(searchQuery)
                        }
                    }
                }
                // The 72dp top padding keeps the content clear of the collapsed search bar at
                // TopCenter. Traversal index 1, after the bar's 0 inside the traversal group,
                // makes accessibility services read the search bar first. The location callback
                // ignores its second argument.
                ProductsScreenContent(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 72.dp)
                        .semantics { traversalIndex = 1f },
                    productGroups ?: emptyList(),
                    model.shopId,
                    locations,
                    selectedLocation,
                    { location, _ -> model.onLocationChanged(location) },
                    selectedCategory,
                    { category -> model.onCategoryChanged(category) },
                    model::onProductClick
                )
            }
            // uiState is read straight from the view model, not collected. A loading state draws
            // the progress indicator above the content, and an error with an empty message shows
            // no dialog.
            when (val uiState = model.uiState) {
                is UiState.Loading -> ProgressIndicator()
                is UiState.Success -> {}
                is UiState.Error -> {
                    if (uiState.message.isNotEmpty()) {
                        ErrorDialog(message = uiState.message)
                    }
                }
            }
        }
    }

    // The dialog stays open while an out-of-stock product is set. onDismissRequest is empty, so
    // tapping outside or pressing back does not close it, and only the Continue button clears it
    // through the view model.
    if (productOutOfStock != null) {
        AlertDialog(
            onDismissRequest = {},
            text = { Text(stringResource(R.string.message_dialog_out_of_stock)) },
            confirmButton = {
                TextButton(onClick = model::onProductOutOfStockDialogDismiss) {
                    Text(stringResource(R.string.text_continue))
                }
            }
        )
    }
}
