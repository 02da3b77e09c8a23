/*
 * Shows a fixed prefix in front of the field's text without changing the stored value.
 * PrefixOffsetMapping receives the prefix length to translate offsets between the two texts; the
 * input's span styles are not carried into the shown text.
 */
package app.ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.text.PrefixOffsetMapping

class PrefixedTextTransformation(val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val prefix = this.prefix
        val prefixedText = prefix + text.text
        val prefixLength = prefix.length
        val mapping = PrefixOffsetMapping(offset = prefixLength)
        return TransformedText(AnnotatedString(prefixedText), mapping)
    }
}
