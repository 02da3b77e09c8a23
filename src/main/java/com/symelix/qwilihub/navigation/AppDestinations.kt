/*
 * Maps a Navigation NavDestination to its bare route path or its typed destination. Maps a typed
 * destination to the screen name and class name used for analytics.
 */
package com.symelix.qwilihub.navigation

import androidx.navigation.NavDestination
import com.symelix.qwilihub.NavGraphs
import com.symelix.qwilihub.destinations.TypedDestination

/**
 * The route without its arguments, e.g. "_home" for "_home?launcherScreen={launcherScreen}&...".
 */
fun getRoutePath(destination: NavDestination): String? =
    destination.route?.substringBefore('?')?.substringBefore('/')

/**
 * Looks up the full route pattern, such as "vouchers/{voucherTypeId}/{showAddress}", in the root
 * graph. A route that is not registered there, or one that is not a TypedDestination, gives null.
 */
fun getAppDestination(destination: NavDestination): TypedDestination<*>? =
    NavGraphs.root.destinationsByRoute[destination.route] as? TypedDestination<*>

/**
 * The name analytics shows for a screen: its base route, e.g. "login_or_register".
 */
fun getScreenName(destination: TypedDestination<*>): String = destination.baseRoute

/**
 * The screen's composable, e.g. "LoginOrRegisterScreen" for LoginOrRegisterScreenDestination.
 */
fun getScreenClass(destination: TypedDestination<*>): String =
    destination::class.java.simpleName.removeSuffix("Destination")
