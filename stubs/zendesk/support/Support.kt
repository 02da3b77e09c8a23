// Stand-in for the support SDK's ticket fields and settings (see zendesk/configurations/Configuration.kt).
package zendesk.support

import java.util.Locale
import zendesk.configurations.Engine

class CustomField(val id: Long, val value: String)

object SupportEngine : Engine {
    fun engine(): Engine = this
}

class Support private constructor() {
    var helpCenterLocaleOverride: Locale? = null
        private set

    fun setHelpCenterLocaleOverride(locale: Locale) {
        helpCenterLocaleOverride = locale
    }

    companion object {
        @JvmField val INSTANCE = Support()
    }
}
