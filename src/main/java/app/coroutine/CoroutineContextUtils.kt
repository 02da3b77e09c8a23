package app.coroutine

import com.melvadex.metadata.FoldStep
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Merges [addedContext] into [context]; when either context needs it, both
 * are folded into fresh contexts before being combined.
 */
fun mergeContexts(
    context: CoroutineContext,
    addedContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    // Each fold yields a Boolean. When neither context sets it, plain + is enough and no fresh
    // context is built.
    val contextNeedsFold = context.fold<Any?>(false, FoldStep(16)) as Boolean
    val addedContextNeedsFold = addedContext.fold<Any?>(false, FoldStep(16)) as Boolean

    if (!contextNeedsFold && !addedContextNeedsFold) {
        return context + addedContext
    }

    var mergedContext = addedContext
    // On this path the base context is always refolded, but the added one only when its own flag
    // is set.
    val finalContext = context.fold<Any?>(EmptyCoroutineContext, FoldStep(17)) as CoroutineContext
    if (addedContextNeedsFold) {
        mergedContext = mergedContext.fold<Any?>(EmptyCoroutineContext, FoldStep(18)) as CoroutineContext
    }

    // With +, elements of mergedContext replace those with the same key in finalContext.
    return finalContext + mergedContext
}

/**
 * Merges [context] into the scope's context and adds the default dispatcher
 * when the result has no [ContinuationInterceptor].
 */
fun ContextScope.withScopeContext(
    context: CoroutineContext
): CoroutineContext {

    val scopeContext = this.coroutineContext

    val resultContext = mergeContexts(scopeContext, context, true)

    // The identity check skips adding IoDispatchers when the result already is that dispatcher.
    return if (resultContext !== IoDispatchers && resultContext[ContinuationInterceptor] == null) {
        resultContext + IoDispatchers
    } else {
        resultContext
    }
}

/**
 * Walks up the caller frames to the closest [UpdateHelpContinuation], stopping at a
 * [ScopeHolder], and hands it [context] and [value].
 */
fun Continuation<*>.findThreadContextFrame(
    context: CoroutineContext,
    value: Any?
): UpdateHelpContinuation? {
    var r: UpdateHelpContinuation? = null
    // The search runs only for a stack frame whose context holds a BusSearchFormViewModel element;
    // otherwise the result is null.
    if (this is CoroutineStackFrame && context[BusSearchFormViewModel] != null) {
        var stackFrame: CoroutineStackFrame = this
        // Stops at a ScopeHolder or at the top of the caller chain, and returns null in both
        // cases.
        while (stackFrame !is ScopeHolder) {
            val next = stackFrame.callerFrame ?: break
            if (next is UpdateHelpContinuation) {
                r = next
                break
            }
            stackFrame = next
        }
        // updateThreadContext runs only on a frame that was actually found.
        r?.updateThreadContext(context, value)
        return r
    }
    return r
}
