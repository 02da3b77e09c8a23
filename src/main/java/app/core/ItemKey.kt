/*
 * Key wrapping an arbitrary object, which value() returns unchanged.
 */
package app.core

class ItemKey(key: Any, credentialCount: Int) : KeyBase(credentialCount) {

    val key1 = key

    override fun value(): Any = key1
}
