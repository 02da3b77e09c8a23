/*
 * Selector whose pattern starts as "*" and that always passes type 1 to DelegatingHolder.
 */
package app.selector;

import app.holder.DelegatingHolder;

public final class WildcardSelector extends DelegatingHolder implements Selector {
    public String pattern = "*";

    public WildcardSelector() {
        super(1);
    }
}
