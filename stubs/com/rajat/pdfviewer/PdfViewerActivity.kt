// Stand-in for the PDF viewer library's screen (com.github.afreakyelf:Pdf-Viewer, JitPack only; its
// ZoomableLinearLayoutManager is in src/main/java/com/rajat): downloads the PDF at a URL and shows its
// pages, drawn by Android's PdfRenderer, in a list.
package com.rajat.pdfviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.rajat.pdfviewer.util.saveTo
import java.io.File
import java.net.URL

class PdfViewerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val pages = RecyclerView(this).apply { layoutManager = ZoomableLinearLayoutManager(context) { 1f } }
        setContentView(pages)
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        Thread {
            val file = File(cacheDir, "viewer.pdf")
            val renderer = runCatching {
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            }.getOrNull()
            runOnUiThread {
                if (renderer == null) Toast.makeText(this, "The document could not be loaded", Toast.LENGTH_LONG).show()
                else pages.adapter = Pages(renderer)
            }
        }.start()
    }

    private class Pages(private val renderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = renderer.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = synchronized(renderer) {
            renderer.openPage(position).use { page ->
                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }

    companion object {
        private const val EXTRA_URL = "pdf_file_url"
        private const val EXTRA_TITLE = "pdf_file_title"
        /**
         * launchPdfFromUrl stores this, but the stub never reads it, while the library uses it to
         * choose where a downloaded PDF is saved.
         */
        private const val EXTRA_SAVE_TO = "pdf_save_to"

        @JvmStatic
        fun launchPdfFromUrl(context: Context?, pdfUrl: String?, pdfTitle: String?, saveTo: saveTo): Intent =
            Intent(context, PdfViewerActivity::class.java)
                .putExtra(EXTRA_URL, pdfUrl).putExtra(EXTRA_TITLE, pdfTitle).putExtra(EXTRA_SAVE_TO, saveTo.name)
    }
}
