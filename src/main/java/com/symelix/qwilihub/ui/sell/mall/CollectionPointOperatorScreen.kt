/*
 * Lets the user pick a collection-point operator and returns the choice to the calling screen as
 * an OperatorJson result. CollectionPointOperatorScreen reads the operator list, the current
 * selection and a configuration from its view model, and passes the view model's navigation events
 * on to the navigator. It navigates back with the selected operator on Next, or with an empty
 * OperatorJson when the address option is picked. CollectionPointOperatorScreenContent keeps the
 * expanded flag and the highlighted row as its own local state. It reports taps through
 * onOperatorSelected, so the view model's selection changes only when a row is clicked.
 */
package com.symelix.qwilihub.ui.sell.mall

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
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextButton
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Screen-level composable that owns the view model wiring and the result navigation. The content
 * composable below only gets the operator list and two callbacks, so it never touches navigation
 * itself.
 */
@Composable
fun CollectionPointOperatorScreen(
    viewModel: CollectionPointOperatorViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<OperatorJson>,
) {
    val selectedOperator by viewModel.selectedOperator.collectAsState()
    val configuration by viewModel.configuration.collectAsState()
    val collectionPointOperators by viewModel.collectionPointOperators.collectAsState()
    // Use the LocalLifecycleOwner to make sure we catch any lifecycle changes of the activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Create a Flow from the events of the ViewModel that is only active while STARTED
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }
    val onBack: () -> Unit = remember(navigator) {
        {
            navigator.popBackStack()
        }
    }
    // Collect the events in a LaunchedEffect and act on them
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once for this composition. The lifecycle-bound flow
        // above pauses it while the owner is below STARTED. Only Navigate events are handled here,
        // and any other event type falls through the when without effect.
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
            }
        }
    }
    val onOperatorSelected = remember(viewModel) {
        viewModel::onOperatorSelected
    }
    val onAddressOptionSelected = remember(resultBackNavigator) {
        {
            // An operator without an id tells the caller that no operator was chosen and the
            // address option was picked instead.
            resultBackNavigator.navigateBack(OperatorJson())
        }
    }
    // Next returns the selection held by the view model, not the row highlighted in the list. If
    // selectedOperator is null, pressing Next does nothing and the screen stays open.
    val onNext = remember(resultBackNavigator, selectedOperator) {
        {
            selectedOperator?.let { resultBackNavigator.navigateBack(it) }
            // The safe-call let yields Unit?, so this explicit Unit keeps the lambda's type as ()
            // -> Unit, which the button's onClick expects.
            Unit
        }
    }
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                navigationIcon = { BackButton(onClick = onBack) },
                title = R.string.title_collection_points
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // With no operators, only the configuration's unavailable message is shown, or an
                // empty text while the configuration is still null. In that case neither the list
                // nor the address option is shown, but the Next button below still is.
                if (collectionPointOperators.isEmpty()) {
                    Text(
                        text = configuration?.unavailable_message ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    CollectionPointOperatorScreenContent(
                        collectionPointOperators = collectionPointOperators,
                        onOperatorSelected = onOperatorSelected,
                        onAddressOptionSelected = onAddressOptionSelected,
                    )
                }
            }
            CustomButton(
                onClick = onNext,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                buttonLabel = stringResource(R.string.next)
            )
        }
    }
}

@Composable
fun CollectionPointOperatorScreenContent(
    collectionPointOperators: List<OperatorJson>,
    onOperatorSelected: (OperatorJson) -> Unit = {},
    onAddressOptionSelected: () -> Unit = {}
) {
    // Once set to true by the see-more button, nothing here sets it back. The list stays expanded
    // for as long as this state is remembered.
    var allShown by remember { mutableStateOf(false) }
    // Only the first row is highlighted at the start, and onOperatorSelected is not called for it.
    // The view model learns of a choice only after a row is tapped.
    var selectedPosition by remember { mutableStateOf(0) } // Default to first
    val visibleOperators = if (allShown) {
        collectionPointOperators
    } else {
        // The collapsed list is a prefix of the full list, so selectedPosition refers to the same
        // operator before and after expanding. For example, position 0 is the first operator in
        // both.
        collectionPointOperators.take(1)
    }

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
            }

            itemsIndexed(visibleOperators) { position, operator ->
                val isSelected = position == selectedPosition
                // The click handler records the row index for the radio highlight before reporting
                // the operator upward. It is keyed on position, operator and callback, so it is
                // rebuilt when any of them changes.
                val onSelect = remember(position, operator, onOperatorSelected) {
                    {
                        selectedPosition = position
                        onOperatorSelected(operator)
                    }
                }
                OperatorCard(
                    operator = operator,
                    isSelected = isSelected,
                    onClick = onSelect
                )
            }

            // The see-more button appears only when there is something hidden. For example, with 3
            // operators and a collapsed list, one row plus this button are shown. After the tap,
            // all 3 rows are shown and the button disappears. With a single operator, it never
            // appears.
            if (collectionPointOperators.size > 1 && !allShown) {
                item {
                    val onClick = remember {
                        {
                            allShown = true
                        }
                    }
                    CustomTextButton(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        buttonLabel = stringResource(R.string.see_more_collection_points),
                    )
                }
            }
            // The address fallback is always the last item, after however many operators are
            // visible, so the user can leave without choosing any operator.
            item {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.could_not_find_collection_point_heading),
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Divider(color = Color.Gray, thickness = 0.5.dp)
                    CustomTextButton(
                        onClick = { onAddressOptionSelected() },
                        modifier = Modifier.fillMaxWidth(),
                        buttonLabel = stringResource(R.string.please_enter_your_address),
                    )
                }
            }
        }
    }
}

/**
 * Draws one operator as a clickable row with a radio indicator and its address. The address text
 * takes the remaining width via weight, so long addresses stay beside the radio button.
 */
@Composable
fun OperatorCard(
    operator: OperatorJson,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row handles the clicks, the radio button only shows the selection
        RadioButton(selected = isSelected, onClick = onClick, enabled = false)
        Text(text = operator.address, modifier = Modifier.weight(1f))
    }
}
