// Stand-in for the ESC/POS thermal printer library (com.dantsu:escposprinter, JitPack only), a device:
// the members the app calls, printing its formatted text as plain lines (tags dropped, images as ESC/POS
// raster) over the Bluetooth serial link. With no printer, it refuses as the library does.
package com.dantsu.escposprinter

import com.dantsu.escposprinter.connection.DeviceConnection
import com.dantsu.escposprinter.exceptions.EscPosConnectionException

class EscPosPrinter(
    private val connection: DeviceConnection?,
    val printerDpi: Int,
    val printerWidthMM: Float,
    val printerNbrCharactersPerLine: Int,
) {
    /** Pixels across the paper. */
    val printerWidthPx: Int get() = (printerWidthMM * printerDpi / 25.4f).toInt()

    @Throws(EscPosConnectionException::class)
    fun printFormattedText(text: String): EscPosPrinter {
        val device = connection ?: throw EscPosConnectionException("Unable to connect to bluetooth device.")
        val out = java.io.ByteArrayOutputStream()
        out.write(byteArrayOf(0x1B, 0x40))
        text.lines().forEach { line ->
            val image = Regex("<img>([0-9A-Fa-f]*)</img>").find(line)?.groupValues?.get(1)
            if (image != null) out.write(image.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            val plain = line.replace(Regex("<img>[0-9A-Fa-f]*</img>"), "").replace(Regex("<[^>]*>|\\[[LCR]\\]"), "")
            if (plain.isNotEmpty() || image == null) out.write((plain + "\n").toByteArray())
        }
        // Always ends with a paper cut; the library's printFormattedText leaves the paper uncut,
        // and printFormattedTextAndCut is its cutting variant.
        out.write(byteArrayOf(0x1D, 0x56, 0x41, 0x00))
        device.send(out.toByteArray())
        return this
    }
}
