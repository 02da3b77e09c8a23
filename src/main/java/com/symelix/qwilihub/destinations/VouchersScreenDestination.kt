/*
 * Declares the navigation destination for the vouchers screen, whose route holds a voucher type
 * and a showAddress flag as two path segments. The invoke overloads write both values into a
 * Direction with the same nav types that argsFrom uses to read them back, from a Bundle or a
 * SavedStateHandle. Content passes the parsed args, the host's drawer and snackbar state, and
 * three result recipients to VouchersScreen.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId
import com.symelix.qwilihub.ui.sell.vouchers.VouchersScreen
import com.symelix.qwilihub.ui.sell.vouchers.VouchersScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * The voucher type's name, as the enum nav type writes and reads it.
 */
private val voucherTypeIdEnumNavType = DestinationsEnumNavType(VoucherTypeId::class.java)

object VouchersScreenDestination : TypedDestination<VouchersScreenArgs> {

    // getScreenName reports this value as the screen's analytics name, "vouchers", and
    // getRoutePath strips a full vouchers route down to it.
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "vouchers"

    /**
     * Both arguments are path segments without defaults, so both are mandatory.
     */
    override val route = "$baseRoute/{voucherTypeId}/{showAddress}"

    // A new list is built on each read. The names must match the placeholders in route and the
    // keys read in both argsFrom methods, or the arguments will not be found.
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("voucherTypeId") {
                type = voucherTypeIdEnumNavType
            },
            navArgument("showAddress") {
                type = DestinationsBooleanNavType
            }
        )

    // Serializes in the same order as the route's placeholders. For example, showAddress = true
    // gives "vouchers/<enum name>/true".
    operator fun invoke(
        voucherTypeId: VoucherTypeId,
        showAddress: Boolean,
    ): Direction = Direction(
        "$baseRoute/${voucherTypeIdEnumNavType.serializeValue(voucherTypeId)}/" +
            DestinationsBooleanNavType.serializeValue(showAddress)
    )

    // Delegates to the overload above, so building from a VouchersScreenArgs and building from
    // separate values give the same route string.
    override operator fun invoke(navArgs: VouchersScreenArgs): Direction =
        invoke(navArgs.voucherTypeId, navArgs.showAddress)

    @Composable
    override fun DestinationScope<VouchersScreenArgs>.Content() {
        // The host must supply a DrawerState and a SnackbarHostState here, because require has no
        // fallback when a dependency is absent.
        val dependencies = buildDependencies()
        // The three recipients take results back from the delivery-details screen (a
        // DeliveryDetails) and from the ID screen and the spend-confirmation modal (Booleans).
        VouchersScreen(
            args = navArgs,
            drawerState = dependencies.require<DrawerState>(),
            snackbarHostState = dependencies.require<SnackbarHostState>(),
            navigator = destinationsNavigator,
            deliveryResultRecipient = resultRecipient<DeliveryDetailsScreenDestination, DeliveryDetails>(),
            idResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            spendResultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }

    // A missing or unreadable argument ends in a RuntimeException naming its key, never in a
    // default value.
    override fun argsFrom(bundle: Bundle?): VouchersScreenArgs {
        return VouchersScreenArgs(
            voucherTypeId = voucherTypeIdEnumNavType.safeGet(bundle, "voucherTypeId")
                ?: throw RuntimeException("'voucherTypeId' argument is mandatory, but was not present!"),
            showAddress = DestinationsBooleanNavType.safeGet(bundle, "showAddress")
                ?: throw RuntimeException("'showAddress' argument is mandatory, but was not present!")
        )
    }

    // Applies the same rule as the Bundle path, but reads from a SavedStateHandle, which is how a
    // ViewModel gets the same args.
    override fun argsFrom(savedStateHandle: SavedStateHandle): VouchersScreenArgs {
        return VouchersScreenArgs(
            voucherTypeId = voucherTypeIdEnumNavType.get(savedStateHandle, "voucherTypeId")
                ?: throw RuntimeException("'voucherTypeId' argument is mandatory, but was not present!"),
            showAddress = DestinationsBooleanNavType.get(savedStateHandle, "showAddress")
                ?: throw RuntimeException("'showAddress' argument is mandatory, but was not present!")
        )
    }
}
