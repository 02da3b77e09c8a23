/*
 * Fills the pop-up-to settings of a NavOptionsConfig for a route.
 */
package app.actions

import app.biometric.BiometricResult

import app.dispatch3.StringUtils2

import navigation.NavOptionsConfig
import navigation.PopUpOptions

class PopUpToHelper(val navBuilder: NavOptionsConfig) {
    /**
     * Rejects a blank route, resets id and inclusive, lets builder set inclusive on fresh
     * PopUpOptions and copies it back, then forces saveState false.
     */
    fun popUpTo(route: BiometricResult, builder: PopUpOptions.() -> Unit) {
        val routeName = route.getRoute()
        val options = navBuilder
        if (StringUtils2.isBlank(routeName)) {
            throw IllegalArgumentException("Cannot pop up to an empty route")
        }
        options.popUpToRoute = routeName
        options.popUpToId = -1
        options.popUpInclusive = false
        val popUpOptions = PopUpOptions()
        builder(popUpOptions)
        options.popUpInclusive = popUpOptions.inclusive
        options.saveState = false
    }
}
