/*
 * Holds the two coroutine bodies of WhatsAppViewModel. Kind 0 passes the session flow and a
 * CollectAction built on the view model to f1_2.h, and any other kind navigates to Screen.Home.
 */
package app.points

import effects.CollectAction
import app.coroutine.f0_2
import lx.f1_2
import navigation.Screen

/**
 * Coroutine bodies of [WhatsAppViewModel]; [kind] picks which one runs.
 */
class OpenWhatsAppAction(
  val viewModel: WhatsAppViewModel,
  val kind: Int
) : suspend (f0_2) -> Unit {

  override suspend fun invoke(scope: f0_2) {
    when (kind) {
      0 -> {
        f1_2.h(viewModel.session.sessionFlow(), CollectAction(viewModel, null, 10))
      }
      else -> {
        viewModel.navigateTo(Screen.Home)
      }
    }
  }
}
