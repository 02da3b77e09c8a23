// Stand-in for the support SDK's ticket screen settings (see zendesk/configurations/Configuration.kt).
package zendesk.support.request

import zendesk.configurations.Configuration
import zendesk.support.CustomField

class RequestActivity {
    class Builder {
        private var subject = ""
        private var fields: List<CustomField> = emptyList()
        fun withRequestSubject(subject: String) = apply { this.subject = subject }
        fun withCustomFields(fields: List<CustomField>) = apply { this.fields = fields }
        /**
         * The subject and fields are dropped, while the SDK puts them on the new ticket.
         */
        fun config(): Configuration = object : Configuration {}
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
