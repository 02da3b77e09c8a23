/*
 * MapIterator subclass that adds nothing, passing the ActivationOwner and node iterators straight
 * to its parent constructor.
 */
package app.iter;

import persistent.MapIterator;
import persistent.NodeIterator;

public final class PairMapIterator extends MapIterator {
    public PairMapIterator(ActivationOwner activationOwner, NodeIterator[] nodeIterators) {
        super(activationOwner, nodeIterators);
    }
}
