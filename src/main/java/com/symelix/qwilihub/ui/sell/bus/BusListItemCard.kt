/*
 * Draws one bus trip from a single OutboundTrip as a column of rows. The top row holds the
 * operator logo and price, then comes the operator name, then a fixed-height block that pairs a
 * travel icon with departure and arrival lines, and last a row of tags. Each nullable trip field
 * falls back to empty text, or to zero for the price, so a sparse trip still lays out.
 * passengerCount switches the right end of the tag row: at zero it may show available seats, and
 * otherwise a passenger tag joins the left group instead. The preview composable below it is an
 * empty rounded card that uses no trip data.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.htmlStringResource
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.util.DateUtil
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun BusListItemCard(item: OutboundTrip, passengerCount: Int = 0) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        //operator and price
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is loaded from item.operatorLogo through a lambda into a fixed 150 by 36 dp
            // box; ContentScale.Fit scales it to fit inside that box without cropping, so logos of
            // different shapes keep the row height steady.
            GlideImage(
                imageModel = { item.operatorLogo },
                modifier = Modifier
                    .height(36.dp)
                    .width(150.dp),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit
                )
            )
            // A missing price is formatted as 0 rather than left blank, so the price slot always
            // shows a value.
            Text(
                text = (item.price ?: 0L).toShortMoneyFormat(),
                color = colorResource(id = R.color.blue_primary),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6,
            )
        }
        //operator name
        Spacer(modifier = Modifier.height(8.dp))
        // A null operator name becomes an empty caption, but the caption and the spacers around it
        // still keep their place in the column.
        Text(
            text = (item.operatorName ?: "").uppercase(),
            style = MaterialTheme.typography.caption
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The fixed 70 dp height is what lets the icon's fillMaxHeight stretch to 70 dp and lets
        // the inner column's SpaceBetween pin departure to the top and arrival to the bottom.
        Row(
            modifier = Modifier.height(70.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_travel),
                contentDescription = "",
                modifier = Modifier.fillMaxHeight()
            )
            Spacer(modifier = Modifier.width(5.dp))
            // fillMaxSize takes the width left after the icon and the 5 dp spacer, and the full 70
            // dp height, so the two rows can be spread apart vertically.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The result is empty text when departureTime or its timestamp is null; when a
                    // timestamp is present, timezone must be non-null, because the !! throws
                    // otherwise.
                    Text(
                        text = item.departureTime?.let {
                            it.timestamp?.let { timestamp ->
                                DateUtil.formatTime(
                                    timestamp,
                                    item.departureTime?.timezone!!
                                )
                            }
                        } ?: "",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1
                    )
                    // The origin sits on the right, kept at least 16 dp from the time and limited
                    // to two lines, so a long place name wraps instead of pushing into the time.
                    Text(
                        text = item.origin ?: "",
                        modifier = Modifier.padding(start = 16.dp),
                        textAlign = TextAlign.Right,
                        maxLines = 2,
                        style = MaterialTheme.typography.subtitle1
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // This is built the same way as the departure time, with the same timezone
                    // requirement, but drawn in the primary blue; the bottom alignment keeps it on
                    // the lower edge of the 70 dp block.
                    Text(
                        text = item.arrivalTime?.let {
                            it.timestamp?.let { timestamp ->
                                DateUtil.formatTime(
                                    timestamp,
                                    item.arrivalTime?.timezone!!
                                )
                            }
                        } ?: "",
                        color = colorResource(id = R.color.blue_primary),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1
                    )
                    // The destination mirrors the origin: right-aligned, 16 dp from the time and
                    // at most two lines.
                    Text(
                        text = item.destination ?: "",
                        modifier = Modifier.padding(start = 16.dp),
                        textAlign = TextAlign.Right,
                        maxLines = 2,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
            }
        }
        //tags
        Spacer(modifier = Modifier.height(8.dp))
        // SpaceBetween splits this row into a left group of tags (bus, duration and optional
        // passengers) and an optional seat count pushed to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_bus),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(R.string.bus),
                        modifier = Modifier.padding(start = 5.dp),
                        color = colorResource(id = R.color.blue_primary),
                        style = MaterialTheme.typography.body2
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_time),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    // Only the first five characters of the duration are kept; a shorter duration
                    // shows whole and a missing one shows as empty text.
                    val duration = item.duration?.take(5) ?: ""
                    Text(
                        text = duration,
                        modifier = Modifier.padding(start = 5.dp),
                        color = colorResource(id = R.color.blue_primary),
                        style = MaterialTheme.typography.body2
                    )
                }
                // Any non-zero count, including a negative one, adds this tag; for example, a
                // passengerCount of 3 fills R.string.no_of_passenger with the text "3".
                if (passengerCount != 0) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_people),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = stringResource(
                                R.string.no_of_passenger,
                                passengerCount.toString()
                            ),
                            modifier = Modifier.padding(start = 5.dp),
                            color = colorResource(id = R.color.blue_primary),
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
            // All three conditions must hold, so the seat count and the passenger tag never appear
            // together. For example, availableSeats 12 with passengerCount 0 shows the seat text,
            // while availableSeats 12 with passengerCount 2, or availableSeats 0, shows nothing
            // here.
            if (item.availableSeats != null && item.availableSeats != 0 && passengerCount == 0) {
                // The count is passed as a string argument to htmlStringResource together with
                // R.string.available_seats.
                val seat = htmlStringResource(
                    id = R.string.available_seats,
                    item.availableSeats.toString()
                )
                Text(
                    text = seat,
                    color = colorResource(id = R.color.blue_primary),
                    style = MaterialTheme.typography.body2
                )
            }
        }

    }
}

/**
 * This preview renders only a card with 10 dp rounded corners and empty content; it takes no
 * OutboundTrip and does not call BusListItemCard.
 */
@Composable
@Preview
fun BusListItemCardPlaceholder() {
    Card(
        shape = RoundedCornerShape(10.dp)
    ) {

    }
}
