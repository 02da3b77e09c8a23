/*
 * Shows the selfie camera screen and reports how the capture ended to the activity that started
 * it. onCreate builds the views first, so the camera container exists before the capture can
 * start. Capture starts at once when the permissions are already held; otherwise it starts from
 * the permission callback. SmartSelfieManager's completion calls setResultOkay, and its error, a
 * refused permission or the back button call cancelledResult. Both set the result and finish.
 */
package com.lanrenix.smileidui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.melvadex.libsmileid.core.SelfieCaptureConfig;
import com.melvadex.libsmileid.core.SmartSelfieManager;

/**
 * The selfie capture screen that SIDCaptureManager opens: the camera preview with its oval, the
 * prompt and the tip. SmartSelfieManager captures into the job's folder under the current tag;
 * when it has saved the selfie the screen closes with RESULT_OK and the tag. A refused camera
 * permission, a capture error or the back button close it without one.
 */
public class SIDSelfieCaptureActivity extends BaseSIDActivity {
    static final String EXTRA_REQUEST_CODE = "com.lanrenix.smileidui.REQUEST_CODE";
    /** Result codes of a capture that did not end in a selfie. */
    public static final int RESULT_CAPTURE_ERROR = 999;
    public static final int RESULT_CAPTURE_CANCELLED = 777;
    public static final int RESULT_PERMISSIONS_ERROR = 1011;

    /**
     * Built in initView; startCapture hands its cameraPreview to the manager, so initView must
     * have run first.
     */
    private CameraSourceContainer container;
    /**
     * Stays null until startCapture runs, which is why onDestroy checks it.
     */
    private SmartSelfieManager selfieManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before startCapture below, because it creates container.
        setContentView(initView());
        setToolBar(getToolBar(sidSelfieCaptureConfig.getReviewTitle()));
        // When the permissions are missing, the capture waits for onRequestPermissionsResult.
        if (permissionGranted(PERMISSIONS)) {
            startCapture();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public View initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.tlHeader);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new CameraSourceContainer(this);
        // A height of 0 with weight 1 lets the camera container take all the height the toolbar
        // leaves.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        ((TextView) container.findViewById(R.id.tvPrompt)).setText(sidSelfieCaptureConfig.getPromptCapturing());
        ((TextView) container.findViewById(R.id.tvTips)).setText(sidSelfieCaptureConfig.getCaptureTip());
        container.setCapturingProgressStateColor(sidSelfieCaptureConfig.getCapturingProgressColor());
        container.setCapturedProgressStateColor(sidSelfieCaptureConfig.getCapturedProgressColor());
        return root;
    }

    private void startCapture() {
        selfieManager = new SmartSelfieManager(new SelfieCaptureConfig.Builder(this)
                .setCameraPreview(container.cameraPreview)
                .build());
        // The listener is set before captureSelfie, so it is in place for anything the capture
        // reports.
        selfieManager.setOnCompleteListener(new SmartSelfieManager.OnCompleteListener() {
            @Override
            public void onComplete(Bitmap previewBitmap) {
                // The preview bitmap is ignored; the caller gets only the tag.
                setResultOkay();
            }

            @Override
            public void onError(Throwable e) {
                cancelledResult(RESULT_CAPTURE_ERROR);
            }
        });
        selfieManager.captureSelfie(currentTag);
        selfieManager.resume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are left to the superclass.
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Re-checks every permission in PERMISSIONS rather than reading grantResults, so capture
        // starts only when all are held.
        if (permissionGranted(PERMISSIONS)) {
            startCapture();
        } else {
            cancelledResult(RESULT_PERMISSIONS_ERROR);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the cancel code and finishes before the superclass handles the back press.
        cancelledResult(RESULT_CAPTURE_CANCELLED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Null when the permissions were refused, because no manager was ever built.
        if (selfieManager != null) {
            selfieManager.stop();
        }
        super.onDestroy();
    }

    @Override
    public void setResultOkay() {
        Intent data = new Intent();
        data.putExtra(SIDCaptureManager.SELFIE_REQUEST_RESULT_TAG, currentTag);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void cancelledResult(int resultCode) {
        // No data Intent, so the caller gets only the code.
        setResult(resultCode);
        finish();
    }
}
