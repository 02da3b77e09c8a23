package com.symelix.qwilihub.ui.sell.services.insurance

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Web
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

// Content of the text button that shares the link with the customer
internal val sendLinkButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = "",
        tint = colorResource(id = R.color.blue_primary)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(id = R.string.send_the_link_to_your_customer),
        color = colorResource(id = R.color.blue_primary),
        style = MaterialTheme.typography.h6
    )
}

// Content of the text button that opens the lead capture
internal val captureLeadButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Web,
        contentDescription = "",
        tint = colorResource(id = R.color.blue_primary)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(id = R.string.click_to_capture_lead),
        color = colorResource(id = R.color.blue_primary),
        style = MaterialTheme.typography.h6
    )
}
