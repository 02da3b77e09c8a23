/*
 * On ON_DESTROY, looks up the InputMethodManager and uses a shared helper to read its lock and
 * served view. Under that lock it returns if no view is served or the view is still attached to a
 * window. Otherwise it calls the helper's reset.
 */
package activity.back

class ImmLeakObserver(@JvmField val activity: BaseActivity) : androidx.lifecycle.LifecycleEventObserver {

    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            val systemService = activity.getSystemService("input_method")
            val manager = systemService as android.view.inputmethod.InputMethodManager
            val value = managerHelper.value as ImmFieldAccess
            val lock = value.lock(manager)
            if (lock != null) {
                val cleared: Boolean
                synchronized(lock) {
                    // Leaving from inside synchronized releases the lock, so returning here is how
                    // the cases with nothing to reset end.
                    val view: android.view.View = value.servedView(manager) ?: return
                    if (view.isAttachedToWindow) return

                    cleared = value.reset(manager)
                }
                if (cleared && manager.isActive) {

                }
            }
        }
    }

    companion object {
        /**
         * Lazy, so the helper is only built on the first ON_DESTROY and is then shared by every
         * instance.
         */
        @JvmField
        val managerHelper = lazy(suppliers.LambdaSupplier(28))
    }
}
