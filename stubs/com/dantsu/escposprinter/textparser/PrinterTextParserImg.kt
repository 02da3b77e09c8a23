// Stand-in for the ESC/POS printer library's image encoder (com.dantsu:escposprinter; see
// EscPosPrinter.kt): a drawable as the hex of an ESC/POS raster image (GS v 0), one bit a dot.
package com.dantsu.escposprinter.textparser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.dantsu.escposprinter.EscPosPrinter

object PrinterTextParserImg {
    @JvmStatic
    fun bitmapToHexadecimalString(printer: EscPosPrinter, drawable: Drawable?): String {
        if (drawable == null) return ""
        val width = minOf(drawable.intrinsicWidth.coerceAtLeast(1), printer.printerWidthPx)
        val height = drawable.intrinsicHeight.coerceAtLeast(1) * width / drawable.intrinsicWidth.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        val rowBytes = (bitmap.width + 7) / 8
        val bytes = mutableListOf(0x1D, 0x76, 0x30, 0x00, rowBytes and 0xFF, rowBytes shr 8, bitmap.height and 0xFF, bitmap.height shr 8)
        for (y in 0 until bitmap.height) for (byte in 0 until rowBytes) {
            var value = 0
            for (bit in 0 until 8) {
                val x = byte * 8 + bit
                val pixel = if (x < bitmap.width) bitmap.getPixel(x, y) else Color.WHITE
                val dark = Color.alpha(pixel) > 127 && (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 128
                if (dark) value = value or (0x80 shr bit)
            }
            bytes += value
        }
        return bytes.joinToString("") { "%02X".format(it) }
    }
}
