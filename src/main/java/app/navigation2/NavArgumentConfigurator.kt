/*
 * Configures navigation arguments for the destinations. Each instance holds an index, and when it
 * is invoked as a builder block it casts its parameter to the expected builder and applies the
 * settings for that index. Indexes 0 through 27 set an argument type, sometimes with nullability
 * and a default. Index 28 adds a pop-up to the promo-code route and chains index 29, and every
 * other index marks a pop-up inclusive. The caller must pair each index with the receiver that its
 * branch casts to, or a ClassCastException follows.
 */
package app.navigation2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.PopUpToBuilder
import app.navtype.NavArgType
import app.actions.PopUpToHelper
import app.serializers.JsonConfig
import app.serializers.VoucherNavTypes

/** Shared builder blocks for navigation arguments and pop-up options, picked by index. */
class NavArgumentConfigurator(private val index: Int) : Function1<Any?, Unit> {
    /**
     * The parameter is untyped because one class serves several kinds of builder; the cast in each
     * branch fixes its real type.
     */
    override fun invoke(p1: Any?) {
        when(index) {
            // Nullable with a null default, so an absent value reads as null; index 3 is
            // identical.
            0 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.productNavType
                nullable = true
                defaultValue = null
            }
            // An empty-string default lets the argument be left out; indexes 2, 4, 7, 8 and 9
            // repeat this setup.
            1 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
                defaultValue = ""
            }
            2 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
                defaultValue = ""
            }
            3 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.productNavType
                nullable = true
                defaultValue = null
            }
            4 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
                defaultValue = ""
            }
            // Only the type is set here, with no default and no nullability; the same holds for
            // indexes 10 to 24, 26 and 27.
            5 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.customNavType
            }
            // Boolean defaulting to false; index 25 matches it.
            6 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.boolType
                defaultValue = false
            }
            7 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
                defaultValue = ""
            }
            8 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
                defaultValue = ""
            }
            9 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
                defaultValue = ""
            }
            10 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.complexNavType
            }
            11 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.structuredNavType
            }
            12 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            13 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            14 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.encodedNavType
            }
            15 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            16 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.serializedNavType
            }
            17 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            18 -> (p1 as NavArgumentBuilder).apply {
                type = JsonConfig.serializedNavType
            }
            19 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            20 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            21 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            22 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.longType
            }
            23 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.boolType
            }
            24 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.stringType
            }
            25 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.boolType
                defaultValue = false
            }
            26 -> (p1 as NavArgumentBuilder).apply {
                type = VoucherNavTypes.voucherTypeIdNavType
            }
            27 -> (p1 as NavArgumentBuilder).apply {
                type = NavArgType.boolType
            }
            // Pops up to the promo-code route with a nested configurator of index 29. That index
            // falls to the else branch and sets inclusive, so the promo-code route itself is
            // popped as well.
            28 -> (p1 as PopUpToHelper).popUpTo(ApplyPromoCodeDestination.ROUTE, NavArgumentConfigurator(29))
            else -> (p1 as PopUpToBuilder).inclusive = true
        }
    }
}
