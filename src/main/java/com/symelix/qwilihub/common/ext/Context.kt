/*
 * Context extensions for leaving the app's own screens. They download an image through the system
 * DownloadManager, walk context wrappers to the hosting AppCompatActivity, open a URL in a Custom
 * Tab, and share a link through the system chooser.
 */
package com.symelix.qwilihub.common.ext

import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Context.downloadImage(title: String, imageUrl: String, hidden: Boolean = false): Long? {
    val request = DownloadManager.Request(Uri.parse(imageUrl))
        .setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, "$title.${imageUrl.substringAfterLast('.')}"
        )
        .setNotificationVisibility(
            if (hidden) DownloadManager.Request.VISIBILITY_HIDDEN
            else DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        )
    // Returns the download id, or null when the service is unavailable or enqueue throws.
    return ContextCompat.getSystemService(this, DownloadManager::class.java)?.run {
        try {
            enqueue(request)
        } catch (e: Exception) {
            Timber.e(e, "Image download failed")
            null
        }
    }
}

/**
 * Finds the [AppCompatActivity] from a nested graph of context wrappers. Returns null if no
 * [AppCompatActivity] is found.
 */
fun Context.findActivity(): AppCompatActivity? {
    var currentContext = this
    // Unwraps one baseContext per pass. The first context that is neither an AppCompatActivity nor
    // a ContextWrapper ends the search with null.
    while (currentContext !is AppCompatActivity) {
        if (currentContext is ContextWrapper) {
            currentContext = currentContext.baseContext
        } else {
            return null
        }
    }

    return currentContext
}

/**
 * Launches a Custom Tab [url] using the provided [Context].
 */
fun Context.launchCustomTabs(url: String, useIncognito: Boolean = true) {
    val intent = CustomTabsIntent.Builder().build()

    if (useIncognito) {
        // The extra is put on the wrapped Intent before launchUrl, so it is sent with the launch.
        intent.intent.putExtra(
            "com.google.android.apps.chrome.EXTRA_OPEN_NEW_INCOGNITO_TAB", true
        )
    }

    intent.launchUrl(this, Uri.parse(url))
}

fun Context.shareLink(url: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        type = "text/plain"
    }
    // A null title leaves the chooser's default heading.
    val shareIntent = Intent.createChooser(sendIntent, null)
    try {
        // Any exception from starting the chooser is caught and shown as a long toast instead of
        // propagating.
        startActivity(shareIntent)
    } catch (e: Exception) {
        Toast.makeText(this, "Share failed. Please try again.", Toast.LENGTH_LONG).show()
    }
}
