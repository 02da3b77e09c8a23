/*
 * Turns ISO-8601 timestamps into display strings or LocalDateTime values, and month-year text into
 * a Date. Every call goes through formatters shared across calls. When parsing fails, the parsing
 * functions return an empty string, null or LocalDateTime.MIN instead of throwing.
 */
package com.symelix.qwilihub.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

object DateUtil {
    private val dateFormatLong = SimpleDateFormat("dd MMMM yyyy", Locale.US)
    /**
     * Weekday, day, month and 24-hour time with no year; formatDateTime uses it.
     */
    private val dateTimeFormat = SimpleDateFormat("EEEE, dd MMMM, HH:mm", Locale.US)
    /**
     * These two follow the device locale; the rest are fixed to US English, so their month and day
     * names never change with the app language.
     */
    private val dateFormatShortTime = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
    private val dateFormatIso = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Quoted letters are literal, so 9:05 formats as "09 h 05 m".
     */
    private val timeFormat = SimpleDateFormat("HH 'h' mm 'm'", Locale.US)
    /**
     * Fixed to US English, so parseMonthYear accepts English month names whatever the device
     * language.
     */
    private val dateFormatMonthYear = SimpleDateFormat("MMMM yyyy", Locale.US)

    fun formatLongDate(isoDate: String) = try {
        // Only an exact "+00:00" suffix becomes "Z". Blank or unparseable input gives an empty
        // string, and output uses the device time zone.
        if (isoDate.replace("+00:00", "Z").let { it.isBlank() })
            ""
        else
            dateFormatLong.format(Date.from(Instant.parse(isoDate.replace("+00:00", "Z"))))
    } catch (e: ParseException) {
        ""
    } catch (e: DateTimeParseException) {
        ""
    }


    /**
     * For example "2022-01-01T00:01:01.705Z" gives "Saturday, 01 January, 02:01" on a device in a
     * +02:00 zone; unparseable input gives an empty string.
     */
    fun formatDateTime(isoDate: String) = try {
        // There is no blank check here: blank input fails in Instant.parse and falls through to
        // the empty-string catch.
        dateTimeFormat.format(Date.from(Instant.parse(isoDate)))
    } catch (e: DateTimeParseException) {
        ""
    }

    fun formatShortDateTime(isoDate: String) = try {
        // Blank input returns early; otherwise the result uses the device's zone and locale.
        if (isoDate.isBlank()) "" else dateFormatShortTime.format(Date.from(Instant.parse(isoDate)))
    } catch (e: ParseException) {
        ""
    } catch (e: DateTimeParseException) {
        ""
    }

    /**
     * Converts the same instant into timeZone and keeps only its wall-clock fields, so 08:15Z with
     * "+02:00" gives 10:15 with no offset attached.
     */
    fun toLocalDateTime2(dueDate: String, timeZone: String): LocalDateTime {
        return try {
            // The pattern needs whole seconds and an offset such as "+02:00" or "Z"; fractional
            // seconds fail to parse.
            val zonedDateTime = ZonedDateTime.parse(dueDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
            // Apply the time zone.
            val targetZonedDateTime = zonedDateTime.withZoneSameInstant(ZoneId.of(timeZone))
            // Extract LocalDateTime in the specified time zone, if needed.
            targetZonedDateTime.toLocalDateTime()

        } catch (e: ParseException) {
            // LocalDateTime.MIN marks unparseable input, so callers must check for it. An unknown
            // timeZone id throws DateTimeException, which is not caught here.
            LocalDateTime.MIN
        } catch (e: DateTimeParseException) {
            LocalDateTime.MIN
        }
    }

    fun parseMonthYear(month: String): Date? {
        // Blank input gives null without touching the formatter.
        if (month.isBlank()) return null
        else
            try {
                // Parsing matches from the start and ignores trailing text; a month name and year
                // give midnight on the first of that month.
                return dateFormatMonthYear.parse(month)
            } catch (e: ParseException) {
                return null
            }
    }

    /**
     * HH is a 24-hour field, so 14:05Z in a "+00:00" zone gives "14:05 PM", with the marker added
     * after it.
     */
    fun formatTime(dueDate : String, timeZone : String) = try {
        // Same input rules as toLocalDateTime2. For example, 08:15Z in a +02:00 zone gives "10:15
        // AM".
        val zonedDateTime = ZonedDateTime.parse(dueDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        // Apply the time zone.
        val targetZonedDateTime = zonedDateTime.withZoneSameInstant(ZoneId.of(timeZone)).
        format(DateTimeFormatter.ofPattern("HH:mm a"))
        targetZonedDateTime
    } catch (e: ParseException) {
        ""
    } catch (e: DateTimeParseException) {
        ""
    }

    fun formatIsoDate(date: Date) = try {
        // Formats in the device's default zone, so the same Date can give a different day on
        // devices in different zones.
        dateFormatIso.format(date)
    } catch (e: ParseException) {
        ""
    }
}
