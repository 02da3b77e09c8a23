/*
 * Keeps a fixed WhatsApp link as a string and as a mutable flow wrapped in whatsAppLink. On
 * creation it starts OpenWhatsAppAction kind 0 to handle the session flow.
 */
package app.points

import com.symelix.qwilihub.common.BaseViewModel
import data.SessionRepository
import lx.a1_2
import lx.f1_2
import lx.s1_2

class WhatsAppViewModel(val session: SessionRepository) : BaseViewModel() {
  val whatsAppUrl: String = "https://api.whatsapp.com/send?phone=27800000000&text=Hi&source=website"

  val mutableWhatsAppLink: s1_2 = f1_2.c("https://api.whatsapp.com/send?phone=27800000000&text=Hi&source=website")

  val whatsAppLink: a1_2 = a1_2(mutableWhatsAppLink)

  init {
    runCoroutine(OpenWhatsAppAction(this, 0))
  }
}
