/*
 * Gives every view model one queue of one-off UI events. Helpers wrap a destination or message in
 * Navigate or ShowSnackBar and send it into the channel, and the screen reads them from
 * eventsFlow. Sending suspends, so non-suspending callers go through runCoroutine, which launches
 * in viewModelScope and is cancelled when the view model is cleared. map derives one StateFlow
 * from another, starting from the transformed current value so it never waits for a first
 * emission.
 */
package com.symelix.qwilihub.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptionsBuilder
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.ui.home.NotificationType
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The base of the app's view models: a coroutine launcher and one event stream (Navigate,
 * ShowToast, ShowSnackBar and each screen's own events) that the screen collects.
 */
abstract class BaseViewModel : ViewModel() {
    // Buffered, so events sent before the screen starts collecting are delivered later, once.
    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each event to a single collector; two collectors at once would split the
     * events between them instead of both seeing every one.
     */
    val eventsFlow: Flow<Any> = eventChannel.receiveAsFlow()

    fun runCoroutine(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * Suspends only while the channel's buffer is full.
     */
    suspend fun sendEvent(event: Any) = eventChannel.send(event)

    suspend fun showSnackbar(message: String) = sendEvent(ShowSnackBar(message))

    suspend fun navigateTo(direction: Direction, builder: NavOptionsBuilder.() -> Unit = {}) =
        sendEvent(Navigate(direction, builder))

    /**
     * Lets a view model write destination.navigateTo() with the default navigation options.
     */
    suspend fun Direction.navigateTo() = navigateTo(this)

    /**
     * Opens the login flow; the screen waits for its result.
     */
    fun navigateToAuthentication(
        notificationType: NotificationType = NotificationType.NONE,
        builder: NavOptionsBuilder.() -> Unit = {},
    ) {
        // Launched so this function need not suspend; the destination always opens with
        // isOnboardFlow false.
        runCoroutine {
            navigateTo(LoginOrRegisterScreenDestination(isOnboardFlow = false, notificationType = notificationType), builder)
        }
    }

    /**
     * A StateFlow of transform over flow, kept while scope lives.
     */
    fun <T, R> map(flow: StateFlow<T>, scope: CoroutineScope, transform: (T) -> R): StateFlow<R> =
        flow.map(transform).stateIn(scope, SharingStarted.Eagerly, transform(flow.value))
}
