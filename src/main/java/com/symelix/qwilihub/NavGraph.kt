/*
 * Plain NavGraphSpec with a route lookup built from its destinations list.
 */
package com.symelix.qwilihub

import com.symelix.qwilihub.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = listOf()
) : NavGraphSpec {
    /**
     * If two destinations share a route, associateBy keeps the last one.
     */
    override val destinationsByRoute = destinations.associateBy { it.route }

}
