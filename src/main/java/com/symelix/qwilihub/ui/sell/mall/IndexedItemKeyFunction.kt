/*
 * Maps an index to key(index, items[index]); an index outside items throws.
 */
package com.symelix.qwilihub.ui.sell.mall

class IndexedItemKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any> ,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
