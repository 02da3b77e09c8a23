/*
 * Defines the order type confirmation modal as a destination with one required DeliveryDetails
 * argument, carried by a JSON nav type. restoreState unpacks that argument into
 * DeliveryDetailsArgs. render reads the payload back from the holder and passes it to
 * OrderTypeConfirmationModal, along with the data holder and DeliveryDetails-typed result effects.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.address.DeliveryDetails
import app.biometric.Presentation
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.modal.ModalPresentation
import com.symelix.qwilihub.ui.sell.mall.OrderTypeConfirmationModal

/**
 * Order type confirmation modal; it receives delivery details and returns delivery details as its result.
 */
object OrderTypeConfirmationDestination : NavDestination {

    override val title: String get() = "order_type_confirmation_modal"
    override val backStack: List<NamedNavArgument> get() = listOf(
        navArgument("deliveryDetails") { type = JsonConfig.deliveryDetailsType },
    )
    override val history: List<Any> get() = listOf()
    /**
     * Shown with ModalPresentation rather than the SLIDE transition used by the delivery-details
     * and order-details destinations.
     */
    override val rootScreen: Presentation get() = presentation

    override fun restoreState(args: Bundle?): DeliveryDetailsArgs {
        val deliveryDetails = args?.let { JsonConfig.deliveryDetailsType.get(it, "deliveryDetails") } as DeliveryDetails?
            ?: throw RuntimeException("'deliveryDetails' argument is mandatory, but was not present!")
        return DeliveryDetailsArgs(
            deliveryDetails = deliveryDetails,
        )
    }

    private const val routePattern: String = "order_type_confirmation_modal/{deliveryDetails}"
    /**
     * rootScreen is a getter, so it reads this field on each call after the object is initialised,
     * even though the getter is declared above it.
     */
    private val presentation: Presentation = ModalPresentation

    override val route: String = routePattern

    @Composable
    override fun render(holder: DelegatingHolder<*>) {
        // The cast throws ClassCastException if the holder's args are not the DeliveryDetailsArgs
        // that restoreState returns.
        val deliveryDetails = (holder.args.value as DeliveryDetailsArgs).deliveryDetails
        val dataHolder = holder.dataHolder

        OrderTypeConfirmationModal(
            deliveryDetails,
            dataHolder,
            CommonUtils.resultEffects(holder, holder.destination, DeliveryDetails::class.java),
        )
    }
}
