/*
 * Iterator over a node buffer laid out as alternating key and value slots; each next returns a
 * BuilderEntry, tied to the MapBuilder, for the pair at index and index + 1, then advances index
 * by two.
 */
package app.iter;

import persistent.MapBuilder;
import persistent.NodeIterator;

public final class EntryIterator extends NodeIterator {
    public final MapBuilder table;

    public EntryIterator(MapBuilder mapBuilder) {
        super(1);
        this.table = mapBuilder;
    }

    @Override
    public final Object next() {
        int i = this.index;
        this.index = i + 2;
        Object[] items = this.buffer;
        return new BuilderEntry(this.table, items[i], items[i + 1]);
    }
}
