/*
 * Holds a volatile reference that starts as EmptyArgs.EMPTY and reads keys from it as a map; the
 * companion builds an atomic field updater for that reference.
 */
package app.scope

import cache.CacheRefresher
import collections.EmptyArgs
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ContextStore {

    @Volatile
    private var current : Any =
        EmptyArgs.EMPTY

    fun get2(key: CacheRefresher): Any? {
        return (current as Map<*, *>)[key]
    }

    companion object {
        init {
            // Field updater for [current]; the result is not kept
            AtomicReferenceFieldUpdater.newUpdater(ContextStore::class.java, Any::class.java, "current")
        }
    }
}
