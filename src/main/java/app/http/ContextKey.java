/*
 * A CoroutineContext.Key implementation with no members or state.
 */
package app.http;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {}
