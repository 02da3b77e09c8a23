package nav.routes

/**
 * Absent keys and keys mapped to null both pass the check.
 */
class RouteRegistry(val map: Map<String, Any>) {
    fun ensureRouteNotRegistered(baseRoute: String) {
        // A registered entry never has the expected type.
        if (map[baseRoute] != null) {
            throw ClassCastException()
        }
    }
}
