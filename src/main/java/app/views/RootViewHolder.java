/*
 * Satisfies BindingHolder by returning the root of an inflated layout, and the container type
 * depends on variant. Variant 0 treats group as a ConstraintLayout; any other value treats it as a
 * FrameLayout.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingHolder;

public final class RootViewHolder implements BindingHolder {
    public final int variant;
    public final ViewGroup group;
    public final View view;

    public RootViewHolder(int variant, View view, ViewGroup group) {
        this.variant = variant;
        this.group = group;
        this.view = view;
    }

    @Override
    public final View getRoot() {
        // Each cast throws ClassCastException if group is not the layout type its variant expects;
        // view is not returned here.
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) this.group;
            }
            default: {
                return (FrameLayout) group;
            }
        }
    }
}
