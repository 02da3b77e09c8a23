/*
 * Suspend lambda bound to an EventCoordinator. Mode 0 edits the app's preferences data store
 * through PreferencesEditLambda. Any other mode calls `g` on the coordinator's event channel and
 * then sends a PinSetupEvent, in that order.
 */
package app.auth2

import app.compose.runtime.SuspendActions
import app.core.PreferencesEditLambda
import app.repository.AppRepository
import app.repository.getDataStore
import app.coroutine.f0_2

internal class EventSender(
    private val coordinator: EventCoordinator,
    private val num: Int
) : suspend (f0_2) -> Unit {
    
    override suspend fun invoke(scope: f0_2) {
        if (num == 0) {
            getDataStore(AppRepository.Companion, coordinator.repository.context)
                .H(PreferencesEditLambda(SuspendActions(2, null, 4), null, 2))
        } else {
            coordinator.eventChannel.g()
            coordinator.sendEvent(PinSetupEvent())
        }
    }
}
