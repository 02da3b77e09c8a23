/*
 * Acts as a one-argument function whose work is picked by kind, with owner, arg and key fixed at
 * construction and cast per branch, while the invoke argument supplies the session or scope. Kind
 * 0 prunes stale entries from a scope tracker's instance table. Kind 1 forwards to
 * addSavedAddressItems. Kind 2 places a text field's item after updating its scroll position from
 * the cursor rectangle, and every other kind places a scroll node's child shifted by its clamped
 * scroll position.
 */
package app.compose.runtime

import collection.ObjectIntTable
import com.symelix.qwilihub.ui.sell.mall.addSavedAddressItems
import app.flow.Orientation
import layout.LayoutPlacer
import layout.MeasuredItem
import lazylist.ItemListScope
import scoping.ScopeMaps
import scroll.ScrollLayoutNode
import app.core2.ListenerSlot
import textfield.TextFieldGeometry
import textfield.TextFieldLayoutState

class ActionLambda(
    @JvmField val owner: Any?,
    @JvmField val key: Int,
    @JvmField val arg: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fixes kind at 2, so owner and arg must be what that branch casts them to.
     */
    constructor(owner: TextFieldLayoutState, arg: MeasuredItem, key: Int) : this(owner, key, arg, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val callback = owner as ScopeTracker
                val state = arg as ObjectIntTable
                // Pruning runs only while the tracker's current token still equals key, the table
                // is still its tracked instances and the argument is a ComposeSession; otherwise
                // nothing changes and Unit is returned.
                val composition = p1 as SessionContract?

                if (callback.currentToken == key && state == callback.trackedInstances && composition is ComposeSession) {
                    // Walk the control bytes of the table and visit every occupied slot.
                    val values = state.metadata
                    // The last metadata word is never scanned; with fewer than two words lastSlot
                    // is negative and no slot is visited.
                    val lastSlot = values.size - 2
                    if (lastSlot >= 0) {
                        var currentSlot = 0
                        while (true) {
                            var slot = values[currentSlot]
                            // Marks each byte whose top bit is set and lowest bit clear; the next
                            // test compares against that same mask value, so a word is skipped
                            // only when all eight bytes are so marked.
                            val specialBits = slot.inv() shl 7 and
                                slot and -0x7f7f7f7f7f7f7f80L

                            if (specialBits != -9187201950435737472L) {
                                // Gives 8 for every word before lastSlot and 7 for lastSlot
                                // itself: with currentSlot 2 and lastSlot 2 the difference is 0,
                                // its inverse is -1 and the shift yields 1, so 7 bytes are read.
                                val slotsLeft = 8 - (currentSlot - lastSlot).inv().ushr(31)
                                for (i in 0 until slotsLeft) {
                                    if (slot and 255L < 128L) {
                                        // A byte below 128 is an occupied slot, whose index is
                                        // word times 8 plus byte position, for example word 2,
                                        // byte 3 gives index 19.
                                        val index = (currentSlot shl 3) + i
                                        val elem = state.keys[index]
                                        // An entry whose stored token differs from key was not
                                        // seen under the current token, so its observations are
                                        // dropped and it is removed.
                                        val wasRemoved = state.values[index] != key
                                        if (wasRemoved) {
                                            val forgetting = composition.observations
                                            ScopeMaps.removeScoped(forgetting, elem, callback)
                                            if (elem is DerivedValue) {
                                                if (!forgetting.containsKey(elem)) {
                                                    ScopeMaps.removeValue(composition.derivedObservations, elem)
                                                }
                                                callback.trackedDependencies?.remove(elem)
                                            }
                                        }
                                        if (wasRemoved) {
                                            // Removal may change the metadata, but the loop reads
                                            // from its local copy slot, so the rest of this word
                                            // is walked as first read.
                                            state.removeValueAt(index)
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // Only the lastSlot word reads fewer than 8 bytes, so this ends
                                // the scan there.
                                if (slotsLeft != 8) {
                                    break
                                }
                            }
                            if (currentSlot == lastSlot) {
                                break
                            }
                            ++currentSlot
                        }
                    }
                }
                Unit
            }

            1 -> {
                val items = owner as List<Nothing>
                val onSelect = arg as (Any?) -> Unit
                val scope = p1 as ItemListScope
                addSavedAddressItems(items, key, onSelect, scope)
            }

            2 -> {
                val layoutState = owner as TextFieldLayoutState
                val placeable = arg as MeasuredItem
                val placementScope = p1 as LayoutPlacer
                val cursorOffset = layoutState.cursorOffset
                val scrollPosition = layoutState.scrollPosition
                val transformedText = layoutState.transformedText
                val layoutResult = layoutState.layoutResultProvider.invoke() as ListenerSlot?
                val cursorRect = TextFieldGeometry.cursorRectOf(
                    placementScope,
                    cursorOffset,
                    transformedText,
                    layoutResult?.value,
                    false,
                    placeable.width
                )
                scrollPosition.update(Orientation.Vertical, cursorRect, key, placeable.height)
                // Places at x 0 and y equal to the rounded negative offset, for example offset
                // 12.6 gives y -13.
                LayoutPlacer.placeRelative(placementScope, placeable, 0, Math.round(-scrollPosition.offset.floatValue))
                Unit
            }

            else -> {
                val scrollNode = owner as ScrollLayoutNode
                val placeable = arg as MeasuredItem
                val placementScope = p1 as LayoutPlacer
                val scrolled = scrollNode.state.position.intValue
                val offset = if (scrolled < 0) 0 else scrolled
                // Shift is the negative of the scroll position clamped to 0..key, for example
                // position 250 with key 200 gives -200 and position -5 gives 0.
                val shift = -(if (offset <= key) offset else key)
                val vertical = scrollNode.isVertical
                val x = if (vertical) 0 else shift
                val y = if (vertical) shift else 0

                placementScope.scrollPlacement = true
                LayoutPlacer.place(placementScope, placeable, x, y)
                placementScope.scrollPlacement = false
                Unit
            }
        }
    }
}
