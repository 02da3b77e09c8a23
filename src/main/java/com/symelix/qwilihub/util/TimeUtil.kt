/*
 * Returns the current time in several forms: wall-clock milliseconds, milliseconds since boot,
 * rounded epoch seconds plus an offset, a day number and a UTC timestamp string. It holds no
 * state, so the injected instances are interchangeable.
 */
package com.symelix.qwilihub.util

import android.os.SystemClock
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class TimeUtil@Inject constructor() {

    fun currentDateMilliSeconds(): Double {
        val utcTime = System.currentTimeMillis()
        return utcTime.toDouble()
    }

    fun currentElapsedSinceBoot(): Float{
        val elapsedSinceBoot = SystemClock.elapsedRealtime()
        return elapsedSinceBoot.toFloat()
    }

    fun addtoCurrentTime(currentTime: Long,additionalHour:Int,additionalMinute:Int,additionalSeconds:Int): Long {

        // convert current time from milliseconds to whole seconds, then add desired hours, minutes, and seconds
        return  Math.round(currentTime / 1000.0) + additionalHour * 3600 + additionalMinute * 60 + additionalSeconds
    }

    fun currentDateID(): Int {
        val now = LocalDateTime.now()
        // In local time the digits read as year, two-digit month, then two-digit day.
        return now.year * 10000 + now.monthValue * 100 + now.dayOfMonth
    }

    fun getTimeStamp(): String{
        // LocalDateTime carries no offset, so the formatter prints none, and the appended "Z"
        // marks the value as UTC.
        return DateTimeFormatter.ISO_DATE_TIME.format(
            LocalDateTime.now(ZoneOffset.UTC)
        ).plus("Z")
    }
}
