/*
 * Builds the app's top-level Compose shell: a modal drawer wrapping a Scaffold that holds the
 * bottom bar, snackbar host, floating button and the DestinationsNavHost for the root graph.
 * AppNavigation owns the drawer state, snackbar host state and two activity-result launchers. It
 * hands the snackbar host, drawer state, preferences, the activity and two activity-scoped view
 * models to the destinations as dependencies. BottomNav reads the current back stack entry and
 * draws its items through AddItem only on bottom-bar routes. Screen changes are logged to Firebase
 * Analytics, and view-model events drive the in-app update flow and snackbars, collected only
 * while the lifecycle is at least STARTED.
 */
package com.symelix.qwilihub.navigation

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.analytics.FirebaseAnalytics
import com.symelix.qwilihub.MainViewModel
import com.symelix.qwilihub.NavGraphs
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.compose.AutosizeText
import com.symelix.qwilihub.navigation.appdrawer.AppDrawerContent
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.ui.home.HomeViewModel
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * List order sets the left-to-right order of the bottom bar items. The same routes decide where
 * the bar is shown at all, because BottomNav hides it on any other route.
 */
internal val bottomBarScreens =
    listOf(
        BottomNavItem.Menu,
        BottomNavItem.Commissions,
        BottomNavItem.Home,
        BottomNavItem.Transactions,
        BottomNavItem.Help,
    )

/**
 * Draws one bottom bar entry and maps its tap to either the drawer callback or a tab-style
 * navigation.
 */
@Composable
fun RowScope.AddItem(
    screen: BottomNavItem,
    currentDestination: NavDestination?,
    navController: NavController,
    onMenuClick: () -> Unit,
) {
    // Matches the screen's route against the current destination and each of its parent graphs, so
    // a tab stays highlighted inside a nested graph. A null destination makes the chain null, and
    // comparing null with true gives false.
    val selected = currentDestination?.hierarchy?.any { getRoutePath(it) == screen.route } == true
    // Unselected items are tinted with the current content colour at disabled alpha.
    val unselectedColor = LocalContentColor.current.copy(alpha = ContentAlpha.disabled)

    BottomNavigationItem(
        selected = selected,
        onClick = {
            if (screen is BottomNavItem.Menu) {
                // Menu never navigates; the caller passes a callback that opens the drawer.
                onMenuClick()
            } else if (screen.route.isNotBlank()) {
                navController.navigate(screen.route) {
                    // Pops everything above the graph's start destination, so switching tabs
                    // repeatedly does not grow the back stack. For example, going to Transactions
                    // and then Help leaves only the start destination beneath Help.
                    // launchSingleTop stops a second copy when the tapped tab is already on top.
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = true
                }
            }
        },
        icon = { screen.icon?.let { imageVector -> Icon(imageVector, "Navigation Icon") } },
        label = { AutosizeText(text = screen.title) },
        unselectedContentColor = unselectedColor,
    )
}

/** App Navigation based on navigation-compose
 *  Hooks up to navController to route upon user actions
 */
