/*
 * Applies one of a fixed set of argument setups to a NavArgumentBuilder, chosen by an integer
 * code, so an instance can be passed where navArgument expects its builder block. Each code sets
 * the argument's NavType and, for some codes, a default value or nullability. The setup runs when
 * navArgument invokes the block.
 */
package app.navigation2

import androidx.navigation.NavArgumentBuilder
import app.json.JsonConfig
import app.navtype.NavArgType

/**
 * type is the setup code; it is a val read on each invoke, so one instance configures every
 * builder the same way.
 */
class NavArgumentConfigurator2(val type: Int) : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Codes 0, 3, 5, 17, 19 and 22 to 24 give a string with default "", which makes the
        // argument optional. Codes without a default, such as 1 or 4, leave it required.
        when (type) {
            0 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            1 -> builder.type = NavArgType.stringType
            // Codes 2, 9 and 15 use JSON-backed nav types from JsonConfig instead of a plain
            // string.
            2 -> builder.type = JsonConfig.recordNavType
            3 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            4 -> builder.type = NavArgType.stringType
            5 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            6 -> builder.type = NavArgType.stringType
            7 -> builder.type = NavArgType.stringType
            // Codes 8 and 20 give a nullable string whose default is null, so the argument may be
            // absent or null.
            8 -> {
                builder.type = NavArgType.stringType
                builder.nullable = true
                builder.defaultValue = null
            }
            9 -> builder.type = JsonConfig.payloadNavType
            // Codes 10, 16, 18 and 27 are Long arguments with no default.
            10 -> builder.type = NavArgType.longType
            11 -> builder.type = NavArgType.stringType
            12 -> builder.type = NavArgType.stringType
            13 -> builder.type = NavArgType.stringType
            14 -> builder.type = NavArgType.stringType
            15 -> builder.type = JsonConfig.entryNavType
            16 -> builder.type = NavArgType.longType
            17 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            18 -> builder.type = NavArgType.longType
            19 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            20 -> {
                builder.type = NavArgType.stringType
                builder.nullable = true
                builder.defaultValue = null
            }
            21 -> {
                // Codes 21 and 25 give a Boolean that defaults to false.
                builder.type = NavArgType.booleanType
                builder.defaultValue = false
            }
            22 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            23 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            24 -> {
                builder.type = NavArgType.stringType
                builder.defaultValue = ""
            }
            25 -> {
                builder.type = NavArgType.booleanType
                builder.defaultValue = false
            }
            26 -> builder.type = NavArgType.stringType
            27 -> builder.type = NavArgType.longType
            // Any code outside 0 to 28 falls to a required string, the same setup as code 28.
            28 -> builder.type = NavArgType.stringType
            else -> builder.type = NavArgType.stringType
        }
    }
}
