/*
 * Builds a random string of the requested length from ASCII letters and digits.
 */
package com.symelix.qwilihub.util

object StringUtil {
    fun getRandomString(length: Int): String {
        val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        // A length of zero or less gives an empty range, so the result is "".
        return (1..length)
            .map { _ -> charPool.random()}
            .joinToString("")
    }
}
