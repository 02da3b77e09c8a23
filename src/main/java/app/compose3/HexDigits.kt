package app.compose3

import app.data.model.HttpMethod
import app.auth2.NavigationConfigurator
import xu.Collections2
import xu.ListUtils

val seed = 0

// Builds the hex digit value and character tables when this file's class is loaded
private val digitTables = run {
    com.bumptech.glide.c_2.f(HttpMethod.DEFAULT, NavigationConfigurator(16), ComposeSwitchLambda(0))

    // Value of every code 0..255 read as a hex digit, -1 where it is none
    val valueRange: IntProgression = IntRange(0, 255)
    val values = ArrayList<Long>(Collections2.sizeOrDefault(valueRange, 10))
    val valueIterator = valueRange.iterator()
    while (valueIterator.hasNext()) {
        val code = valueIterator.nextInt()
        // For example, '9' (57) gives 9, 'b' (98) gives 11, 'F' (70) gives 15, and 'g' gives -1.
        val num = if (48 <= code && code < 58) {
            code - 48L
        } else {
            val c = code.toLong()
            if (c in 97L..102L) {
                c - 97L + 10
            } else if (c in 65L..70L) {
                c - 65L + 10
            } else {
                -1L
            }
        }
        values.add(num)
    }
    ListUtils.toLongArray(values)

    // Lower case hex character of every digit 0..15
    val digitRange: IntProgression = IntRange(0, 15)
    val digits = ArrayList<Byte>(Collections2.sizeOrDefault(digitRange, 10))
    val digitIterator = digitRange.iterator()
    while (digitIterator.hasNext()) {
        val digit = digitIterator.nextInt()
        // For example, digit 11 gives 108 - 10 = 98, which is 'b'.
        val outVal = if (digit < 10) digit + 48 else ((digit + 97).toChar() - 10).code
        digits.add(outVal.toByte())
    }
    ListUtils.toByteArray(digits)
}

/**
 * Hashes key from tableStart up to but not including tableEnd, using multiplier 31 and wrapping on
 * overflow. An empty range gives 0. "Ab" and "ab" both give 31 * 97 + 98 = 3105.
 */
fun caseInsensitiveHash(key: CharSequence, tableStart: Int, tableEnd: Int): Int {
    var hashValue = 0
    var index = tableStart
    while (index < tableEnd) {
        val char = key[index].code

        // ASCII upper case letters hash as their lower case form
        val offset = when (char) {
            in 'A'.code..'Z'.code -> 'a'.code - 'A'.code
            else -> 0
        }

        val lcChar = char + offset
        hashValue = 31 * hashValue + lcChar
        index++
    }
    return hashValue
}

/**
 * Returns Nothing, so callers can use it as an expression. bucket must be a valid index into text,
 * because it is read while building the message.
 */
fun throwInvalidDigit(text: FocusedField, bucket: Int): Nothing {
    throw NumberFormatException("Invalid number: $text, wrong digit: ${text[bucket]} at position $bucket")
}
