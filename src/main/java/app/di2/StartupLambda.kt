/*
 * Starts the main activity's event collection. Any kind other than 0 re-runs kind 0 inside
 * repeatOnLifecycle, which collects viewModel events through g_2 while started and cancels that
 * collection when stopped.
 */
package app.di2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.g_2
import com.symelix.qwilihub.MainActivity

class StartupLambda(
    private val kind: Int,
    private val activity: MainActivity,
) {
    suspend fun invoke(): Unit = when (kind) {
        0 -> {
            activity.viewModel.events.collect(g_2(IdentityUpdater, 6))
        }

        // Collects the activity's events only while it is at least started.
        else -> activity.lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = { StartupLambda(0, activity).invoke() },
        )
    }
}
