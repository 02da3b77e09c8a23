package app.repository

import app.keymap.PreferenceStore
import com.symelix.qwilihub.util.LocaleHelper
import app.util2.StringUtils
import sessions.DefaultLanguageKey
import timber.log.Timber

/**
 * Two preference edits sharing one class. With [classId] 0 the stored language is
 * looked up from [languageCode] among the known languages; otherwise [languageCode]
 * is stored as it is.
 */
internal class LanguageUpdateLambda(
   private val languageCode: String,
   private val classId: Int
) : suspend (PreferenceStore) -> Unit {

   override suspend fun invoke(pref: PreferenceStore) {
      when (classId) {
         0 -> {
            Timber.a.a(StringUtils.concat(pref.get(PreferenceKeys.LANGUAGE), "Previous language: "))

            // Compares each pair's second element with languageCode, ignoring case; the first
            // match wins, and its first element is what gets stored.
            val pair = LocaleHelper.languages.firstOrNull {
               it.second.equals(languageCode, ignoreCase = true)
            }
            val str = pair?.first ?: ""

            // When no known language matches, an empty string is stored in place of the previous
            // value.
            pref.put(PreferenceKeys.LANGUAGE, str)
            Timber.a.a("Updated language: $str")
         }
         else -> {
            pref.put(DefaultLanguageKey.KEY, languageCode)
         }
      }
   }
}
