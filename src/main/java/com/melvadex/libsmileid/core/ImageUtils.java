/*
 * Works on NV21 camera frames. createFaceData pairs a frame with its face box, flipped for the
 * front camera and clipped to the frame. cropFace widens that box, and isFaceTooFar and
 * isFaceTooClose judge its width against the preview width. NV21toJPEG encodes a region of a
 * frame, and rotateBytes can turn the resulting JPEG. Each FaceData made here keeps the frame's
 * byte array itself rather than a copy.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.android.gms.common.images.Size;
import com.google.mlkit.vision.face.Face;
import com.melvadex.libsmileid.utils.SIDLog;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Converts, turns and crops camera frames (NV21) and writes images. */
public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /** A face narrower than this share of the frame is too far, wider than the other too close. */
    private static final float MIN_FACE_SHARE = 0.25f;
    /**
     * Both shares are taken of the preview width: at 480 px wide, a face under 120 px is too far
     * and one over 432 px is too close.
     */
    private static final float MAX_FACE_SHARE = 0.9f;

    private final Context context;

    public ImageUtils(Context context) {
        this.context = context;
    }

    /** A frame with the face found in it, the face's box kept inside the frame. */
    public static class FaceData {
        private final Face face;
        private final Rect faceRect;
        private final byte[] sourceBytes;
        private final int sourceWidth;
        private final int sourceHeight;

        FaceData(Face face, Rect faceRect, byte[] sourceBytes, int sourceWidth, int sourceHeight) {
            this.face = face;
            this.faceRect = faceRect;
            this.sourceBytes = sourceBytes;
            this.sourceWidth = sourceWidth;
            this.sourceHeight = sourceHeight;
        }

        public Face getFace() { return face; }
        public Rect getFaceRect() { return faceRect; }
        public byte[] getSourceBytes() { return sourceBytes; }
        public int getSourceWidth() { return sourceWidth; }
        public int getSourceHeight() { return sourceHeight; }
    }

    public void writeImage(String path, byte[] bytes) {
        // A write failure is logged, not thrown, so the caller cannot tell that the file is
        // missing.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            SIDLog.e(TAG, "writeImage: " + e.getMessage());
        }
    }

    /** Encodes the part of an NV21 frame from (left, top) to (right, bottom) as a JPEG. */
    public byte[] NV21toJPEG(byte[] nv21, int left, int top, int right, int bottom, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The rect is in frame pixels, and quality is fixed at 90. The null strides let YuvImage
        // use its default strides for NV21.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(left, top, right, bottom), 90, out);
        return out.toByteArray();
    }

    /** Turns a JPEG by the given degrees; a JPEG that can't be read comes back as it was. */
    public byte[] rotateBytes(byte[] jpeg, int degrees) {
        // Multiples of 360, including 0 and -360, skip decoding and return the same array.
        if (degrees % 360 == 0 || jpeg == null) {
            return jpeg;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return jpeg;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the turn; for 90 or 270 degrees the width and height swap.
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        turned.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The NV21 frame turned half a circle: both planes read backwards. */
    public byte[] rotateNV21To180Degree(FrameData frameData) {
        byte[] in = frameData.getFrameBytes();
        // NV21 is a full-size Y plane followed by interleaved V/U pairs, one pair per 2x2 block,
        // adding half as many bytes again.
        int ySize = frameData.getWidth() * frameData.getHeight();
        byte[] out = new byte[in.length];
        for (int i = 0; i < ySize && i < in.length; i++) {
            out[i] = in[ySize - 1 - i];
        }
        // Chroma is reversed by pairs, not bytes, so each pair keeps its V-then-U order. For a 4x2
        // frame, ySize is 8 and the length is 12: out[8..9] takes in[10..11], and out[10..11]
        // takes in[8..9].
        for (int i = ySize; i + 1 < in.length; i += 2) {
            int from = in.length - 2 - (i - ySize);
            out[i] = in[from];
            out[i + 1] = in[from + 1];
        }
        return out;
    }

    /** The frame with its face box, mirrored for the front camera; null without a face. */
    public FaceData createFaceData(Face face, boolean mirror, byte[] source, int width, int height) {
        if (face == null || source == null) {
            return null;
        }
        Rect box = new Rect(face.getBoundingBox());
        if (mirror) {
            // The box is flipped across the width: in a 640-wide frame, left 100 and right 300
            // become 340 and 540.
            box.set(width - box.right, box.top, width - box.left, box.bottom);
        }
        // intersect clips the box in place and returns false when the box lies fully outside the
        // frame; that case returns null.
        if (!box.intersect(0, 0, width, height)) {
            return null;
        }
        return new FaceData(face, box, source, width, height);
    }

    /** The face box grown by the given margin on each side, kept inside the frame. */
    public FaceData cropFace(FaceData faceData, int margin) {
        Rect box = new Rect(faceData.getFaceRect());
        // A negative inset grows the box: margin 20 turns (100, 100, 300, 300) into (80, 80, 320,
        // 320) before clipping.
        box.inset(-margin, -margin);
        if (!box.intersect(0, 0, faceData.getSourceWidth(), faceData.getSourceHeight())) {
            return null;
        }
        return new FaceData(faceData.getFace(), box, faceData.getSourceBytes(),
                faceData.getSourceWidth(), faceData.getSourceHeight());
    }

    public boolean isFaceTooFar(Size previewSize, FaceData faceData) {
        return faceData.getFaceRect().width() < previewSize.getWidth() * MIN_FACE_SHARE;
    }

    public boolean isFaceTooClose(Size previewSize, FaceData faceData) {
        return faceData.getFaceRect().width() > previewSize.getWidth() * MAX_FACE_SHARE;
    }
}
