/*
 * Stateless helpers that report whether a package is installed and give the current time as a
 * formatted string or as epoch milliseconds, including a point some days back.
 */
package com.symelix.qwilihub.util

import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtil {

    /**
     * getPackageInfo throws NameNotFoundException when no package has that name, so reaching the
     * next line means the package is installed.
     */
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    fun getCurrentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /**
     * Now in epoch milliseconds.
     */
    fun getTodayTimestamp(): Long = System.currentTimeMillis()

    /**
     * The same time of day, days calendar days back, in epoch milliseconds.
     */
    fun previousDaysTimestamp(days: Int): Long =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.timeInMillis
}
