// Stand-in for the support SDK's messaging screen settings (see zendesk/configurations/Configuration.kt).
package zendesk.classic.messaging

import android.content.Context
import zendesk.configurations.Configuration

class MessagingActivity {
    class Builder {
        private var botLabel = ""
        fun withBotLabelString(label: String) = apply { botLabel = label }
        /**
         * The bot label is dropped, while the SDK's screen shows it.
         */
        fun config(context: Context): Configuration = object : Configuration {}
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
