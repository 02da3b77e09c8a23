/*
 * Maps an integer case index to a NavArgument configuration, setting the NavType and, for some
 * cases, a default value on the builder that navArgument supplies. Destinations pass an instance
 * as the builder lambda, for example NavArgumentConfigurer(0) for a ServiceType argument.
 */
package app.navigation2

import androidx.navigation.NavArgumentBuilder
import app.json.AuthDestinationNavType
import app.json.JsonConfig
import app.navtype.NavArgType
import app.dispatch2.AuthDestination

/**
 * Implements the function type directly, so an instance can stand in for the trailing lambda that
 * navArgument expects; caseIndex is fixed at construction.
 */
class NavArgumentConfigurer(val caseIndex: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when(caseIndex) {
            0 -> builder.type = JsonConfig.serviceTypeNavType
            1 -> builder.type = JsonConfig.serviceTypeNavType
            // Cases 2 and 4 both use the boolean type but differ in their default, true versus
            // false, so an omitted argument resolves differently.
            2 -> {
                builder.type = NavArgType.boolType

                builder.defaultValue = true
            }
            3 -> {
                builder.type = AuthDestinationNavType

                builder.defaultValue = AuthDestination.NONE
            }
            4 -> {
                builder.type = NavArgType.boolType

                builder.defaultValue = false
            }
            5 -> builder.type = NavArgType.stringType
            6 -> builder.type = NavArgType.stringType
            7 -> builder.type = NavArgType.stringType
            8 -> builder.type = NavArgType.stringType
            9 -> builder.type = NavArgType.stringType
            10 -> builder.type = NavArgType.stringType
            11 -> builder.type = NavArgType.stringType
            12 -> builder.type = NavArgType.stringType
            13 -> builder.type = NavArgType.stringType
            14 -> builder.type = NavArgType.stringType
            15 -> builder.type = JsonConfig.routeArgsNavType
            16 -> builder.type = JsonConfig.screenArgsNavType
            17 -> {
                builder.type = NavArgType.stringType

                builder.defaultValue = ""
            }
            // Cases 17 to 19, like case 28, give an empty-string default, which lets the argument
            // be left out of a navigation call.
            18 -> {
                builder.type = NavArgType.stringType

                builder.defaultValue = ""
            }
            19 -> {
                builder.type = NavArgType.stringType

                builder.defaultValue = ""
            }
            20 -> builder.type = JsonConfig.navArgsNavType
            21 -> builder.type = JsonConfig.tripDetailsArgsNavType
            22 -> builder.type = JsonConfig.destinationArgsNavType
            23 -> builder.type = NavArgType.stringType
            24 -> builder.type = NavArgType.stringType
            25 -> builder.type = NavArgType.stringType
            26 -> builder.type = NavArgType.stringType
            27 -> builder.type = NavArgType.stringType
            28 -> {
                builder.type = NavArgType.stringType

                builder.defaultValue = ""
            }
            else -> {
                builder.type = NavArgType.stringType

                builder.defaultValue = ""
            }
        }
    }
}
