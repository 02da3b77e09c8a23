/*
 * Gathers destinations from the navigation graph at construction, then checks the matching list
 * and throws through SharedHelpers.unexpectedEntry if it holds any entry. routes starts as an
 * empty map that keeps insertion order.
 */
package nav.routes

import app.di2.NavGraph
import app.logging.DateValidator
import app.navhost.EngineType
import app.util3.SharedHelpers

class NavRouteBuilder(engineType: EngineType, navGraph: NavGraph) {
    val routes: LinkedHashMap<String, Any> = LinkedHashMap()

    init {
        val destinations = DateValidator.collectDestinations(navGraph)
        val matching = ArrayList<Any>()
        // Nothing is added to matching, so the check below never throws.
        for (destination in destinations) {
        }
        LinkedHashMap<Any, Any>()
        val iterator = matching.iterator()
        if (iterator.hasNext()) {
            throw SharedHelpers.unexpectedEntry(iterator)
        }
    }
}
