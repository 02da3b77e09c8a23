/*
 * Splits a string into plain and highlighted pieces, styles each highlight in the primary blue and
 * makes it tappable. The pieces are collected in order as TextData, turned into an annotated
 * string in which each highlight is tagged, and passed to ClickableText. On a tap, the handler
 * finds the tagged annotation under the tapped offset and runs that highlight's callback.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Highlight

@Composable
fun HighlightedText(
    text: String,
    fontSize: TextUnit = 14.sp,
    highlights: List<Highlight>,
    modifier: Modifier = Modifier,
) {
    val textDataList = mutableListOf<TextData>()
    if (highlights.isNotEmpty()) {
        var lastIdx = 0
        // Each search starts where the previous match ended, so highlights must appear in list
        // order. For example, "Read terms and privacy" with ["terms", "privacy"] gives "Read ",
        // "terms", " and ", "privacy". A repeated highlight text matches its next occurrence.
        highlights.forEachIndexed { idx, element ->
            val textIdx = text.indexOf(element.text, lastIdx)
            if (textIdx == -1) {
                // A highlight whose text is absent from the rest of the text fails the whole composable.
                throw Exception("Highlighted text mismatch")
            }
            // This piece is empty when a highlight directly follows the previous match, and
            // appending it adds nothing.
            val spanText = text.substring(lastIdx, textIdx)
            textDataList.add(TextData(spanText))
            textDataList.add(TextData(element.text, element.text + "_TAG", element.data, onClick = {
                element.onClick(it.item)
            }))
            lastIdx = textIdx + element.text.length
            // Text after the last match is added once, and only when some remains.
            if (idx == highlights.lastIndex && lastIdx < text.length) {
                val endText = text.substring(lastIdx, text.length)
                textDataList.add(TextData(endText))
            }
        }
    } else {
        textDataList.add(TextData(text))
    }
    val defaultSpanStyle = SpanStyle(
        color = colorResource(R.color.blue_primary),
    )
    val annotatedString = buildAnnotatedString {
        textDataList.forEach {
            // Text has tag, means highlighted text
            if (it.tag != null && it.data != null) {
                // Pieces with null data are appended unstyled and untagged. The annotation stores
                // element.data, which later reaches element.onClick as range.item.
                pushStringAnnotation(tag = it.tag, annotation = it.data)
                withStyle(defaultSpanStyle) {
                    append(it.text)
                }
                pop()
            } else {// Not highlighted
                append(it.text)
            }
        }
    }
    val textStyle = TextStyle(
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            textDataList.forEach {
                // Each tagged piece queries its own tag at the tapped offset, so only an
                // annotation covering that offset fires the callback.
                if (it.tag != null && it.data != null) {
                    annotatedString.getStringAnnotations(
                        tag = it.tag,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let { range -> it.onClick?.invoke(range) }
                }
            }
        },
    )
}

/**
 * Only highlighted pieces set tag, data and onClick.
 */
private data class TextData(
    val text: String,
    val tag: String? = null,
    val data: String? = null,
    val onClick: ((range: AnnotatedString.Range<String>) -> Unit)? = null,
)
