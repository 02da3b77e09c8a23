/*
 * Shared Jetpack Compose building blocks for the app's screens: a header row, self-shrinking text,
 * a PIN field with error text, notice and list cards, radio rows, HTML renderers, remote images, a
 * centered spinner and border modifiers. Nearly all are stateless and render from their arguments.
 * AutosizeText is the exception: it keeps a remembered font scale that its own layout callback
 * lowers. HtmlContent and HtmlText host classic Android views through AndroidView, creating the
 * view once and refreshing it on recomposition. NetworkImage first tries to turn a URL into a
 * Firebase Storage reference and then hands whichever value it ends up with to Glide.
 */
package com.symelix.qwilihub.common.compose

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.commissions.ProductType
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import timber.log.Timber

@Composable
fun AuthenticationHeader(onBack: () -> Unit = {}, count: Int = 4, variant: Int = 1, showList: Boolean = true, backIconImageVector: ImageVector = Icons.Filled.ArrowBack) {

    // Three children share one Box and are placed by alignment alone: back button at the start,
    // logo in the center and the optional row at the end. On narrow widths they can overlap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart)
        ) {
            // Color.Unspecified as the tint draws the vector in its own colors rather than the
            // content color.
            Icon(
                imageVector = backIconImageVector,
                contentDescription = "",
                tint = Color.Unspecified
            )
        }

        Image(
            painter = painterResource(id = R.mipmap.ic_launcher_foreground),
            contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.Center)
        )

        if (showList) {
            LazyRow(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterEnd)
            ) {
                // Every item gets the same variant and total count and no index. A count of 0
                // renders an empty row.
                items(count) {
                    AuthenticationHeaderItem(variant, count)
                }
            }
        }
    }
}

@Composable
fun AutosizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    weight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current,
    align: TextAlign? = null,
    maxLines: Int = 1
) {
    val maxFontSizePercent = 0.99f
    // The scale is remembered without keys, so it survives later changes to text and only ever
    // decreases.
    val fontSizePercent = remember {
        mutableFloatStateOf(1f)
    }

    // Changing the scale recomposes with a smaller style, which triggers a new layout and another
    // overflow check, so the text shrinks 1% per pass until it fits. For example, 16sp text that
    // overflows 10 times ends at 16 × 0.99^10 ≈ 14.5sp.
    val textStyle = style.copy(fontSize = style.fontSize * fontSizePercent.floatValue)

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = weight,
        textAlign = align,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            // Shrink the font step by step until the text fits.
            if (textLayoutResult.hasVisualOverflow) {
                fontSizePercent.floatValue *= maxFontSizePercent
            }
        },
        style = textStyle,
    )


}

@Composable
fun CustomPinInput(
    onValueChange: (String) -> Unit,
    inputWrapper: InputWrapper,
    isEnabled: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the wrapper's value is read, so the field shows what the caller stores, and typing
        // has no effect until the caller updates inputWrapper through onValueChange.
        val value = inputWrapper.value
        PinTextField(
            otpText = value,
            onOtpTextChange = {
                onValueChange(it)
            },
        )

        // The error line appears only while errorId is non-null, and it is resolved as a string
        // resource.
        inputWrapper.errorId?.let {

            Text(
                text = stringResource(id = it),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }

}

/**
 * Reusable notice view that shows an information icon [Icons.Default.Info] to the left of the text.
 *
 * @param text is an unformatted text to display within the notice.
 */
@Composable
fun FooterNotice(text: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 0.dp
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The icon centers itself vertically despite the Row's Top alignment, so it stays
            // centered against multi-line text.
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(text = text)
        }
    }
}

@Composable
fun HtmlContent(html: String, modifier: Modifier = Modifier) {
    // The factory runs once per composition slot, while update runs again whenever html changes,
    // reloading the whole page.
    AndroidView(modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // Setting a WebViewClient keeps link navigation inside this WebView instead of
                // passing URLs to another app.
                webViewClient = WebViewClient()
            }
        }, update = {
            it.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        })
}

