/*
 * Wraps a Locale so that equality, hashing and the string form all use its language tag. For
 * example, Locale("en", "US") and Locale.forLanguageTag("en-US") give equal keys.
 */
package locale

import java.util.Locale

class LocaleKey(val _locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        if (this === other) return true
        return _locale.toLanguageTag() == other._locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return _locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return _locale.toLanguageTag()
    }
}
