/*
 * Declares the vouchers screen, whose route carries a voucher type and a showAddress flag as two
 * path segments. invoke turns typed values into a concrete route, getBackStack types both
 * arguments, and restoreState reads them back into VouchersScreenArgs. render hands those
 * arguments to CheckoutScreen, along with the shared BusSearchEvents and AppViewModel, an adapter
 * and three result handlers.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.checkout.ui.CheckoutScreen
import app.checkout.ui.VouchersScreenArgs
import app.core2.CommonUtils
import app.delivery.DeliveryAddress
import app.directions.RouteBuilder
import app.holder.DelegatingHolder
import app.serializers.VoucherNavTypes
import app.viewmodels.AppViewModel
import app.viewmodels.BusSearchEvents
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId

object VouchersDestination : UiCommand {

    override val route: String = CommonUtils.concat2("vouchers", "/{voucherTypeId}/{showAddress}")

    /**
     * Uses the type's name and the flag's text directly, with no Base64Encoder step; a type named
     * A with showAddress true gives "vouchers/A/true".
     */
    operator fun invoke(voucherTypeId: VoucherTypeId, showAddress: Boolean): NavRoute {
        val typeName: String? = voucherTypeId.name
        val address: String? = showAddress.toString()
        return RouteBuilder.build(
                "vouchers/" + (typeName ?: "%02null%03") + "/" + (address ?: "%02null%03")
        )
    }

    override fun getTitle(): String = "vouchers"

    /**
     * Indexes 26 and 27 set the voucher type and a Boolean type, and neither has a default.
     */
    override fun getBackStack(): List<NamedNavArgument> = listOf(
            navArgument("voucherTypeId", NavArgumentConfigurator(26)),
            navArgument("showAddress", NavArgumentConfigurator(27))
    )

    override fun getRootScreen(): TransitionSpec = TransitionKind.SLIDE

    override fun getHistory(): List<NavDeepLink> = listOf()

    /**
     * A null bundle or a missing voucherTypeId throws. showAddress must be stored as a Boolean, or
     * the safe cast yields null and it throws too.
     */
    override fun restoreState(bundle: Bundle?) =
            VouchersScreenArgs(
                    bundle?.let { VoucherNavTypes.voucherTypeIdNavType.get(it, "voucherTypeId") } as VoucherTypeId?
                            ?: throw RuntimeException("'voucherTypeId' argument is mandatory, but was not present!"),
                    bundle?.get("showAddress") as? Boolean
                            ?: throw RuntimeException("'showAddress' argument is mandatory, but was not present!")
            )


    @Composable
    override fun render(holder: DelegatingHolder) {
        val parent = holder.rememberHolder()
        // Takes the arguments from the holder's Lazy; the cast fails if its value is not a
        // VouchersScreenArgs.
        val args = (holder.args as Lazy<*>).value as VouchersScreenArgs

        // The handler results are, in this order, a DeliveryAddress keyed by
        // DeliveryDetailsDestination, then Booleans keyed by LoginUsingPhoneViewModel and
        // SpendConfirmationDestination.
        CheckoutScreen(
                args,
                null,
                parent.resolve(BusSearchEvents::class) as BusSearchEvents,
                parent.resolve(AppViewModel::class) as AppViewModel,
                holder.createAdapter(),
                CommonUtils.rememberBackStackEntryHandler(
                        holder,
                        DeliveryDetailsDestination::class.java,
                        DeliveryAddress::class.java
                ),
                CommonUtils.rememberBackStackEntryHandler(
                        holder,
                        LoginUsingPhoneViewModel::class.java,
                        Boolean::class.javaObjectType
                ),
                CommonUtils.rememberBackStackEntryHandler(
                        holder,
                        SpendConfirmationDestination::class.java,
                        Boolean::class.javaObjectType
                ))
    }
}
