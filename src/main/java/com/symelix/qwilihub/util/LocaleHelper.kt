package com.symelix.qwilihub.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import android.util.Log
import com.symelix.qwilihub.data.repo.DataStorePreferencesRepository
import java.util.Locale

object LocaleHelper {
    val languages = listOf(
        "en" to "English",
        "zu" to "Zulu",
        "xh" to "Xhosa",
        "tn" to "Tswana",
        "af" to "Afrikaans",
        "ve" to "Venda"
    )

    /**
     * English maps to "en-GB" here but to "en" in languages, so the two lists are not inverses
     * for English.
     */
    val languageCodes = listOf(
        "English" to "en-GB",
        "Zulu" to "zu",
        "Xhosa" to "xh",
        "Tswana" to "tn",
        "Afrikaans" to "af",
        "Venda" to "ve"
    )

    fun setAppLocale(context: Context): ContextWrapper {
        // Fetch the preferred language from your repository
        // Blocks the calling thread until the stored preference is read.
        val preferredLanguage = DataStorePreferencesRepository(context).getLanguage("")
        Log.d("LocaleHelper", "Preferred language: $preferredLanguage")

        // Default to English if no preferred language is set
        val effectiveLanguage = if (preferredLanguage.isBlank())  "en" else preferredLanguage

        val locale = Locale(effectiveLanguage) // Use the effective language
        val resources = context.resources
        val configuration = resources.configuration

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            // This also changes the process-wide default locale; formatters built earlier keep the
            // locale they captured.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        } else {
            configuration.locale = locale
        }

        var wrappedContext = context; // Start with the original context

        // From N_MR1 a new context carries the configuration. Before that the shared resources are
        // changed in place and the original context is wrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            wrappedContext = context.createConfigurationContext(configuration)
        } else {
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        return ContextWrapper(wrappedContext) // Return a ContextWrapper
    }
}
