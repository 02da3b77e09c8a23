/*
 * Shows a payment-source chooser: a gray line with either the money balance or the points balance,
 * and two radio buttons below it. The usePoints flag decides both which text appears and which
 * button is selected. The component keeps no state, so the caller must feed the value from
 * onSelect back into usePoints for the selection to change.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.toMoneyFormat
import com.symelix.qwilihub.util.PointsUtil

@Composable
fun PaymentOption(
    balance: Long = 0,
    points: Long = 0L,
    usePoints: Boolean = false,
    onSelect: ((usePoints: Boolean) -> Unit) = { _ -> },
) {
    // The balance goes straight to toMoneyFormat. Points are first converted with
    // PointsUtil.pointsToMoneyInCents, so the points text shows both the raw count and its money
    // value.
    val text = if (!usePoints) {
        stringResource(id = R.string.balance, balance.toMoneyFormat())
    } else {
        stringResource(
            id = R.string.my_points_balance,
            points.toString(),
            PointsUtil.pointsToMoneyInCents(points).toMoneyFormat()
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.body1,
            color = Color.Gray,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(
                top = 16.dp,
                start = 16.dp,
                end = 16.dp
            )
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The buttons stay mutually exclusive because both read the single usePoints flag. A
            // click reports the chosen option rather than toggling it, so clicking the selected
            // button sends its current value again.
            LabeledRadioButton(
                textResId = R.string.use_money,
                selected = !usePoints,
                onClick = { onSelect(false) },
            )
            LabeledRadioButton(
                textResId = R.string.use_points,
                selected = usePoints,
                onClick = { onSelect(true) },
            )
        }
    }
}

@Preview
@Composable
fun PaymentOptionPreview() {
    // With the defaults, this preview shows a zero money balance with the money option selected.
    PaymentOption()
}
