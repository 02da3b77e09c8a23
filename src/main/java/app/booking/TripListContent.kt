/*
 * Fills a lazy list with one row per passenger, followed by a single trailing item that holds the
 * trip cards.
 */
package app.booking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lists.ListItemKey
import app.passengers.PassengerItemRows
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import kotlin.jvm.functions.Function1

class TripListContent(
    val passengers: List<Passenger>,
    val onPassengerSelect: Function1<Int, Unit>,
    val order: Boolean?,
    val outbound: OutboundTrip?,
    val returnTrip: OutboundTrip?,
    val totalPassengers: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(receiver: LazyListScope) {
        val passengers = this.passengers
        // The row count is passengers.size, and item keys come from ListItemKey over the same
        // list. Each row is drawn by PassengerItemRows with the select callback and the order
        // flag; an empty list yields no rows.
        receiver.items(
            passengers.size,
            null,
            ListItemKey(12, passengers),
            composableLambdaInstance(
                2039820996,
                true,
                PassengerItemRows(
                    passengers,
                    passengers,
                    this.onPassengerSelect,
                    this.order,
                    3
                )
            )
        )
        // The trailing item is always added, even when there are no passengers. It uses tag 2,
        // which selects the spaced-card form of TripDetailsSection.
        receiver.item(
            null,
            null,
            composableLambdaInstance(
                -179333725,
                true,
                TripDetailsSection(
                    outbound,
                    returnTrip,
                    totalPassengers,
                    2
                )
            )
        )
    }
}
