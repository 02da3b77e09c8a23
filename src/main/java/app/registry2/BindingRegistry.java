/*
 * Maps each binding's concrete class to the binding itself, taken from a set of entries. When two
 * entries hold bindings of the same class, put keeps whichever comes later in the set's iteration
 * order.
 */
package app.registry2;

import java.util.HashMap;
import java.util.Set;

public final class BindingRegistry {
    public final HashMap bindings;

    public BindingRegistry(Set bindings) {
        this.bindings = new HashMap<>();
        // The cast is unchecked, so a set holding anything other than BindingEntry fails with
        // ClassCastException inside the loop.
        for (final BindingEntry entry : (Set<BindingEntry>) bindings) {
            this.bindings.put(entry.binding.getClass(), entry.binding);
        }
    }

    /**
     * Every mode value leaves bindings as a new empty map.
     */
    public BindingRegistry(int mode) {
        switch (mode) {
            case 2:
                bindings = new HashMap<>();
                return;
            default:
                bindings = new HashMap<>();
                new HashMap<>();
                return;
        }
    }
}
