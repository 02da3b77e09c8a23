/*
 * Adds extension helpers that turn the navigation library's untyped destination lookups into
 * TypedDestination values using unchecked casts. Several of them are deprecated aliases for the
 * same lookups.
 */
package com.symelix.qwilihub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.symelix.qwilihub.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The as-cast throws a ClassCastException if the entry's destination is not a TypedDestination.
 */
fun NavBackStackEntry.appDestination(): TypedDestination<*> =
    destination() as TypedDestination<*>

/**
 * The return type is nullable, but the non-null cast means the function either returns a value or
 * throws.
 */
@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*>? =
    destination(navGraph) as TypedDestination<*>


@Deprecated("Api will be removed! Use `startAppDestination` instead.", ReplaceWith("startAppDestination"))
val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>


/**
 * Casts the route's start destination the same way.
 */
val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>


@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination()"))
val NavBackStackEntry.navDestination: TypedDestination<*>?
    get() = appDestination()

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*>? =
    destination(navGraph) as TypedDestination<*>


/**
 * Casts each emission of the controller's current-destination flow to TypedDestination.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = currentDestinationFlow.map { it as TypedDestination<*> }

/**
 * Must be called from composition; the state reads null until the flow emits its first
 * destination.
 */
@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> =
    appCurrentDestinationFlow.collectAsState(initial = null)
