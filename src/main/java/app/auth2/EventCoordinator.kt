/*
 * Holds a repository and an event channel, and starts EventSender in mode 0 as soon as it is
 * constructed.
 */
package app.auth2

import com.symelix.qwilihub.common.BaseViewModel
import app.repository.AppRepository
import c5.b_2

internal class EventCoordinator : BaseViewModel {
    
    internal val repository: AppRepository
    internal val eventChannel: b_2
    constructor(repository: AppRepository, eventChannel: b_2) {
        this.repository = repository
        this.eventChannel = eventChannel
        // Runs after both fields are assigned, because EventSender mode 0 reads `repository`.
        runCoroutine(EventSender(this, 0))
    }
}
