/*
 * View of the range from fromIndex (inclusive) to toIndex (exclusive) of a source IndexedList.
 * Reads go straight to the source with an offset added, and no elements are copied.
 */
package app.util.view;

import java.util.List;

import kotlin.collections.AbstractList;

import app.collections.Collections2;

public final class ListSlice extends AbstractList implements IndexedList {
    public final IndexedList source;
    public final int fromIndex;
    public final int size;

    public ListSlice(IndexedList source, int fromIndex, int toIndex) {
        this.source = source;
        this.fromIndex = fromIndex;
        Collections2.checkRangeIndexes(fromIndex, toIndex, source.size());
        // The size is fixed here, so later changes to the source's size are not tracked.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        Collections2.checkElementIndex(i, this.size);
        return this.source.get(this.fromIndex + i);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Collections2.checkRangeIndexes(fromIndex, toIndex, this.size);
        IndexedList source = this.source;
        int fromIndex2 = this.fromIndex;
        // The new slice is built on the original source rather than on this slice, so nested
        // slices never chain lookups. For example, a slice over 2 to 8 with subList(1, 3) becomes
        // source range 3 to 5.
        return new ListSlice(source, fromIndex2 + fromIndex, fromIndex2 + toIndex);
    }
}
