/*
 * Renders one leg of a bus trip in Compose. TripSectionBlock picks a title from the variant and
 * draws it centred and upper-cased above a thin divider, with OutboundTripCard below.
 * TripSummaryRow shows only the card. Both pass trip and tripIndex unchanged to the card.
 */
package app.booking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import app.render.x6_2

/**
 * Leg of a bus journey shown by [TripSectionBlock]; selects the section title.
 */
enum class TripSectionVariant {
    /** The outbound leg. */
    RoundTripOutbound,
    /** The return leg. */
    RoundTripReturn
}

/**
 * Shows the card for [trip].
 */
@Composable
fun TripSummaryRow(
    trip: OutboundTrip,
    tripIndex: Int
) {
    // No title or divider here; TripSectionBlock adds the heading around the same card.
    OutboundTripCard(trip = trip, tripIndex = tripIndex)
}

/**
 * Full-width section with an upper-case title, a thin divider and the trip card.
 */
@Composable
fun TripSectionBlock(
    trip: OutboundTrip,
    tripIndex: Int,
    variant: TripSectionVariant
) {
    // The when is exhaustive over the enum, so adding a variant fails compilation until it is
    // given a title string.
    val titleRes = when (variant) {
        TripSectionVariant.RoundTripOutbound -> R.string.title_outbound_trip
        TripSectionVariant.RoundTripReturn -> R.string.title_return_trip
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // uppercase() without arguments uses invariant-locale rules, applied to whichever
        // translation stringResource returns.
        Text(
            text = stringResource(titleRes).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = x6_2.b.current.g,
            fontWeight = c5.z_2.Y,
            color = colorResource(R.color.blue_primary),
            textAlign = TextAlign.Center
        )
        // Uses the same colour as the title; 0.5.dp draws a hairline between the heading and the
        // card.
        Divider(
            color = colorResource(R.color.blue_primary),
            thickness = 0.5.dp
        )
        // Drawn last in the column, so the card sits below the divider.
        OutboundTripCard(
            trip = trip,
            tripIndex = tripIndex
        )
    }
}
