/*
 * Copies a refreshing flag and two offsets into a ConnectionState, launching animations in the
 * state's scope where they change. The flag is applied first, then the threshold from startValue,
 * then the refreshing offset from endValue.
 */
package app.ui.progress

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class StateSyncAction(
    private val state: ConnectionState, private val target: Boolean,
    private val startValue: Ref.FloatRef, private val endValue: Ref.FloatRef,
) : () -> Unit
{
    override fun invoke()
    {
        val state = state
        val previousTarget = state.isRefreshing()
        val scope = state.scope
        val value = state.refreshingOffsetState
        val target = target
        // Only a change of flag resets the pulled distance and animates. The animation target is
        // the offset read before it is replaced below, so changing both launches two animations.
        if (previousTarget != target)
        {
            state.refreshingState.value = target
            state.distancePulledState.floatValue = 0f
            val endValue = if (target) value.floatValue else 0f
            scope.launch { state.animateTo(endValue) }
        }
        val start = startValue.element
        state.thresholdState.floatValue = start
        val end = endValue.element
        if (value.floatValue != end)
        {
            value.floatValue = end
            // A new offset is animated to only while refreshing.
            if (state.isRefreshing())
            {
                scope.launch { state.animateTo(end) }
            }
        }
    }
}
