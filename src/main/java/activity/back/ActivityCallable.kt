/*
 * Acts as a no-argument function whose result depends on kind. 0 reports the activity fully drawn
 * and returns Unit, 1 creates a reporter, 2 builds a SavedStateViewModelFactory from the
 * activity's application, the activity and its intent extras, and any other value returns a new
 * BackDispatcher.
 */
package activity.back

import androidx.lifecycle.SavedStateViewModelFactory

class ActivityCallable(@JvmField val activity: BaseActivity, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.reportFullyDrawn()
                Unit
            }
            1 -> {
                BaseActivity.createReporter(activity)
            }
            2 -> SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            else -> {
                BackDispatcher(ActivityRunnable(activity, 1)).also {
                    if (android.os.Build.VERSION.SDK_INT >= 33) {
                        // Lifecycle observers must be added on the main thread, so a call from
                        // another thread posts the registration there.
                        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                            android.os.Handler(android.os.Looper.getMainLooper()).post(MainThreadTask(0, activity, it))
                        } else {
                            activity.lifecycle.addObserver(DispatcherObserver(0, it, activity))
                        }
                    }
                }
            }
        }
    }
}
