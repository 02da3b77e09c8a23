/*
 * String utilities: a fallback for null or empty input, removal of whitespace, and a SHA-512 hex
 * digest, plus a shared lazy built from ScreenActions.
 */
package app.money

import app.dispatch3.StringUtils2
import app.payout.ScreenActions
import app.support.Lazies
import java.math.BigInteger
import java.security.MessageDigest

object StringHelper {

    @JvmField
    val sharedLazy = Lazies.create(ScreenActions(28))

    @JvmStatic
    fun orDefault(s: String?, defaultValue: () -> String) = if (s.isNullOrEmpty()) defaultValue() else s

    /**
     * Removes all whitespace characters.
     */
    @JvmStatic
    fun removeWhitespace(str: String): String = Regex("\\s").e(str, "")

    @JvmStatic
    fun sha512Hex(input: String): String {
        // BigInteger.toString(16) drops leading zeros, so the result goes through fitToLength with
        // 128, the hex length of a 64-byte digest.
        return StringUtils2.fitToLength(128, BigInteger(1, MessageDigest.getInstance("SHA-512").digest(input.toByteArray(Charsets.b))).toString(16))
    }

}
