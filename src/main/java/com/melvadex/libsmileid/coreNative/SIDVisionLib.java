/*
 * Java wrapper around a native vision processor addressed by a long handle, where 0 means no
 * processor. The constructor builds the handle from four raw resource files. processFrame checks
 * the format and the handle, then sends the frame and face rectangle to either the direct-buffer
 * or the byte-array native entry point. getDebugBitmap copies a native ARGB image into a Bitmap
 * sized from the last processed frame. close releases the handle and sets it back to 0.
 */
package com.melvadex.libsmileid.coreNative;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.FileUtils;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.SIDError;

import java.nio.ByteBuffer;

public class SIDVisionLib {
    private static final String TAG = "SIDVisionLib";
    private Bitmap debugBitmap;
    private FileUtils fileUtils;
    private long nativeProcessor;
    /**
     * Size of the most recent frame passed to processFrame; getDebugBitmap uses it to size its
     * bitmap.
     */
    private int observedWidth;
    private int observedHeight;

    static {
        Log.i(TAG, "Loading Native Vision Library");
        try {
            // A load failure is only logged, so the class still loads, but any later native call
            // throws UnsatisfiedLinkError.
            System.loadLibrary("sid-vision-lib");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary " + Log.getStackTraceString(e));
        }
    }

    public SIDVisionLib(Context context) {
        nativeProcessor = 0;
        debugBitmap = null;
        observedWidth = 0;
        observedHeight = 0;
        try {
            fileUtils = new FileUtils(context);
            try {
                // The raw resources are resolved to file paths through FileUtils before the native
                // processor reads them.
                nativeProcessor = initVisionProcessor(fileUtils.getRawFile(R.raw.mean_hist).getAbsolutePath(),
                        fileUtils.getRawFile(R.raw.cov_inv).getAbsolutePath(),
                        fileUtils.getRawFile(R.raw.projection).getAbsolutePath(),
                        fileUtils.getRawFile(R.raw.projection_mean).getAbsolutePath());

            } catch (Exception e) {
                // Any failure while resolving files or initialising is reported as a SIDException
                // with error message 52.
                throw new SIDException(SIDError.getErrorMessage(context, 52));
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including the SIDException above, without
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Safe to call more than once, because after the first call the handle is 0 and later calls
     * return at once.
     */
    public void close() {
        // nativeProcessor is reset to 0 after this call.
        if (nativeProcessor == 0) {
            return;
        }
        closeVisionProcessor(nativeProcessor);
        nativeProcessor = 0;
    }

    public Bitmap getDebugBitmap() {
        if (nativeProcessor == 0) {
            Log.e(TAG, "Vision processor is not available");
            return null;
        }
        if (debugBitmap == null) {
            if (observedHeight == 0) {
                Log.e(TAG, "Call getDebugBitmap() after the first call to processFrame()!");
                return null;
            }
            if (observedWidth == 0) {
                Log.e(TAG, "Call getDebugBitmap() after the first call to processFrame()!");
                return null;
            }
            // Created once, at the first observed size. Later frames of a different size reuse
            // this bitmap.
            debugBitmap = Bitmap.createBitmap(observedWidth, observedHeight, Bitmap.Config.ARGB_8888);
        }

        byte[] data = getARGBDebugImage(nativeProcessor);
        ByteBuffer dataBuf = ByteBuffer.wrap(data);
        // The native array must hold at least width × height × 4 bytes, for example 1,228,800
        // bytes for 640×480, or copyPixelsFromBuffer throws.
        debugBitmap.copyPixelsFromBuffer(dataBuf);

        return debugBitmap;
    }

    public double[] processFrame(InputImage inputImage, Rect faceRect, boolean computeLiveness) {
        ByteBuffer data = inputImage.getByteBuffer();
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        // ML Kit's NV21 format constant has the same value as ImageFormat.NV21, so the check below
        // accepts it.
        int format = inputImage.getFormat();
        return processFrame(data, faceRect, width, height, format, computeLiveness);
    }

    public double[] processNativeFrameDirect(ByteBuffer data, int format, int width, int height, int left, int top, int rectWidth, int rectHeight, boolean isYV12, boolean computeLiveness) {
        return processNativeFrameDirect(nativeProcessor, data, format, width, height, left, top, rectWidth, rectHeight, isYV12, computeLiveness);
    }

    public double[] processNativeFrameIndirect(byte[] data, int format, int width, int height, int left, int top, int rectWidth, int rectHeight, boolean isYV12, boolean computeLiveness) {
        return processNativeFrameIndirect(nativeProcessor, data, format, width, height, left, top, rectWidth, rectHeight, isYV12, computeLiveness);
    }

    public double[] processFrame(ByteBuffer data, Rect faceRect, int width, int height, int format, boolean computeLiveness) {
        if ((format != ImageFormat.NV21) && (format != ImageFormat.YV12)) {
            throw new RuntimeException("Encountered invalid image format: " + format);
        }
        if (nativeProcessor == 0) {
            throw new IllegalStateException("Vision processor is not available");
        }

        // Only NV21 and YV12 get past the format check, so any format other than NV21 is treated
        // as YV12 here.
        boolean isYV12 = (format != ImageFormat.NV21);

        // The size is recorded before the native call, so getDebugBitmap can size its bitmap even
        // if that call throws.
        observedWidth = width;
        observedHeight = height;
        // Direct buffers go to native code without a Java array. Heap buffers pass their backing
        // array from array(), which is not a copy; a read-only heap buffer makes array() throw.
        if (data.isDirect()) {
            // The rectangle is passed as left, top, width and height, where width() = right − left
            // and height() = bottom − top.
            return processNativeFrameDirect(nativeProcessor, data, format, observedWidth,
                    observedHeight, faceRect.left, faceRect.top, faceRect.width(),
                    faceRect.height(), isYV12, computeLiveness);
        } else {
            byte[] data_copy = data.array();
            return processNativeFrameIndirect(nativeProcessor, data_copy, format, observedWidth,
                    observedHeight, faceRect.left, faceRect.top, faceRect.width(),
                    faceRect.height(), isYV12, computeLiveness);

        }
    }

    public native double[] processNativeFrameDirect(long processor, ByteBuffer data, int imageFormat, int width, int height, int left, int top, int rectWidth, int rectHeight, boolean isYV12, boolean computeLiveness);

    public native double[] processNativeFrameIndirect(long processor, byte[] data, int imageFormat, int width, int height, int left, int top, int rectWidth, int rectHeight, boolean isYV12, boolean computeLiveness);

    public native long initVisionProcessor(String meanHistPath, String covInvPath, String projectionPath, String projectionMeanPath);

    private native void closeVisionProcessor(long processor);

    private native byte[] getARGBDebugImage(long processor);

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