@Composable
fun HtmlText(text: String, modifier: Modifier = Modifier, textSize: Float = 15f) {
    AndroidView(modifier = modifier, factory = { context ->
        MaterialTextView(context). apply {
            // The float overload of setTextSize uses sp. Because it sits in the factory, a later
            // change to textSize does not reach an existing view.
            setTextSize(textSize)
        }
    }) {
        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with two newlines.
        it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ItemCard(
    title: String, @DrawableRes itemIcon: Int = 0, navIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, onClick: () -> Unit = {}
) {
    Card(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp), shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // 0 is never a valid resource id, so it serves as "no icon". The spacer after it is
            // still added.
            if (itemIcon != 0) {
                Image(
                    painter = painterResource(id = itemIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .background(colorResource(id = R.color.orange_500))
                        .padding(horizontal = 8.dp, vertical = 16.dp)
                        .size(24.dp)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the title all remaining width, pushing the navigation icon to the
            // end edge.
            androidx.compose.material.Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = title,
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold,
            )

            Icon(
                imageVector = navIcon,
                contentDescription = "",
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }

}

@Composable
fun LabeledRadioButton(
    @StringRes textResId: Int? = null,
    text: String = "",
    selected: Boolean,
    onClick: () -> Unit
) {
    // Both the Row and the RadioButton call onClick, so tapping the label or the button selects
    // the option.
    Row(modifier = Modifier
        .selectable(selected = selected, onClick = onClick)
        .padding(end = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.blue_primary))
        )
        // A non-null textResId takes priority over text. With neither supplied, the label is the
        // empty default.
        androidx.compose.material.Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = textResId?.let { stringResource(id = it) } ?: text,
            style = MaterialTheme.typography.body1.merge()
        )
    }
}

/**
 * Resolves [url] to a [StorageReference] through [FirebaseStorage] (falling back to the raw url if that fails) and
 * passes it to [GlideImage], which will download and display it. If loading the image fails, the placeholder passed
 * in via [fallbackResId] is shown. A null or blank [url] shows the placeholder directly.
 */
@Composable
fun NetworkImage(
    modifier: Modifier = Modifier, url: String?, @DrawableRes fallbackResId: Int = R.drawable.vd_photo_48dp, options: ImageOptions = ImageOptions()
) {
    // The value is typed Any? because it ends up as a StorageReference, the raw URL string or
    // null, and Glide receives whichever one was produced.
    val reference: Any? = url?.let {
        if (it.isBlank()) {
            null
        } else {
            try {
                // getReferenceFromUrl throws for URLs it cannot map to a storage bucket. The catch
                // then falls back to passing the plain string.
                FirebaseStorage.getInstance().getReferenceFromUrl(it)
            } catch (e: Exception) {
                Timber.w("Failed to load image from storage $it")
                it
            }
        }
    }

    if (reference != null) {
        // The failure slot loads fallbackResId with vectorResource, so on this path it must be a
        // vector drawable.
        GlideImage(
            imageModel = { reference },
            modifier = modifier,
            imageOptions = options,
            failure = {
                Image(
                    imageVector = ImageVector.vectorResource(fallbackResId),
                    contentDescription = ""
                )
            }
        )
    } else {
        // painterResource accepts both bitmap and vector drawables. This branch uses a fixed 48dp
        // size and does not apply modifier.
        Image(
            painter = painterResource(id = fallbackResId),
            contentDescription = "",
            modifier = Modifier.size(48.dp)
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OptionCard(
    title: String, modifier: Modifier = Modifier, @DrawableRes imageRes: Int = 0, imageReference: StorageReference? = null, subtitle: String? = "", productType: ProductType = ProductType.OTHER, onClick: () -> Unit = {}
) {
    Card(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp), shape = RoundedCornerShape(8.dp)
    ) {
        // The caller's modifier goes to the content, not the Card, and a null subtitle becomes an
        // empty string. OptionCardContent returns something that is invoked immediately here.
        OptionCardContent(modifier, productType, imageReference, subtitle.orEmpty(), imageRes, title)()
    }
}

@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so the column always tries to take all
    // available space.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        CircularProgressIndicator()
    }
}

/**
 * Here the TopBorderModifier instance itself is passed as the composed factory, whereas
 * bottomBorder calls its instance from a lambda.
 */
fun Modifier.topBorder(strokeWidth: Dp, color: Color) = composed(
    factory = TopBorderModifier(color, strokeWidth)
)

// Called from a lambda: a class standing as a composable function type misses the bridge that
// composed() calls (AbstractMethodError), while its own invoke is whole.
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color) = composed { BottomBorderModifier(color, strokeWidth)(this) }
