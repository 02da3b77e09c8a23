/*
 * Renders a deposit-fees screen in Jetpack Compose: a three-column grid of deposit-type buttons
 * above a list of fee rows that expand to reveal a description, plus two yes/cancel dialogs.
 * DepositFeesScreen reads the view model's flows as Compose state and passes plain values and
 * method references down to stateless composables. Every tap goes back to the view model and
 * returns as new state, so the screen itself holds no UI state. One-off events are collected from
 * a lifecycle-bound flow and handed to handleDepositFeesEvent together with the navigator, context
 * and snackbar host. Login results from the recipient are forwarded to the view model.
 */
package app.deposit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.DepositFeesStructureJson
import extensions.bottomBorder
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import result.LoginResultRecipient

/**
 * Dialog visibility and row expansion live only in the view model, so a dismiss or confirm handler
 * must change the matching flow, or the dialog stays on screen.
 */
@Composable
fun DepositFeesScreen(
    viewModel: DepositFeesViewModel = koinViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: Navigator,
    loginResultRecipient: LoginResultRecipient
) {
    // Each flow is read through collectAsState, so an emission from any one of them recomposes
    // this function and its children with the new value.
    val depositTypes by viewModel.depositTypes.collectAsState()
    val depositFees by viewModel.depositFees.collectAsState()
    val expandedFees by viewModel.expandedFees.collectAsState()
    val showDepositDialog by viewModel.showDepositDialog.collectAsState()
    val showAuthDialog by viewModel.showAuthDialog.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are only collected while the screen's lifecycle is active
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        // Keying remember on both the flow and the lifecycle owner keeps one wrapped flow across
        // recompositions and rebuilds it only when either key changes. flowWithLifecycle stops
        // upstream collection while the lifecycle is below STARTED.
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Keyed on Unit, this coroutine starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        events.collect { event ->
            handleDepositFeesEvent(event, navigator, context, snackbarHostState)
        }
    }

    // Each login result delivered to this screen is passed to the view model, which decides the
    // next state, such as which dialog to show.
    loginResultRecipient.onNavResult { result ->
        viewModel.onLoginResult(result)
    }

    // The Scaffold's padding values are applied to the content so it is laid out below the top bar
    // rather than under it.
    Scaffold(
        topBar = {
            DepositFeesTopBar(drawerState = drawerState, navigator = navigator)
        }
    ) { paddingValues ->
        DepositFeesContent(
            modifier = Modifier.padding(paddingValues),
            depositTypes = depositTypes,
            onSelectDepositType = viewModel::onDepositTypeSelected,
            depositFees = depositFees,
            onClickFee = viewModel::onFeeClicked,
            expandedFees = expandedFees
        )
    }

    // Both dialogs sit outside the Scaffold and draw nothing while their flag is false.
    DepositDialog(
        show = showDepositDialog,
        onDismiss = viewModel::onDepositDialogDismiss,
        onConfirm = viewModel::onDepositDialogConfirm
    )

    AuthDialog(
        show = showAuthDialog,
        onDismiss = viewModel::onAuthDialogDismiss,
        onConfirm = viewModel::onAuthDialogConfirm
    )
}

@Composable
fun DepositFeesContent(
    modifier: Modifier,
    depositTypes: List<String>,
    onSelectDepositType: (String) -> Unit,
    depositFees: List<DepositFeesStructureJson>,
    onClickFee: (DepositFeesStructureJson) -> Unit,
    expandedFees: List<DepositFeesStructureJson>
) {
    // The caller's padding comes before background in the chain, so the grey fill starts inside
    // the Scaffold padding. fillMaxSize comes after background, so the fill still covers the full
    // remaining area.
    Column(
        modifier = modifier
            .background(colorResource(R.color.white_smoke))
            .fillMaxSize()
    ) {
        DepositTypeSelector(
            depositTypes = depositTypes,
            onSelectDepositType = onSelectDepositType
        )
        Spacer(modifier = Modifier.height(8.dp))
        DepositAdminFees(
            depositFees = depositFees,
            onClickFee = onClickFee,
            expandedFees = expandedFees
        )
    }
}

