/*
 * Selector whose pattern starts as null and whose type is passed to DelegatingHolder.
 */
package app.selector;

import app.holder.DelegatingHolder;

public final class FixedSelector extends DelegatingHolder implements Selector {
    public String pattern;

    public FixedSelector(int type) {
        super(type);
    }
}
