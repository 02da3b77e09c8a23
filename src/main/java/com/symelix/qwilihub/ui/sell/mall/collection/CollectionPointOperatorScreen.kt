/*
 * Shows a list of operators for the user to pick from and returns the chosen one to the previous
 * screen. The view model's state flows are collected into Compose state, and its event flow is
 * gated by the lifecycle so that dialog requests only trigger navigation while the screen is
 * started. The content shows collection-point operators, or location operators when there are
 * none, and only the first entry until the user expands the list. Tapping a card records its index
 * locally for the radio mark and reports the operator to the view model. The Next button returns
 * whatever the view model currently holds as `selectedOperator`.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.common.compose.PrimaryButton
import buttons.RoundedIconButton
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.events2.DialogRequest
import navigation.BackButton
import topbar.SectionContent

@Composable
fun CollectionPointOperatorScreen(
    model: CollectionPointOperatorViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<OperatorJson?>,
) {
    // Each collected state triggers recomposition when its flow emits, so the empty check and the
    // list below follow the view model's latest values.
    val selectedOperator by model.selectedOperator.collectAsState()
    val configuration by model.configuration.collectAsState()
    val collectionPointOperators by model.collectionPointOperators.collectAsState()
    val locationOperators by model.locationOperators.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val initialState = Lifecycle.State.STARTED
    // The key ties the wrapped flow to the flow and owner instances, so it is not rebuilt on every
    // recomposition. `flowWithLifecycle` stops collecting upstream below STARTED and resumes when
    // the screen is started again.
    val eventsFlow =
        remember(model.eventsFlow, lifecycleOwner) {
            model.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, initialState)
        }
    // Keyed on Unit, so this runs once while the screen stays in composition. Only `DialogRequest`
    // events are acted on, by navigating with their result and callback; any other event is
    // ignored.
    LaunchedEffect(Unit) {
        eventsFlow.collect { event ->
            when (event) {
                is DialogRequest -> navigator.navigate(event.result, event.callback)
            }
        }
    }
    Scaffold(
        topBar = {
            SectionContent(
                drawerState = drawerState,
                navigationIcon = {
                    BackButton(
                        onClick = {
                            navigator.navigateUp()
                        },
                    )
                },
                title = R.string.title_collection_points,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The message appears only when both lists are empty; it is blank when the
                // configuration or its `unavailable_message` is null.
                if (collectionPointOperators.isEmpty() && locationOperators.isEmpty()) {
                    val reason =
                        configuration?.unavailable_message
                            ?: ""
                    Text(
                        text = reason,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // The method reference sends each tap to the view model, which owns the value
                    // the Next button returns.
                    CollectionPointOperatorScreenContent(
                        collectionPointOperators,
                        locationOperators,
                        model::onOperatorSelected,
                    )
                }
            }
            // The selected operator is read when the button is clicked.
            PrimaryButton(
                onClick = { resultBackNavigator.navigateBack(selectedOperator) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.next),
            )
        }
    }
}

@Composable
fun CollectionPointOperatorScreenContent(
    collectionPointOperators: List<OperatorJson>,
    locationOperators: List<OperatorJson>,
    onOperatorSelected: (OperatorJson) -> Unit = {},
) {
    // Survives recomposition but resets to false when this content leaves composition.
    val showAll = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(16.dp).fillMaxSize(),
    ) {
        // This is the fallback choice: with no collection points and three location operators,
        // `operators` holds those three.
        val operators =
            if (collectionPointOperators.isEmpty()) {
                locationOperators
            } else {
                collectionPointOperators
            }
        // Only the first operator is shown until the user asks for more.
        val visibleOperators =
            if (!showAll.value) {
                // On an empty list `take(1)` gives an empty list, so no cards are drawn.
                operators.take(1)
            } else {
                operators
            }
        // Because `remember` has no key, the initial value is computed only once. It is 0 when
        // collection points exist, which marks the first card as selected; otherwise it is -1,
        // which matches no index.
        var selectedPosition by remember {
            mutableStateOf(if (collectionPointOperators.isNotEmpty()) 0 else -1)
        }
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The header is a single item. The "no collection points" line appears only when the
            // location operators are being shown.
            item {
                if (collectionPointOperators.isEmpty()) {
                    Text(
                        text = stringResource(R.string.no_collection_points_message),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.your_nearest_collection_point_heading),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
            // `visibleOperators` is a prefix of `operators`, so `index` is also the item's
            // position in the full list and stays valid after expanding.
            itemsIndexed(visibleOperators) { index, operator ->
                OperatorCard(
                    operator = operator,
                    selected = index == selectedPosition,
                    onClick = {
                        selectedPosition = index
                        onOperatorSelected(operator)
                    },
                )
            }
            // This depends on the collection-point count, not on `operators`. With three
            // collection points the button shows until it is tapped. When the location list is in
            // use the button never appears, so only its first entry is visible.
            if (collectionPointOperators.size > 1 && !showAll.value) {
                item {
                    RoundedIconButton(
                        onClick = { showAll.value = true },
                        false,
                        Modifier.fillMaxWidth(),
                        text = stringResource(R.string.see_more_collection_points),
                    )
                }
            }
        }
    }
}

@Composable
fun OperatorCard(
    operator: OperatorJson,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row handles taps, so the address text is clickable as well as the radio mark.
    Row(
        modifier = Modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With `enabled = false` the radio only shows the selection and is drawn in disabled
        // colors; taps are handled by the row's clickable.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = false,
        )
        // The weight gives the address all the width left beside the radio.
        Text(
            text = operator.address,
            modifier = Modifier.weight(1f),
        )
    }
}
