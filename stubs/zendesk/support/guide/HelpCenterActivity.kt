// Stand-in for the support SDK's help centre (see zendesk/configurations/Configuration.kt): the
// support service isn't here, so show() opens nothing.
package zendesk.support.guide

import android.content.Context
import timber.log.Timber
import zendesk.configurations.Configuration
import zendesk.configurations.Engine

class HelpCenterActivity {
    class Builder {
        private var engines: List<Engine> = emptyList()
        fun withEngines(vararg engines: Engine) = apply { this.engines = engines.toList() }
        /**
         * The configurations are ignored too, while the SDK applies them to the screens it opens.
         */
        fun show(context: Context, vararg configurations: Configuration) {
            Timber.d("Help centre asked for with %d engines; no support service here", engines.size)
        }
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
