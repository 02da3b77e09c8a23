/*
 * Wraps one Binding; BindingRegistry keys its map by the runtime class of that binding.
 */
package app.registry2;

import app.bindings.Binding;

public final class BindingEntry {
    public final Binding binding;

    public BindingEntry(Binding binding) {
        this.binding = binding;
    }
}
