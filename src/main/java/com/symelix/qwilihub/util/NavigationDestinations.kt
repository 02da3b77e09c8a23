/*
 * Opens a chat for a phone number by starting a view intent on a send URL that prefixes the number
 * with +27.
 */
package com.symelix.qwilihub.util

import android.content.Context
import android.content.Intent
import android.net.Uri

class NavigationDestinations {
    fun gotToWhatsApp(context: Context, phone: String = "600000000"){
        val pm = context.packageManager
        val isPackageInstalled = AppUtil.isPackageInstalled("com.whatsapp", pm)

        val url = "https://api.whatsapp.com/send?phone=+27 $phone"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)

        // When the app is installed the intent is pinned to it; otherwise the system picks any
        // handler for the link.
        if (isPackageInstalled)
            i.setPackage("com.whatsapp")

        context.startActivity(i)
    }
}
