package threadcontext

import kotlin.coroutines.CoroutineContext
import app.util2.Marker

/**
 * Marker returned by [updateThreadContext] when the context holds no [ThreadContextElement],
 * so that [restoreThreadContext] has nothing to restore.
 */
internal val NO_THREAD_ELEMENTS = Marker("NO_THREAD_ELEMENTS", 3)

/**
 * Undoes updateThreadContext. oldState is its return value: the NO_THREAD_ELEMENTS marker, a
 * ThreadState, or one element's saved value.
 */
internal fun restoreThreadContext(
    context: CoroutineContext,
    oldState: Any
) {
    // Nothing was changed, so nothing is restored.
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path
    if (oldState is ThreadState) {
        // slow path
        oldState.let { state ->
            val elements = state.elements
            // Restores in reverse of the order the fold updated them, so the element updated last
            // is restored first.
            for (i in elements.indices.reversed()) {
                val element = elements[i]
                val value = state.values[i]
                @Suppress("UNCHECKED_CAST")
                (element as ThreadContextElement<Any?>).a(value)
            }
        }
        return
    }

    // A single saved value belongs to the first ThreadContextElement in the context, which
    // updateFolder finds again here.
    @Suppress("UNCHECKED_CAST")
    (context.fold(null, updateFolder) as ThreadContextElement<Any?>)
        .a(oldState)
}
/**
 * Returns an Int, 0 when no element is a ThreadContextElement. The fold starts at 0 and only adds,
 * so the result is never null.
 */
internal fun countThreadElements(context: CoroutineContext): Any =
    context.fold(0, countFolder)!!
internal val countFolder: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
        if (element is ThreadContextElement<*>) (count as Int) + 1 else count
}

/**
 * Updates the [ThreadContextElement]s in the specified [context]
 * and returns the old state of their [ThreadLocal] variables.
 *
 * [oldState] is the result of [countThreadElements], or `null` to compute it here.
 *
 * A subsequent call to [restoreThreadContext] will restore all thread locals to their state
 * before this call of [updateThreadContext].
 */
internal fun updateThreadContext(
    context: CoroutineContext,
    oldState: Any?
): Any? {
    // The caller may pass the count or a single element from an earlier call, so it need not be
    // counted again.
    val state = oldState ?: countThreadElements(context) // zero if there are no thread elements
    if (state == 0) return NO_THREAD_ELEMENTS // very fast path with no bookkeeping
    // For a count, every element's old value is stored in a ThreadState in fold order.
    if (state is Int) return context.fold(ThreadState(state, context), stateFolder)
    @Suppress("UNCHECKED_CAST")
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

/**
 * Keeps the first ThreadContextElement met in fold order and ignores any later ones.
 */
internal val updateFolder: (CoroutineContext.Element?, CoroutineContext.Element) -> CoroutineContext.Element? = { found, element ->
    found.let { elem ->
        when {
            elem != null -> elem
            element is ThreadContextElement<*> -> element
            else -> null
        }
    }
}

/**
 * Updates each element and records its returned old value in the same order, which
 * restoreThreadContext walks backwards.
 */
internal val stateFolder: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
        if (element is ThreadContextElement<*>) state.apply { append(element, element.updateThreadContext(state.context)) } else state
}
