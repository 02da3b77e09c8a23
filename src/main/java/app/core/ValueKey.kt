/*
 * Key wrapping an arbitrary object, which value() returns unchanged.
 */
package app.core

class ValueKey(key: Any, credentialCount: Int) : KeyBase(credentialCount) {

    val key = key

    override fun value(): Any = key
}
