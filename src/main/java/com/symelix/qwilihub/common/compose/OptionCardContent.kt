/*
 * Renders the content of a selectable option card: an icon above a title of at most two lines,
 * both centred. A coloured tier chip sits in the card's top-right corner for every product type
 * except OTHER. The icon source is picked from three optional inputs and loaded through Glide,
 * with a warning icon shown when loading fails. The class is a composable function object, so
 * callers build it with its data and then invoke it inside their own composition.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.firebase.storage.StorageReference
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.commissions.ProductType
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Absent icon inputs are shown as a null iconUrl, an empty imageUrl or a zero iconResId.
 */
class OptionCardContent(
    val modifier: Modifier,
    val productType: ProductType,
    val iconUrl: StorageReference?,
    val imageUrl: String,
    val iconResId: Int,
    val title: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The outer Box fills the card so the content column can be centred while the chip aligns
        // independently to the top-end corner.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = modifier
                    .padding(4.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Sources are tried in a fixed order: the storage reference first, then a
                // non-empty image URL string, then a non-zero drawable resource id. For example,
                // with no reference and no URL but a valid resource id, the resource id is loaded.
                // If none is set, the model is null.
                val optionIconModel: Any? = iconUrl ?: if (imageUrl.isNotEmpty()) {
                    imageUrl
                } else if (iconResId != 0) {
                    iconResId
                } else null
                // The icon is 48dp tall and at least 48dp wide. ContentScale.Fit keeps the whole
                // image visible within that box.
                GlideImage(
                    imageModel = { optionIconModel },
                    modifier = Modifier
                        .height(48.dp)
                        .widthIn(min = 48.dp)
                        .padding(horizontal = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Fit
                    ),
                    failure = {
                        Image(imageVector = Icons.Default.Warning, contentDescription = null)
                    },
                )
                Spacer(modifier = Modifier.width(8.dp))
                AutosizeText(
                    text = title,
                    weight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1,
                    align = TextAlign.Center,
                    maxLines = 2,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            // OTHER products get no chip. Every other type shows its value text in upper case.
            if (productType != ProductType.OTHER) {
                val chipText = productType.value.uppercase()
                // GOLD, SILVER and BRONZE have their own colours. Any other non-OTHER type falls
                // back to white.
                val chipColor = when (productType) {
                    ProductType.GOLD -> R.color.gold
                    ProductType.SILVER -> R.color.silver
                    ProductType.BRONZE -> R.color.bronze
                    else -> R.color.white
                }
                // Only the bottom-start corner is rounded, so the chip reads as a tab tucked into
                // the card's top-right corner. The padding comes after the background, so it adds
                // horizontal space inside the coloured area.
                AutosizeText(
                    text = chipText,
                    color = Color.White,
                    weight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier
                        .background(colorResource(id = chipColor), RoundedCornerShape(bottomStart = 8.dp))
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 5.dp),
                )
            }
        }
    }
}
