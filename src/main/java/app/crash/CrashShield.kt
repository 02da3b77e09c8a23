/*
 * Records objects whose code has thrown and, when a second check also passes, sends the throwable
 * off for reporting under the CrashShield feature. Nothing is recorded until enabled is set to
 * true, and isIgnored then says whether an object was recorded.
 */
package app.crash

import checks.PreconditionChecks
import com.bumptech.glide.c_2
import features.Feature
import sdk.SdkState
import sdk.UpdateHelpContinuation
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    @JvmField
    var enabled = false

    /**
     * The set is backed by a WeakHashMap, so a recorded object leaves it once nothing else refers
     * to it.
     */
    @JvmField
    val ignoredObjects: MutableSet<Any?> =
        Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmStatic
    fun reportThrowable(throwable: Throwable?, objectWE: Any) {
        if (!enabled) {
            return
        }
        ignoredObjects.add(objectWE)
        val sdk = SdkState.instance
        if (UpdateHelpContinuation.isEnabled()) {
            PreconditionChecks.inspect(throwable)
            c_2.h(throwable, Feature.CrashShield).b()
        }
    }

    @JvmStatic
    fun isIgnored(crashingObject: Any): Boolean {
        return ignoredObjects.contains(crashingObject)
    }
}
