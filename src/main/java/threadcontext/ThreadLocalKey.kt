/*
 * Identifies a coroutine context element by the ThreadLocal it wraps. Being a data class, two keys
 * are equal when they hold equal ThreadLocals.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext

internal data class ThreadLocalKey(@JvmField val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element>
