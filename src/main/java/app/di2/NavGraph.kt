/*
 * Describes a navigation graph by its route, start screen and destination commands. At
 * construction it builds a lookup from each destination's route to the destination, and `a()`
 * exposes the graph's route.
 */
package app.di2

import app.navigation2.AppScreen
import app.navigation2.UiCommand
import app.biometric.i_2
import app.biometric.l_2

internal data class NavGraph(
    override val route: String,
    private val startRoute: AppScreen,
    internal val destinations: List<UiCommand>,
    private val nestedNavGraphs: List<Any?> = emptyList()
) : i_2, l_2 {
    
    private val destinationsByRoute: Map<String, UiCommand>
    
    override fun a(): String = route
    
    init {
        // associateBy keeps the last destination when two share a route, so duplicates silently
        // shadow earlier entries.
        destinationsByRoute = destinations.associateBy { it.route }
    }
    
}
