/*
 * Encodes a string as a Code 128 barcode, paints each module in one of two colours and publishes
 * the bitmap through the given state, so composables reading that state redraw.
 */
package barcode

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer

internal suspend fun generateBarcodeBitmap(
    code: String,
    width: Float,
    height: Float,
    foregroundColor: Int,
    backgroundColor: Int,
    state: MutableState<ImageBitmap?>
) {
    val writer = Code128Writer()
    // The sizes are truncated to Int, so 300.7 becomes 300.
    val bitMatrix: BitMatrix = writer.encode(
        code,
        BarcodeFormat.CODE_128,
        width.toInt(),
        height.toInt(),
        null
    )
    val w: Int = bitMatrix.width
    val h: Int = bitMatrix.height
    val pixels = IntArray(w * h)
    // The buffer is filled row by row: with w = 200, module (5, 2) lands at index 405.
    for (y in 0..<h) {
        val offset = y * w
        for (x in 0..<w)
            pixels[offset + x] = if (bitMatrix[x, y]) foregroundColor else backgroundColor
    }

    state.value = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
        setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
    }.asImageBitmap()
}
