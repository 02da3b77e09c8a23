/*
 * Runs one of several UI tasks as a suspend block, chosen by mode. The tasks are opening a
 * passenger form, stepping a printer progress bar, showing a child SIM notice and checking then
 * submitting a card payment; other modes pass value on to other objects. target is cast to the
 * type that mode expects, so a target that does not match its mode throws ClassCastException only
 * when invoke runs.
 */
package app.booking

import app.di.ServiceLocator
import app.navigation.NoticeDialogRoute
import app.payment.CardPaymentViewModel
import app.routes.Destinations
import app.sim.ChildSimViewModel
import app.util.RouteArgs
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several screens; [mode] selects the work done with [target] and [value].
 */
class PrinterInitCoroutine(
    val target: Any,
    val value: Int,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds the progress-bar task; mode 1 never reads value.
     */
    constructor(vm: PrinterViewModel) : this(vm, 0, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Opens the passenger form for the passenger at [value].
                val vm = target as PassengerListViewModel
                // Falls back to an empty question list when the cart response or its cart is not
                // loaded yet.
                val questions = vm.cartResponse.value?.cart?.questions ?: emptyList()
                // value picks the passenger and is also stored in PassengerInfo as its position.
                val passenger = vm.passengers.value[value]
                val info = PassengerInfo(
                    value,
                    passenger,
                    vm.isRoundTrip,
                    vm.outboundTripId,
                    vm.returnTripId,
                    vm.cartId
                )
                val args = PassengerInfoArgs(questions, info)
                // The arguments are JSON-encoded and then passed through RouteArgs.encode, so the
                // whole object travels in the route after passenger-info/.
                vm.navigateTo(
                    Destinations.fromRoute(
                        "passenger-info/" + RouteArgs.encode(ServiceLocator.instance.json.encode(args))
                    )
                )
            }
            1 -> {
                val vm = target as PrinterViewModel
                // Steps 0 through 100 inclusive, which is 101 updates, each after a 100 ms delay,
                // so a full run takes about 10.1 seconds.
                for (progress in 0..100) {
                    delay(100)
                    // Only the progress update is switched to the main dispatcher; the delay stays
                    // in the caller's context.
                    withContext(Dispatchers.Main) {
                        vm.updateProgress(progress)
                    }
                }
            }
            2 -> z1.x_2.g(target as z1.b_2, value)
            3 -> {
                // value fills the count placeholder in the notice text.
                val vm = target as ChildSimViewModel
                vm.navigateTo(
                    NoticeDialogRoute.destination(
                        vm.strings.getFormattedString(R.string.child_sim_count_notice, value)
                    )
                )
            }
            4 -> {
                val vm = target as CardPaymentViewModel
                // Expiry is checked first, so an expired card shows the expiry message even if
                // other fields are also wrong.
                if (!vm.card.isExpiryValid()) {
                    vm.showSnackbar(vm.resources.getString(R.string.error_invalid_expiry_date))
                    return
                }
                if (vm.card.isValid()) {
                    // Without a custom value the amount is fixed at 100; with hasCustomValue true
                    // and value 250, 250 is submitted.
                    val amount = if (vm.hasCustomValue) value else 100
                    val card = vm.card
                    // Submission is handed to runCoroutine with the amount and card captured here.
                    vm.runCoroutine { vm.submitPayment(amount, card) }
                    return
                }
                // Reached only when the expiry is valid but the card as a whole is not.
                vm.showSnackbar(vm.resources.getString(R.string.error_invalid_card))
            }
            5 -> {
                val tabData = target as x2.f4_2
                val scrollState = tabData.a
                // Passes value minus the current scrollState.a.f() reading, e.g. value 5 with a
                // reading of 3 gives 2.
                q1.v1_2.a(scrollState, value - scrollState.a.f(), tabData.c)
            }
            else -> (target as y1.n0_2).Y.b(value)
        }
    }
}
