// Stand-in for the support SDK's answer bot (see zendesk/configurations/Configuration.kt).
package zendesk.answerbot

import zendesk.configurations.Engine

object AnswerBotEngine : Engine {
    fun engine(): Engine = this
}
