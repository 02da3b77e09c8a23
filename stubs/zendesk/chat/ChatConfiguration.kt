// Stand-in for the support SDK's chat settings (see zendesk/configurations/Configuration.kt).
package zendesk.chat

import zendesk.configurations.Configuration

class ChatConfiguration private constructor() : Configuration {
    class Builder {
        fun build() = ChatConfiguration()
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
