/*
 * Context wrapper that answers layout inflater requests with an inflater cloned into this wrapper.
 * Every other service request is passed to the base context.
 */
package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

public final class LayoutInflaterContextWrapper extends ContextWrapper {
    public LayoutInflater inflater;
    public LayoutInflater cachedInflater;

    public LayoutInflaterContextWrapper(Context context) {
        super(context);
    }

    @Override
    public final Object getSystemService(String name) {
        if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (this.cachedInflater == null) {
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Cloning binds inflated views to this wrapper as their context. The clone is made on
            // the first request and then reused.
            this.cachedInflater = this.inflater.cloneInContext(this);
        }
        return this.cachedInflater;
    }
}
