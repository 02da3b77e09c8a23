// Stand-in for the PDF viewer library's download choice (see ../PdfViewerActivity.kt).
package com.rajat.pdfviewer.util

/**
 * The library's enum also has ASK_EVERYTIME.
 */
@Suppress("ClassName")
enum class saveTo { DOWNLOADS }