@Composable
fun AppNavigation(
    activity: ComponentActivity,
    navController: NavHostController,
    viewModel: MainViewModel,
    preferences: Preferences,
    onStartUpdateFlow: (appUpdateInfo: AppUpdateInfo, Int) -> Unit,
    onCompleteUpdate: () -> Unit,
) {
    // Delegated state, so the drawer's initial pick and the analytics effect follow every back
    // stack change.
    val navBackStackEntry by navController.currentBackStackEntryAsState()

    // Starts as false until the view model's flow emits.
    val showNotice by viewModel.showNotice.collectAsState(false)

    // Printer connectivity
    val printerStatus by viewModel.printerConnected.collectAsState()

    // Snackbar
    val snackbarHostState = remember { SnackbarHostState() }

    // Used to turn event messages into displayable strings for snackbars.
    val context = LocalContext.current

    // Drawer
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    // Rebuilt on each recomposition, so the drawer buttons follow changes to showNotice and
    // printerStatus.
    val drawerItems = DrawerParams.drawerButtons(showNotice, printerStatus)

    // Opens the system Bluetooth settings; the returned result is only printed.
    val activityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            println(result)
        }
    )

    // Continues only when the result map is empty or every requested permission was granted; any
    // denial ends here silently. It then picks the first paired printer and opens Bluetooth
    // settings if there is none. onPrinterPaired is called in both cases.
    val multiplePermissionsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { isGranted ->
            if (isGranted.isEmpty() || isGranted.values.all { it }) {
                val printer = BluetoothPrintersConnections.selectFirstPaired()
                if (printer == null) {
                    activityLauncher.launch(
                        Intent()
                            .setAction(Settings.ACTION_BLUETOOTH_SETTINGS)
                    )
                }
                viewModel.onPrinterPaired()
            }
        }
    )

    // Printer starts the permission request and Logout goes to the view model. Every other option
    // navigates by its route, without the popUpTo and single-top options used by the bottom bar.
    val drawerMenuItemClick = { menuItem: DrawerNavOption ->
        when (menuItem) {
            DrawerNavOption.Printer -> {
                multiplePermissionsLauncher.launch(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        arrayOf(
                            android.Manifest.permission.BLUETOOTH,
                            android.Manifest.permission.BLUETOOTH_ADMIN,
                        )
                    } else {
                        arrayOf(
                            android.Manifest.permission.BLUETOOTH_CONNECT,
                            android.Manifest.permission.BLUETOOTH_SCAN,
                        )
                    },
                )
            }
            DrawerNavOption.Logout -> {
                viewModel.logOut()
            }
            else -> { navController.navigate(menuItem.route) }
        }
    }

    // Keyed on the destination, so it runs once per screen change. Destinations that
    // getAppDestination returns null for are neither logged nor reported.
    LaunchedEffect(navBackStackEntry?.destination) {
        navBackStackEntry?.destination?.let { destination ->
            getAppDestination(destination)?.let { typedDestination ->
                Timber.tag(activity::class.java.simpleName)
                    .d(getScreenClass(typedDestination))
                // Sends a standard SCREEN_VIEW event carrying the screen name and class derived
                // from the typed destination.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                firebaseAnalytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(
                        FirebaseAnalytics.Param.SCREEN_NAME to getScreenName(typedDestination),
                        FirebaseAnalytics.Param.SCREEN_CLASS to getScreenClass(typedDestination),
                    ),
                )
            }
        }
    }

    // Show snackbar after user return
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per flow and lifecycle owner so the wrapper is not rebuilt on recomposition.
    // flowWithLifecycle collects upstream only while at least STARTED, stopping in the background
    // and restarting when the user returns.
    val eventsFlowLifecycleAware = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED,
        )
    }

    // Keyed on Unit, so collection starts once when this composable enters composition.
    // showSnackbar suspends until the snackbar goes away, so later events wait until it is
    // dismissed.
    LaunchedEffect(key1 = Unit) {
        eventsFlowLifecycleAware.collect { event ->
            when (event) {
                is MainViewModel.VMEvent.UpdateAvailable -> onStartUpdateFlow(
                    event.updateInfo,
                    AppUpdateType.FLEXIBLE,
                )
                is MainViewModel.VMEvent.UpdateDownloaded -> {
                    // Long duration with a RESTART action; the returned result tells whether the
                    // action was tapped.
                    val result = snackbarHostState.showSnackbar(
                        message = "An update has just been downloaded.",
                        actionLabel = "RESTART",
                        duration = SnackbarDuration.Long,
                    )
                    when (result) {
                        // Tapping RESTART completes the flexible update. Dismissing only logs,
                        // leaving the install for the next restart.
                        SnackbarResult.ActionPerformed -> onCompleteUpdate()
                        SnackbarResult.Dismissed -> {
                            Timber.tag(activity::class.java.simpleName)
                                .d("Update to be completed at restart")
                        }
                    }
                }
                is MainViewModel.VMEvent.PrinterStatusUpdateResponse ->
                    snackbarHostState.showSnackbar(event.message?.asStringName(context) ?: "")
                else -> {}
            }
        }
    }

    // Enabled only while the drawer is open, so Back closes the drawer instead of popping a
    // screen. When the drawer is closed, normal back navigation applies.
    BackHandler(drawerState.isOpen, onBack = {
        if (drawerState.isOpen) {
            scope.launch { drawerState.close() }
        }
    })

    // The drawer highlights the current route path initially and routes clicks through
    // drawerMenuItemClick.
    ModalNavigationDrawer(
        drawerContent = {
            AppDrawerContent(
                drawerState = drawerState,
                menuItems = drawerItems,
                initialPick = navBackStackEntry?.destination?.let { getRoutePath(it) },
                onClick = { drawerMenuItemClick(it) },
            )
        },
        drawerState = drawerState,
    ) {
        // The bottom bar's Menu item opens the drawer through the remembered coroutine scope,
        // since open() suspends.
        Scaffold(
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = true,
            bottomBar = { BottomNav(navController) { scope.launch { drawerState.open() } } },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            // Only shown on screens that also show the bottom nav; on Home it asks Home to refresh
            floatingActionButton = { AppNavigationFabContent(navController, navController.currentBackStackEntryAsState())() },
        ) { paddingValues ->
            DestinationsNavHost(
                navGraph = NavGraphs.root,
                modifier = Modifier.padding(paddingValues),
                navController = navController,
                dependenciesContainerBuilder = {
                    dependency(snackbarHostState)
                    dependency(drawerState)
                    dependency(preferences)
                    dependency(activity)
                    // Home asks its container for these two, shared with the activity
                    dependency(hiltViewModel<SelfieViewModel>(activity))
                    dependency(hiltViewModel<HomeViewModel>(activity))
                },
            )
        }
    }
}

/**
 * Shows the bottom bar only when the current route is one of the bottom bar routes.
 */
@Composable
fun BottomNav(navController: NavHostController, onMenuClick: () -> Unit) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination

    // Determines whether to show the bottom nav
    val bottomNavRoutes = bottomBarScreens.map { screen -> screen.route }
    // Null before any destination exists; contains(null) is false, so the bar stays hidden until a
    // matching route is current. A route outside the list, such as a detail screen, also hides it.
    val currentRoute = currentDestination?.let { getRoutePath(it) }
    if (bottomNavRoutes.contains(currentRoute)) {
        BottomNavigation(
            backgroundColor = colorResource(id = R.color.blue_primary),
        ) {
            // Adds one item per screen, in bottomBarScreens order.
            bottomBarScreens.forEach { screen ->
                AddItem(
                    screen = screen,
                    currentDestination = currentDestination,
                    navController = navController,
                    onMenuClick = onMenuClick,
                )
            }
        }
    }
}
