/*
 * Hosts a camera preview layout and places the text around it. The constructors inflate the layout
 * into this view and keep the preview, and the setters pass overlay and progress settings straight
 * to it. onLayout pins the preview to the top and stacks a prompt, a separator and tips below the
 * overlay. The prompt's offset is read from the preview on every layout pass, so the text follows
 * wherever the preview reports its overlay.
 */
package com.lanrenix.smileidui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.melvadex.libsmileid.core.CameraSourcePreview;

class CameraSourceContainer extends ConstraintLayout {
    public CameraSourcePreview cameraPreview;

    public CameraSourceContainer(@NonNull Context context) {
        // Chains to the two-argument constructor, so creation from code and from XML both run
        // init.
        this(context, null);
    }

    public CameraSourceContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_camera_source_container, this);

        // cameraPreview is assigned only here, so the setters depend on init having run in the
        // constructor.
        cameraPreview = findViewById(R.id.cspCamera);
    }

    public void setOverlayHeight(int height) {
        cameraPreview.setOverlayHeight(height);
    }

    public void setOverlayWidth(int width) {
        cameraPreview.setOverlayWidth(width);
    }

    public void setProgressWidth(int width) {
        cameraPreview.setProgressWidth(width);
    }

    public void setCapturingProgressStateColor(String color) {
        cameraPreview.setCapturingProgressStateColor(color);
    }

    public void setCapturedProgressStateColor(String color) {
        cameraPreview.setCapturedProgressStateColor(color);
    }

    public void setOverlayAlpha(int alpha) {
        cameraPreview.setOverlayAlpha(alpha);
    }

    public void setOverlayColor(String color) {
        cameraPreview.setOverlayColor(color);
    }

    public void setOverlayDotted(boolean overlayDotted) {
        cameraPreview.setOverlayDotted(overlayDotted);
    }

    /**
     * Replaces the usual ConstraintLayout pass: the first child, the root of the inflated layout,
     * is cast to ConstraintLayout and laid over the full bounds, then its constraints are rebuilt.
     * Each ConstraintSet clones the current state, so the order matters: the separator hangs off
     * the prompt and the tips off the separator.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        TextView tvPrompt = findViewById(R.id.tvPrompt);

        View separator = findViewById(R.id.vSeparator);
        TextView tvTips = findViewById(R.id.tvTips);

        ConstraintLayout constraintLayout = (ConstraintLayout) getChildAt(0);

        constraintLayout.layout(0, 0, getWidth(), getHeight());

        ConstraintSet constraintSetCameraPreview = new ConstraintSet();
        constraintSetCameraPreview.clone(constraintLayout);
        constraintSetCameraPreview.connect(cameraPreview.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSetCameraPreview.connect(cameraPreview.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSetCameraPreview.connect(cameraPreview.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, 0);
        constraintSetCameraPreview.applyTo(constraintLayout);

        // ConstraintSet margins are in pixels; an overlay position of 300.6 gives 325.6, truncated
        // to a top margin of 325.
        float overlayPosition = cameraPreview.getOverlayPosition() + 25;

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(tvPrompt.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(tvPrompt.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.connect(tvPrompt.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, (int) overlayPosition);
        constraintSet.applyTo(constraintLayout);

        tvPrompt.setGravity(Gravity.CENTER);

        ConstraintSet constraintSet1 = new ConstraintSet();
        constraintSet1.clone(constraintLayout);
        // The separator spans 80% of the parent width, centred by its left and right links, 20
        // below the prompt.
        constraintSet1.constrainPercentWidth(separator.getId(), .8f);
        constraintSet1.connect(separator.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSet1.connect(separator.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet1.connect(separator.getId(), ConstraintSet.TOP, tvPrompt.getId(), ConstraintSet.BOTTOM, 20);
        constraintSet1.applyTo(constraintLayout);

        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(constraintLayout);
        // Tips start 16 from the parent's left and end at the separator's right edge, 14 below it,
        // so their width follows the separator.
        constraintSet2.connect(tvTips.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 16);
        constraintSet2.connect(tvTips.getId(), ConstraintSet.RIGHT, separator.getId(), ConstraintSet.RIGHT, 0);
        constraintSet2.connect(tvTips.getId(), ConstraintSet.TOP, separator.getId(), ConstraintSet.BOTTOM, 14);
        constraintSet2.applyTo(constraintLayout);
    }
}
