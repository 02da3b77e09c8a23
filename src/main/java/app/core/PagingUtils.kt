/*
 * Shared paging helpers: a marker object, a factory for refresh results, a hint filter and flow
 * adapters. cachedIn runs the upstream through transformFlow and two FlowSource wrappings, adds
 * start and completion actions, then shares the result in the given scope. transformFlow hands the
 * upstream flow and a three-argument function to asEventFlow through SuspendTask. asEventFlow
 * wraps its function in a FlowSource and buffers the output.
 */
@file:JvmName("PagingUtils")

package app.core

import app.coroutines.SuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * Any() equals only itself, so this object cannot collide with a real value, null included.
 */
@JvmField
val NO_VALUE = Any()

/**
 * Tags the result with EventType.REFRESH and passes the pages, the before and after counts and
 * both load-state sets through unchanged, so null states stay null.
 */
fun createRefreshResult(
    pages: List<Any>,
    before: Int,
    after: Int,
    sourceStates: LoadStates?,
    mediatorStates: LoadStates?
): ImageUtilsKt {
    return ImageUtilsKt(
        EventType.REFRESH,
        pages,
        before,
        after,
        sourceStates,
        mediatorStates
    )
}

@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.cachedIn(scope: CoroutineScope): SharedFlow<Any?> {
    val mapped = transformFlow(BillersContinuation(null, scope, 0))
    val reduceOperation = BillDetailsContinuation(3, null, 0)
    val reduced = FlowSource(CountryCodePicker(mapped, reduceOperation, null))
    val converted = FlowSource(reduced, 0)
    val startAction = FrameWaitLambda(2, null, 0)
    // The unchecked cast needs the action object to implement the suspend receiver function type,
    // or it throws ClassCastException.
    val started = converted.onStart(startAction as suspend FlowCollector<Any?>.() -> Unit)
    val completionAction = CategoryMapper(3, null, 0)
    val completed = started.onCompletion(completionAction as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
    // Replays the latest value to new collectors; the upstream starts with the first collector.
    return completed.shareIn(scope, SharingStarted.Lazily, 1)
}

fun ViewportHint.isHintUseful(previous: ViewportHint?, loadType: EventType): Boolean {
    return when {
        // With no previous hint, any hint is useful.
        previous == null -> {
            true
        }
        // An access hint that replaces an initial hint is useful, and the reverse is not.
        previous is InitialHint && this is AccessHint -> {
            true
        }
        this is InitialHint && previous is AccessHint -> {
            false
        }
        firstOffset == previous.firstOffset &&
            lastOffset == previous.lastOffset &&
            previous.itemsBeyond(loadType) <= itemsBeyond(loadType) -> {
            false
        }
        else -> {
            // Changed offsets, and matching offsets that fail the items-beyond check above, count
            // as useful.
            true
        }
    }
}

/**
 * buffer(-2) is Channel.BUFFERED, so emissions are buffered at the default channel capacity.
 */
fun asEventFlow(function: Function2<*, *, *>): Flow<Any?> =
    FlowSource(ChannelFlowBlock(function, null, 0)).buffer(-2)

fun <T> Flow<T>.transformFlow(function: Function3<*, *, *, *>): Flow<Any?> =
    asEventFlow(SuspendTask(this, function, null))
