/*
 * String helpers for HTML, URLs, hashing, money, JSON decoding and month or voucher display. The
 * shared json instance ignores unknown keys, and both decode helpers use it.
 */
package com.symelix.qwilihub.common.ext

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import android.webkit.URLUtil
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DateFormatSymbols
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json

val json = Json {
    ignoreUnknownKeys = true
}

fun String.fromHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else Html.fromHtml(this)

inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String = if (this.isNullOrEmpty()) defaultValue() else this

/**
 * A string is accepted only if it passes both URLUtil's check and a full match of the WEB_URL
 * pattern.
 */
fun String.isValidUrl(): Boolean = URLUtil.isValidUrl(this) && Patterns.WEB_URL.matcher(this).matches()

/**
 * The pattern \s also strips tabs and line breaks, not just spaces.
 */
fun String.removeSpaces(): String = replace("\\s".toRegex(), "")

fun String.sha512(): String {
    val bytes = MessageDigest
        .getInstance("SHA-512")
        .digest(this.toByteArray())
    // A signum of 1 reads the digest as a positive number, so the hex text carries no minus sign.
    return BigInteger(1, bytes).toString(16).take(128)
}

/**
 * Spaces are stripped first, so "1 234.50" gives 123450; toLong drops anything below one cent.
 * Decimal, so "0.29" gives 29 (as a double it is 28.999... cents).
 */
fun String.toAmountInCents(): Long? = removeSpaces().toBigDecimalOrNull()?.movePointRight(2)?.toLong()

@InternalSerializationApi
inline fun <reified R : Any> String.toJson(): R = json.decodeFromString<R>(this)

inline fun <reified R> String.json(): R = json.decodeFromString<R>(this)

fun String.toMonthName(): String {
    // "0" means no month and gives an empty string.
    if (this == "0") return ""
    // Month numbers may come zero-padded, e.g. "07"
    val index = Integer.parseInt(if (this.startsWith("0")) this.trimStart('0') else this)
    // Months are 1-based, so "7" reads months[6], which is July in an English default locale.
    return DateFormatSymbols().months[index - 1]
}

// Splits a 16-character voucher into four space-separated groups
fun String.toVoucherFormat(): String =
    if (length == 16) {
        "${substring(0, 4)} ${substring(4, 8)} ${substring(8, 12)} ${substring(12, 16)}"
    } else this
