package app.compose.runtime

// The context argument is accepted but not kept; iterators always start without one.
class ItemIterable(
    val map: ItemSource,
    val length: Int,
    phase: PurchaseContext?,
    val keys: ComposeHelpers,
) : Iterable<Any?> {
    /**
     * Every call builds a new iterator, so the items can be walked more than once.
     */
    override fun iterator(): Iterator<Any?> = NodeIterator(map, length, null, keys)
}
