package activity.back

import java.util.ArrayList
import java.util.concurrent.Executor

/** Holds [Function0] callbacks and runs them all, in order, when [runCallbacks] is called. */
class CallbackRegistry(@JvmField val executor: Executor, callable: ActivityCallable) {
    @JvmField val lock: Any
    @JvmField val callbacks: ArrayList<Function0<Unit>>
    /**
     * Stays true once runCallbacks has run.
     */
    @JvmField var executed = false
    init {
        this.lock = Any()
        callbacks = ArrayList()
    }
    fun runCallbacks() {
        // Adds wait on the lock while callbacks run. Clearing the list afterwards means each
        // callback runs at most once.
        synchronized(lock) {
            executed = true
            for (function in callbacks) {
                function()
            }
            callbacks.clear()
        }
    }
}