/**
 * Emits a Text and a grid with no container of its own, so both stack inside the caller's Column.
 */
@Composable
fun DepositTypeSelector(
    depositTypes: List<String>,
    onSelectDepositType: (String) -> Unit
) {
    Text(
        text = stringResource(R.string.deposit_type_prompt),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color.Black,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
    // GridCells.Fixed(3) makes three equal-width columns. For example, seven deposit types fill
    // rows of 3, 3 and 1.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each button reports its own label string, so two equal strings in the list would report
        // the same selection.
        items(depositTypes) { depositType ->
            OutlinedButton(onClick = { onSelectDepositType(depositType) }) {
                Text(text = depositType)
            }
        }
    }
}

@Composable
fun DepositAdminFees(
    depositFees: List<DepositFeesStructureJson>,
    onClickFee: (DepositFeesStructureJson) -> Unit,
    expandedFees: List<DepositFeesStructureJson>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(horizontal = 8.dp, vertical = 8.dp)
    ) {
        Text(
            text = stringResource(R.string.title_deposit_admin_fees),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Expansion is tested with the `in` operator, which uses the fee type's equals. A row
            // shows as expanded when any element of expandedFees equals it, and the list is
            // scanned once for each row.
            items(depositFees) { fee ->
                DepositFeeItem(
                    item = fee,
                    onClickItem = { onClickFee(fee) },
                    isExpanded = fee in expandedFees
                )
            }
        }
    }
}

/**
 * The header is always drawn, and the description below it appears only while isExpanded is true.
 */
@Composable
fun DepositFeeItem(
    item: DepositFeesStructureJson,
    onClickItem: () -> Unit,
    isExpanded: Boolean
) {
    Box {
        Column {
            DepositFeeHeader(
                name = item.name,
                value = item.value,
                onClickItem = onClickItem,
                isExpanded = isExpanded
            )
            DepositFeeDescription(
                description = item.description,
                isExpanded = isExpanded
            )
        }
    }
}

@Composable
fun DepositFeeDescription(
    description: String,
    isExpanded: Boolean
) {
    // remember keeps the same transition objects across recompositions. The size change and the
    // fade both last 300 ms, so they start and end together.
    val enter = remember {
        expandVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300))
    }
    val exit = remember {
        shrinkVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300))
    }
    // AnimatedVisibility keeps the Text in composition until the exit animation finishes, and only
    // then removes it.
    AnimatedVisibility(
        visible = isExpanded,
        enter = enter,
        exit = exit
    ) {
        Text(
            text = description,
            modifier = Modifier.padding(8.dp)
        )
    }
}

@Composable
fun DepositFeeHeader(
    name: String,
    value: String,
    onClickItem: () -> Unit,
    isExpanded: Boolean
) {
    Row(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .fillMaxWidth()
            .bottomBorder(1.dp, colorResource(R.color.black))
    ) {
        // weight(1f) gives this column all the width the icon button leaves free, which keeps the
        // button at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = name,
                color = Color.Black,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = value,
                color = Color.Black,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
        }
        // Only the icon button calls onClickItem; tapping the name or value text does nothing. The
        // arrow points up while the row is expanded.
        IconButton(onClick = onClickItem) {
            // With a null contentDescription, accessibility services have no label to read for
            // this button.
            Icon(
                imageVector = if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null
            )
        }
    }
}

/**
 * Both an outside tap or back press (onDismissRequest) and the Cancel button call onDismiss, while
 * Yes calls onConfirm. The dialog closes only when the caller sets show to false.
 */
@Composable
fun AuthDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (show) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(R.string.text_yes))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(R.string.text_cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.dialog_login_required))
            }
        )
    }
}

/**
 * Has the same structure and callbacks as AuthDialog and differs only in the title string.
 */
@Composable
fun DepositDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (show) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(R.string.text_yes))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(R.string.text_cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.dialog_deposit_confirm))
            }
        )
    }
}
