/*
 * BuilderIterator subclass that adds nothing, forwarding the builder and node iterators to its
 * parent.
 */
package app.iter;

import persistent.NodeIterator;

public final class PairMapIterable extends BuilderIterator {
    public PairMapIterable(HashMapBuilder builder, NodeIterator[] nodeIterators) {
        super(builder, nodeIterators);
    }
}
