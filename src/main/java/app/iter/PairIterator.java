/*
 * Iterator over a buffer of alternating keys and values whose kind picks what next returns: 0 a
 * MapEntry for the pair, 1 the key, any other value the value. Each call advances index by two, so
 * with buffer [k0, v0, k1, v1] and index 0, kind 1 returns k0, the default returns v0, and index
 * becomes 2.
 */
package app.iter;

import persistent.MapEntry;
import persistent.NodeIterator;

public final class PairIterator extends NodeIterator {
    public final int kind;

    public PairIterator(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i = this.index;
                this.index = i + 2;
                Object[] items = this.buffer;
                return new MapEntry(1, items[i], items[i + 1]);
            case 1:
                int i2 = this.index;
                this.index = i2 + 2;
                return this.buffer[i2];
            default:
                int i3 = this.index;
                this.index = i3 + 2;
                return this.buffer[i3 + 1];
        }
    }
}
