/*
 * Turns a list of movable references into a map from each reference to its extracted movable
 * content, reading from the composer's group table. References whose anchors the table does not
 * own are filtered out, and the rest are ordered by anchor index. A single writer then visits them
 * in that order and extracts each content once positioned at the reference's group. The writer is
 * closed with true only when every extraction succeeds.
 */
package app.compose.runtime

import collection.ItemList
import collection.ItemMap
import collection.ItemMaps
import collection.MutableItemList
import listsupport.ItemListView
import listsupport.SelectorComparator
import sorting.ListSorting

class ProviderResolver(@JvmField val composer: GroupTable) {

    @Suppress("UNCHECKED_CAST")
    fun buildProviderMap(callerData: CompositionOwner, providers: ItemList): ItemMap {
        var currentProviders = providers

        // Keep only the references whose anchors belong to this table.
        val entries = providers.content
        val count = providers.size
        // The first unowned reference triggers a filtered copy; when every reference is owned, the
        // given list is reused as is.
        for (position in 0 until count) {
            if (!composer.ownsAnchor((entries[position] as MovableReference).anchor)) {
                val owned = MutableItemList()
                val candidates = providers.content
                val total = providers.size
                for (index in 0 until total) {
                    val provider = candidates[index]
                    if (composer.ownsAnchor((provider as MovableReference).anchor)) {
                        owned.add(provider)
                    }
                }
                currentProviders = owned
                break
            }
        }

        // Sort by anchor index, copying the list only when it is out of order.
        val selector = DispatchLambda2(this, 0)
        if (currentProviders.size > 1) {
            // Adjacent keys are compared, and only the first descending pair causes a copy and
            // sort, for example indices 3, 7, 5 become 3, 5, 7 in a new list while 3, 5, 7 is kept
            // unchanged.
            var previous = selector.invoke(currentProviders.get(0)) as Comparable<Any?>
            val total = currentProviders.size
            var index = 1
            while (index < total) {
                val next = selector.invoke(currentProviders.get(index)) as Comparable<Any?>
                if (previous.compareTo(next) > 0) {
                    val sorted = MutableItemList(currentProviders.size)
                    val content = currentProviders.content
                    val size = currentProviders.size
                    for (i in 0 until size) {
                        sorted.add(content[i])
                    }
                    var view = sorted.listView
                    if (view == null) {
                        view = ItemListView(sorted, 1)
                        sorted.listView = view
                    }
                    if ((view.list as MutableItemList).size > 1) {
                        ListSorting.sortWith(view, SelectorComparator(selector, 0))
                    }
                    currentProviders = sorted
                    break
                }
                index++
                previous = next
            }
        }

        // With nothing left, the shared empty map is returned and no writer is opened.
        if (currentProviders.isEmpty()) {
            return ItemMaps.empty
        }

        val result = ItemMap()
        val scope = composer.openWriter()
        try {
            val providerItems = currentProviders.content
            val size = currentProviders.size
            var index = 0
            while (index < size) {
                val provider = providerItems[index] as MovableReference
                val groupKey = scope.anchorIndex(provider.anchor)
                val pos = scope.parentOf(scope.groups, groupKey)

                advanceTo(scope, pos)
                advanceTo(scope, pos)

                // Enters groups that contain pos and skips those ending before it, until the
                // current group is pos; reaching the current end first is reported as a structure
                // error.
                while (true) {
                    val current = scope.currentGroup
                    if (current != pos && current != scope.currentGroupEnd) {
                        if (pos < scope.groupSize(current) + current) {
                            scope.startGroup()
                            continue
                        }
                        scope.skipGroup()
                        continue
                    }
                    if (current != pos) {
                        ComposerSupport.runtimeError("Unexpected slot table structure")
                    }

                    scope.startGroup()
                    // Moves from the start of the parent group to the provider's own group.
                    scope.advanceBy(groupKey - scope.currentGroup)

                    result.set(
                        provider,
                        ComposerSupport.extractMovableContent(provider.content, provider, scope, callerData)
                    )
                    index++
                    break
                }
            }

            // Closes every group still open before the writer is closed.
            advanceTo(scope, Int.MAX_VALUE)
        } catch (e: Throwable) {
            scope.close(false)
            throw e
        }
        scope.close(true)
        return result
    }

    companion object {
        /**
         * Closes open groups while inside a parent and the current end is at or before endIndex;
         * Int.MAX_VALUE therefore closes all of them.
         */
        @JvmStatic
        fun advanceTo(scope: TableWriter, endIndex: Int) {
            while (scope.parent >= 0 && scope.currentGroupEnd <= endIndex) {
                scope.skipToGroupEnd()
                scope.endGroup()
            }
        }
    }
}
