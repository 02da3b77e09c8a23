package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.layout.Cancellable
import app.layout.CategoryMapper
import com.bumptech.glide.e_2

/**
 * Moves an ellipsized last line by the sum of its two ellipsis paddings.
 */
class EllipsisMarginSpan : LeadingMarginSpan {
    /**
     * Takes no margin space; the span only shifts drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if(layout == null || paint == null){
            return
        }
        val lineNumber = layout.getLineForOffset(start)
        // Don't do anything if this line is not the last line.
        if (lineNumber != layout.lineCount - 1) {
            return
        }
        // Read for its side effect only; the value is not used.
        val cancellable: Cancellable = CategoryMapper.current
        // Lines with no ellipsized characters are left where they are.
        if (layout.getEllipsisCount(lineNumber) <= 0) {
            return
        }
        val left = e_2.v(layout, lineNumber, paint)
        // The shift is the sum of both paddings; when that sum is zero the canvas is not
        // translated.
        val padding = e_2.w(layout, lineNumber, paint) + left
        if (padding == 0f) {
            return
        }
        canvas!!.translate(padding, 0f)
    }
}
