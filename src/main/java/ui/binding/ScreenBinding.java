/*
 * Keeps the three views handed in by the caller and exposes the frame layout through getRoot.
 * Nothing is inflated or looked up here, so all three views must already exist when the
 * constructor runs.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.views.RootViewHolder;

/**
 * View binding holding a root frame layout, an included binding and an image view.
 */
public final class ScreenBinding implements h9.a {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RootViewHolder binding;
    @NonNull
    public final ImageView imageView;

    @NonNull
    @Override
    public View getRoot() {
        // Always the frame layout, never the image view or the nested binding.
        return rootLayout;
    }

    public ScreenBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull RootViewHolder binding,
            @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.binding = binding;
        this.imageView = imageView;
    }
}
