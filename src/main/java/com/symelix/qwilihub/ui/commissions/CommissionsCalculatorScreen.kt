/*
 * Draws a commission calculator: a ring chart of how the calculated commission splits across
 * product types, with the total overlaid in its centre, followed by one card per product entry.
 * Each card has a sales slider. The screen holds no state of its own. Slider values and the
 * calculated commission come in as parameters, and every slider move goes back to the caller
 * through onSliderValueChanged tagged with its product type, so nothing changes on screen until
 * the caller passes new values. CommissionsCalculator picks each card's value by product type for
 * ProductSlider, while CommissionsChart turns the four commission figures into arc angles.
 */
package com.symelix.qwilihub.ui.commissions

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.remote.json.CommissionByProductType

/**
 * Stateless. The caller must keep the four slider values and recompute commission when a change is
 * reported. If list holds two entries with the same product type, both cards show, and move, the
 * same slider value.
 */
@Composable
fun CommissionsCalculator(
    goldSliderValue: Long = 0L,
    silverSliderValue: Long = 0L,
    bronzeSliderValue: Long = 0L,
    otherSliderValue: Long = 0L,
    onSliderValueChanged: (Float, ProductType) -> Unit = { _, _ -> },
    commission: CalculatedCommission = CalculatedCommission(),
    list: List<CommissionByProductType> = listOf(),
    onInfoIconClicked: (CommissionByProductType) -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The chart and the total share one Box, so the total text is centred over the ring.
        // toLong drops any fraction before formatting, so 1234.9 is shown as 1234.
        item {
            Box(modifier = Modifier.padding(top = 16.dp), contentAlignment = Alignment.TopStart) {
                CommissionsChart(commission = commission)
                Text(
                    text = stringResource(
                        id = R.string.calculated_commission,
                        commission.totalCommission.toLong().toShortMoneyFormat()
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.blue_primary),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,

                    )
            }
        }

        items(count = list.size) {
            val value = list[it]
            // This when is an expression and names the four product types, so a new type needs a
            // branch here and in ProductSlider's colour mapping.
            val sliderValue = when (value.productType) {
                ProductType.GOLD -> {
                    goldSliderValue
                }
                ProductType.SILVER -> {
                    silverSliderValue
                }
                ProductType.BRONZE -> {
                    bronzeSliderValue
                }
                ProductType.OTHER -> {
                    otherSliderValue
                }
            }

            ProductSlider(
                onSliderValueChanged,
                sliderValue,
                value,
                onInfoIconClicked
            )

        }
    }


}


/**
 * Turns the four commissions into consecutive arcs that together close the ring. Example: gold 50,
 * silver 30, bronze 20, other 0 gives a total of 100, proportions of 50, 30, 20 and 0, and sweeps
 * of 180, 108, 72 and 0 degrees.
 */
@Composable
fun CommissionsChart(
    commission: CalculatedCommission = CalculatedCommission()
) {
    val values: List<Float> = listOf(
        commission.goldCommission,
        commission.silverCommission,
        commission.bronzeCommission,
        commission.otherCommission
    )
    // Indexes line up with values: gold, silver, bronze, then other, which is drawn in white.
    val colors: List<Color> = listOf(
        colorResource(id = R.color.gold),
        colorResource(id = R.color.silver),
        colorResource(id = R.color.bronze),
        colorResource(id = R.color.white)
    )

    // When every commission is zero, totalSum is zero and each proportion below becomes NaN under
    // float division.
    val totalSum = values.sum()
    val proportions: MutableList<Float> = mutableListOf()
    values.forEach {
        // Share of the total as a percentage, for example 30 of 100 gives 30.
        proportions.add(it * 100 / totalSum)
    }

    // Percentage share of each commission turned into an arc angle in degrees
    val sweepAngles = mutableListOf<Float>()
    proportions.forEach {
        // 30 percent becomes 360 * 30 / 100 = 108 degrees.
        sweepAngles.add(360 * it / 100)
    }

    Canvas(
        modifier = Modifier.size(150.dp),
        onDraw = {
            var startAngle = -90f
            for (i in values.indices) {
                // useCenter false with a Stroke style draws a ring segment rather than a pie
                // wedge. Butt caps end each segment flush, so neighbours meet without overlapping.
                drawArc(
                    color = colors[i],
                    startAngle = startAngle,
                    sweepAngle = sweepAngles[i],
                    useCenter = false,
                    style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Butt),
                )
                // The next arc starts where this one ended. Starting at -90 puts the first arc at
                // the top, and the arcs run clockwise in list order.
                startAngle += sweepAngles[i]
            }
        })
}


/**
 * One row per product entry: a coloured badge with its percentage, then a column holding the
 * title, an info icon, the current amount and a slider. The colours match the chart's.
 */
@Composable
fun ProductSlider(
    onSliderValueChanged: (Float, ProductType) -> Unit = { _, _ -> },
    sliderValue: Long = 0L,
    type: CommissionByProductType,
    onInfoIconClicked: (CommissionByProductType) -> Unit = {}
) {
    Card(backgroundColor = colorResource(id = R.color.light_blue), elevation = 5.dp) {

        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val colorId: Int = when (type.productType) {
                ProductType.GOLD -> {
                    R.color.gold
                }
                ProductType.SILVER -> {
                    R.color.silver
                }
                ProductType.BRONZE -> {
                    R.color.bronze
                }
                ProductType.OTHER -> {
                    R.color.white
                }
            }

            Box(
                modifier = Modifier
                    .background(color = colorResource(id = colorId), shape = RoundedCornerShape(5.dp))
                    .size(60.dp), contentAlignment = Alignment.Center
            ) {
                // The entry's percentage is formatted into the commission_percentage string
                // resource as text.
                Text(
                    text = stringResource(id = R.string.commission_percentage, type.percentage.toString()),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
            }

            // weight(1f) gives this column all the row width left after the 60dp badge.
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 8.dp).weight(1f),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.Top) {
                    Text(
                        text = type.info_title,
                        style = MaterialTheme.typography.body1,
                    )
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            // Passes the whole entry, not only its type, so the caller can show
                            // that entry's details.
                            onInfoIconClicked(type)
                        },
                        tint = colorResource(id = R.color.blue_primary)
                    )

                    // weight(1f) with end alignment pushes the amount to the right edge, after the
                    // title and icon.
                    Text(
                        text = sliderValue.toShortMoneyFormat(),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.body2
                    )

                }
                // The Long value is shown as a Float and changes come back as Float, so the caller
                // converts them. steps counts the positions between the ends, so 5000 steps give
                // 5001 intervals of about 1999.6 each across 0 to 10,000,000.
                Slider(
                    value = sliderValue.toFloat(),
                    onValueChange = {
                        onSliderValueChanged(it, type.productType)
                    },
                    valueRange = 0f..10_000_000f,
                    steps = 5000,
                    colors = SliderDefaults.colors(
                        thumbColor = colorResource(id = R.color.blue_primary),
                        activeTrackColor = colorResource(id = R.color.blue_primary),
                        inactiveTrackColor = colorResource(id = R.color.blue_primary),
                        activeTickColor = colorResource(id = R.color.blue_primary),
                        inactiveTickColor = colorResource(id = R.color.blue_primary)
                    )
                )

            }
        }
    }
}
