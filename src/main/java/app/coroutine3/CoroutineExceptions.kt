/*
 * Unwraps cancellation exceptions to reach the underlying cause and holds five state markers, all
 * built with the argument 29.
 */
package app.coroutine3

import java.util.concurrent.CancellationException
import markers.StateMarker

object CoroutineExceptions {
    /** Walks the cause chain past cancellation wrappers; a self-caused one ends the walk. */
    @JvmStatic
    fun unwrapCancellation(error: Throwable): Throwable {
        var current: Throwable? = error
        while (current is CancellationException) {
            // If a cancellation is its own cause, the original error is returned, so the loop
            // cannot run forever.
            if (current == current.cause) return error
            current = current.cause
        }
        // A chain that ends in a cancellation with no cause gives null, so the original error is
        // returned.
        return current ?: error
    }

    @JvmField
    val EmptyState: StateMarker = StateMarker(29)
    @JvmField
    val PendingState: StateMarker = StateMarker(29)
    @JvmField
    val ResolvedState: StateMarker = StateMarker(29)
    @JvmField
    val RemovedState: StateMarker = StateMarker(29)
    @JvmField
    val ClosedState: StateMarker = StateMarker(29)
}
