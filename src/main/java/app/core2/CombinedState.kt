/*
 * Wraps a scroll controller so that scrolling, raw deltas and the in-progress check go straight to
 * the delegate. The forward and backward checks instead come from two derived values built over
 * the text scroll state.
 */
package app.core2

import interaction.ScrollPriority
import kotlin.coroutines.jvm.internal.ContinuationImpl
import runtime.ValueSources
import scroll.ScrollController

class CombinedState(val delegate: ScrollController, scrollState: TextScrollState) : ScrollController {
    override fun isScrollInProgress(): Boolean {
        return delegate.isScrollInProgress()
    }

    override fun scroll(priority: ScrollPriority, function2: Function2<*, *, *>, continuation: ContinuationImpl): Any? {

        return delegate.scroll(priority, function2, continuation)

    }

    override fun canScrollForward(): Boolean {
        return lazyFlagB.value as Boolean
    }

    override fun canScrollBackward(): Boolean {
        return lazyFlagC.value as Boolean
    }

    override fun dispatchRawDelta(v: Float): Float {

        return delegate.dispatchRawDelta(v)

    }

    /**
     * Kinds 0 and 1 of ScrollableCheck back canScrollForward and canScrollBackward, and the
     * derived values are read on each call.
     */
    val lazyFlagB =
        ValueSources.derived(ScrollableCheck(scrollState, 0))
    val lazyFlagC =
        ValueSources.derived(ScrollableCheck(scrollState, 1))

}
