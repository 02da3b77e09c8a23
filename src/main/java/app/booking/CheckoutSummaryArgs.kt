/*
 * Parcelable bundle carrying what the checkout summary needs: passengers, cart id, outbound trip,
 * contact details, departure date, ticket types and notification channel. Only the return date and
 * return trip may be null.
 */
package app.booking

import android.os.Parcelable
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.TicketTypes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutSummaryArgs(
    val passengers: List<Passenger>,
    val cartId: String,
    val outboundTrip: OutboundTrip,
    val customerEmail: String,
    val whatsAppNumber: String,
    val departureDate: String,
    val ticketTypes: TicketTypes,
    val notificationChannel: String,
    val returnDate: String?,
    val returnTrip: OutboundTrip?
): Parcelable {}
