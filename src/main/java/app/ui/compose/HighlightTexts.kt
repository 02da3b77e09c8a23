/*
 * Turns a string and an ordered list of highlights into clickable rich text. Highlights are found
 * in sequence to cut the text into plain and highlighted segments. Those segments become an
 * annotated string in which each highlight carries a tag and the blue colour. ClickableText then
 * maps a click offset back to the segment whose tag covers it.
 */
package app.ui.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Highlight

@Composable
fun drawHighlightedText(
    text: String,
    fontSize: TextUnit = 14.sp,
    highlights: List<Highlight>,
    modifier: Modifier,
) {

    val result = mutableListOf<TextData>()
    if (highlights.isEmpty()) {
        result.add(TextData(text, null, null, null))
    } else {
        var lastBuilderIndex = 0
        // Each highlight is searched from the end of the previous one, so highlights must occur in
        // text order, and one that is out of order or absent throws. For example, "see terms and
        // privacy" with "terms" and "privacy" yields "see ", "terms", " and ", "privacy".
        for ((index, highlight) in highlights.withIndex()) {
            val indexOfHighlight = text.indexOf(highlight.text, lastBuilderIndex)
            if (indexOfHighlight == -1)
                throw Exception("Highlighted text mismatch")

            val segmentFromLastIndexToTag = text.substring(lastBuilderIndex, indexOfHighlight)
            result.add(TextData(segmentFromLastIndexToTag, null, null, null))
            // The tag comes from the highlight text. Two highlights with the same text therefore
            // share a tag, and a click on either runs the handlers of both segments.
            val currentHighLightTag = highlight.text + "_TAG"

            result.add(
                TextData(
                text = highlight.text,
                tag = currentHighLightTag,
                data = highlight.data,
                onClick = remember(highlight) { { _: String -> } }
            ))

            lastBuilderIndex = indexOfHighlight + highlight.text.length
            // Text after the last highlight is added only once, on the final iteration.
            if (index == highlights.lastIndex && lastBuilderIndex < text.length) {
                val segment = text.substring(lastBuilderIndex, text.length)
                result.add(TextData(segment, null, null, null))
            }
        }
    }

    val annotatedTextValue = buildAnnotatedString {
        for (segment in result) {
            val tag = segment.tag
            val text = segment.text
            val data = segment.data

            // A segment with a tag but null data is appended as plain text and is not clickable.
            if (tag != null && data != null) {
                pushStringAnnotation(
                    tag = tag,
                    annotation = data
                )
                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.blue_primary),
                    )
                ) {
                    append(text)
                }
                // pop closes the annotation pushed above; without it, the annotation would also
                // cover every later segment.
                pop()
            } else {
                append(text)
            }
        }
    }

    val composeTextStyle = TextStyle(
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )

    ClickableText(
        text = annotatedTextValue,
        modifier = modifier,
        style = composeTextStyle,
        onClick = { offset ->
            // Forward a click on a tagged segment to that segment's handler
            for (segment in result) {
                val tag = segment.tag ?: continue
                annotatedTextValue.getStringAnnotations(tag, offset, offset).firstOrNull()?.let { annotation ->
                    segment.onClick?.invoke(annotation.item)
                }
            }
        },
    )
}
