/*
 * Declares the order type destination, which takes three string arguments as query parameters
 * rather than path segments. restoreState rebuilds OrderTypeScreenArgs from a Bundle. render wires
 * the screen to the back-stack entry and host controller from the holder, plus three OrderResult
 * channels: two back-stack handlers keyed to PaymentController and CollectionPointsDestination,
 * and one destination handler on the current navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.mall.OrderTypeScreen
import com.symelix.qwilihub.ui.sell.mall.OrderTypeScreenArgs
import app.holder.DelegatingHolder
import navargs.namedArgument
import navhost.BackStackEntry
import navhost.HostController
import navspec.ScreenStyles
import navtools.joinRoute
import navtools.rememberBackStackEntryHandler
import navtools.rememberDestinationHandler
import navtypes.ArgumentTypes
import orders.OrderResult

object OrderTypeRoute : NavDestination
{
    // All three placeholders sit in the query part of the template, so order-type is followed by
    // name=value pairs instead of slash segments.
    override val route: String = joinRoute("order-type", "?defaultContactNumber={defaultContactNumber}&locationId={locationId}&shopId={shopId}")

    override val baseRoute: String
        get() = "order-type"

    // These names must match the placeholders in route and the keys read in restoreState.
    override val backStack
        get() = listOf(
            namedArgument("defaultContactNumber") {
                type = ArgumentTypes.StringType
            },
            namedArgument("locationId") {
                type = ArgumentTypes.StringType
            },
            namedArgument("shopId") {
                type = ArgumentTypes.StringType
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    // Although the messages call the arguments not mandatory, every one is required here: a null
    // bundle or any absent key throws, and the keys are checked in declaration order, so a bundle
    // lacking both locationId and shopId reports locationId.
    override fun restoreState(bundle: Bundle?): Any? = OrderTypeScreenArgs(
            defaultContactNumber = bundle?.let { ArgumentTypes.StringType.get(it, "defaultContactNumber") } as String? ?: throw
                    RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!"),
            locationId = bundle?.let { ArgumentTypes.StringType.get(it, "locationId") } as String? ?: throw
                    RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!"),
            shopId = bundle?.let { ArgumentTypes.StringType.get(it, "shopId") } as String? ?: throw
                    RuntimeException("'shopId' argument is not mandatory and not nullable but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        val dependencies = rememberHolder()
        val backStackEntry = dependencies.get(BackStackEntry::class) as BackStackEntry
        val hostController = dependencies.get(HostController::class) as HostController
        val navigator = createAdapter()
        // Both back-stack handlers deliver OrderResult values, and the screen receives them as
        // handler and navigationHandler respectively.
        val paymentResult = rememberBackStackEntryHandler(this, PaymentController::class.java, OrderResult::class.java)
        val collectionPointsResult = rememberBackStackEntryHandler(this, CollectionPointsDestination::class.java, OrderResult::class.java)
        OrderTypeScreen(
                backStackEntry = backStackEntry,
                navHostController = hostController,
                navigator = navigator,
                handler = paymentResult,
                navigationHandler = collectionPointsResult,
                event = rememberDestinationHandler(this, getNavigator(), OrderResult::class.java),
        )
    }
}
