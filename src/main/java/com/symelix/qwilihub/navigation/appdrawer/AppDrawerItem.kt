/*
 * Draws one navigation drawer row from an AppDrawerItemInfo: a leading icon, a title and, if set,
 * a red trailing icon. A tap on the row passes the item's DrawerNavOption to the caller's onClick,
 * and the caller decides what navigation follows.
 */
package com.symelix.qwilihub.navigation.appdrawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.symelix.qwilihub.navigation.DrawerNavOption

@Composable
fun AppDrawerItem(
    item: AppDrawerItemInfo,
    currentRoute: String?,
    onClick: (DrawerNavOption) -> Unit,
) {
    val selected = item.drawerOption.route == currentRoute
    val background = Color.Transparent
    // Clickable comes before both paddings, so the whole full-width row, including its 16dp side
    // margins, takes taps. The outer padding sits outside the rounded background, and the inner
    // padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item.drawerOption) }
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(background, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description and the title are both read with stringResource, so each must be a valid
        // string resource id.
        Icon(
            imageVector = item.primaryImage,
            contentDescription = stringResource(item.descriptionId),
            modifier = Modifier.size(24.dp)
        )

        Spacer(Modifier.width(16.dp))

        Text(
            text = stringResource(item.title),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        if (item.secondaryImage != null) {
            // The weighted spacer takes all remaining width and pushes the trailing icon to the
            // end edge.
            Spacer(Modifier.weight(1f))
            // A null contentDescription leaves this icon out of accessibility announcements.
            Icon(
                item.secondaryImage,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Red
            )
        }
    }
}
