/*
 * View model for the agent details screen: it reads its screen arguments, an amount and the
 * focused text field from the saved state handle, and opens an event channel for one-off events.
 * The submitAgent extension builds on its repository, string provider and args.
 */
package agent.ui

import androidx.lifecycle.SavedStateHandle
import app.repository.AgentService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider

class AgentDetailsViewModel(
    val agentRepository: AgentService,
    val navigator: StringProvider,
    val handle: SavedStateHandle
) : BaseViewModel() {
    val args: AgentDetailsScreenArgs = android.support.v4.media.session.a.A(AgentDetailsScreenArgs::class.java, handle)
    val amount = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")

    /**
     * Falls back to NONE when the handle holds no saved focus entry, such as on first launch.
     */
    var focusedTextField = handle.get<FocusedTextField>("focusedTextField") ?: FocusedTextField.NONE
    /**
     * Consumed through receiveAsFlow, so each event goes to a single collector and is not
     * replayed.
     */
    val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()
}
