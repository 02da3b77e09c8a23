/*
 * Builds a ContentTextView for a given context with a preset text size, for use wherever a
 * Context-to-view factory is expected.
 */
package app.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.widget.ContentTextView

class TextSizeViewFactory(val textSize: Float) :
    Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        val textView: TextView = ContentTextView(context, null as AttributeSet?)
        // A bare float size is read in sp units.
        textView.setTextSize(textSize)
        return textView
    }
}
