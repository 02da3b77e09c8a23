/*
 * Builds the app's top-level navigation shell: a modal side drawer around the main scaffold, and a
 * bottom navigation bar. SideDrawer reads state from the view model and the navigation controller,
 * and it builds drawer entries whose icons and titles follow the commissions-alert and
 * printer-connection flows. It passes one-shot view-model events to the update callbacks or to a
 * snackbar, and it reports each destination change to the back-press owner. AppBarSurface draws
 * one MenuButton per entry of destinations, and each button either opens the menu through a
 * callback or navigates by route.
 */
package app.ui

import activity.OnBackPressedOwner
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.PrintDisabled
import androidx.compose.material.icons.filled.SmsFailed
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.drawer.AppDrawerItemInfo
import app.events2.SpendRecorder
import app.viewmodel.ExportViewModel
import app.viewmodel.ViewModelEvent
import com.symelix.qwilihub.R
import kotlinx.coroutines.launch

/**
 * Bottom bar items appear in this list's order, left to right, so MenuDestination is the leftmost
 * of the five.
 */
val destinations = listOf(MenuDestination, CommissionsDestination, HomeDestination, TransactionsDestination, HelpDestination)

/**
 * When user is null the safe-call chain yields null, and null == true is false, so no item is
 * selected before the first destination exists.
 */
@Composable
fun RowScope.MenuButton(screen: Destination2, user: NavDestination?, appServices: NavController, onMenuClick: () -> Unit) {
    // Selected when any destination in the current hierarchy matches this screen's route
    val selected = user?.hierarchy?.any { it.stripQuery() == screen.route } == true
    // Tapping MenuDestination never navigates; it only calls onMenuClick. Other screens call
    // navigate with the bare route and no navigation options. Unselected items use the current
    // content colour at disabled alpha.
    BottomNavigationItem(
        selected = selected,
        onClick = {
            if (screen == MenuDestination) onMenuClick() else appServices.navigate(screen.route)
        },
        icon = { Icon(screen.icon, contentDescription = null) },
        label = { Text(stringResource(screen.titleResId)) },
        unselectedContentColor = LocalContentColor.current.copy(alpha = ContentAlpha.disabled)
    )
}

@Composable
fun SideDrawer(owner: OnBackPressedOwner, choices: NavHostController, viewModel: ExportViewModel, recorder: SpendRecorder, onStartUpdateFlow: (String?, String?) -> Unit, onCompleteUpdate: () -> Unit) {
    // Delegated state recomposes SideDrawer on every navigation change; the entry is shared with
    // the drawer content, the scaffold and the owner.
    val currentBackStackEntry by choices.currentBackStackEntryAsState()
    val uiState by viewModel.uiState.collectAsState()
    // The initial value of false means the commissions item shows no alert icon until the flow
    // emits.
    val hasCommissionsAlert by viewModel.hasCommissionsAlert.collectAsState(initial = false)
    val isPrinterConnected by viewModel.isPrinterConnected.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // The list is rebuilt on each recomposition, so the alert icon and the printer title and icon
    // always match the latest collected values. The list order is the drawer order.
    val drawerItems = arrayListOf(
        AppDrawerItemInfo(destination = TopBarContent.Home, titleResId = R.string.drawer_home, descriptionResId = R.string.drawer_home_description, icon = Icons.Filled.Home, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.Profile, titleResId = R.string.title_profile, descriptionResId = R.string.drawer_settings_description, icon = Icons.Filled.PersonOutline, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.CommissionsPayout, titleResId = R.string.title_commissions_payout, descriptionResId = R.string.drawer_settings_description, icon = Icons.Filled.AccountBalance, menuLevelIcon = if (hasCommissionsAlert) Icons.Filled.Error else null),
        AppDrawerItemInfo(destination = TopBarContent.SendMoney, titleResId = R.string.send_money, descriptionResId = R.string.drawer_settings_description, icon = Icons.Filled.Payments, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.SendPoints, titleResId = R.string.send_points, descriptionResId = R.string.drawer_settings_description, icon = Icons.AutoMirrored.Filled.Send, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.Referral, titleResId = R.string.refer_a_friend, descriptionResId = R.string.drawer_info_description, icon = Icons.Filled.SmsFailed, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.ApplyPromo, titleResId = R.string.apply_promo, descriptionResId = R.string.drawer_info_description, icon = Icons.Outlined.Verified, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.PaymentMethods, titleResId = R.string.payment, descriptionResId = R.string.drawer_info_description, icon = Icons.Filled.CreditCard, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.Printer, titleResId = if (isPrinterConnected) R.string.title_printer_connected else R.string.title_connect_printer, descriptionResId = R.string.drawer_settings_description, icon = if (isPrinterConnected) Icons.Filled.Print else Icons.Filled.PrintDisabled, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.Logout, titleResId = R.string.sign_out, descriptionResId = R.string.drawer_info_description, icon = Icons.Filled.Logout, menuLevelIcon = null),
        AppDrawerItemInfo(destination = TopBarContent.About, titleResId = R.string.drawer_about, descriptionResId = R.string.drawer_info_description, icon = Icons.Filled.Info, menuLevelIcon = null)
    )
    // Nothing is done with this launcher's result here; it is only handed to the view model along
    // with permission results.
    val enableBluetoothLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // The launcher is passed to AppDrawerContent to start permission requests. The granted map and
    // the Bluetooth launcher then go to onPermissionsResult.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        viewModel.onPermissionsResult(result, enableBluetoothLauncher)
    }
    val currentDestination = currentBackStackEntry?.destination
    // Keyed on the destination, so the effect restarts only when the destination changes, not on
    // every recomposition. The entry passed on may be null.
    LaunchedEffect(currentDestination) {
        owner.onDestinationChanged(currentBackStackEntry)
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembering with these keys keeps the same wrapped flow across recompositions.
    // flowWithLifecycle collects only while the lifecycle is at least STARTED, so events are not
    // handled while the screen is in the background.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Launched once for as long as SideDrawer stays composed. Events are handled one at a time.
    // showSnackbar suspends until the snackbar is dismissed, so later events wait behind it. Event
    // types not listed are ignored.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is ViewModelEvent.ShowUpdateDetail -> onStartUpdateFlow(event.id, event.versionCode)
                is ViewModelEvent.CloseDialog -> onCompleteUpdate()
                is ViewModelEvent.ShowMessage -> snackbarHostState.showSnackbar(context.getString(event.messageResId))
                else -> Unit
            }
        }
    }
    BackHandler(enabled = false) {
        scope.launch { drawerState.close() }
    }
    // With gestures disabled, the drawer opens and closes only through drawerState, which is
    // shared with AppScaffold together with the coroutine scope. systemBarsPadding insets both the
    // drawer and the content.
    ModalNavigationDrawer(
        drawerContent = {
            AppDrawerContent(drawerState, drawerItems, permissionLauncher, viewModel, choices, currentBackStackEntry)
        },
        modifier = Modifier.systemBarsPadding(),
        drawerState = drawerState,
        gesturesEnabled = false,
        content = {
            AppScaffold(uiState, choices, scope, drawerState, currentBackStackEntry, snackbarHostState, viewModel, recorder, owner)
        }
    )
}

/**
 * services is the current destination and is passed to each MenuButton as user to decide
 * selection. onMenuClick is called only by the MenuDestination item.
 */
@Composable
fun AppBarSurface(services: NavDestination?, choices: NavHostController, onMenuClick: () -> Unit) {
    BottomNavigation(backgroundColor = colorResource(R.color.blue_primary)) {
        destinations.forEach { screen -> MenuButton(screen, services, choices, onMenuClick) }
    }
}
