/*
 * Hands out a new 2048-char array on every acquire, while release and close do nothing.
 */
package app.compose3

import pool.InstancePool

class CharArrayPool : InstancePool {
    override fun acquire(): Any = CharArray(2048)

    override fun release(instance: Any) {
    }

    override fun close() {
    }
}
