// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, not served here): a camera
// frame handed to face detection, with only the members the identity-verification SDK calls.
package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final ByteBuffer byteBuffer;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    /**
     * Any format or rotation passes here, while ML Kit throws unless the format is NV21 or YV12
     * and the rotation is 0, 90, 180 or 270.
     */
    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        return new InputImage(byteBuffer, width, height, rotationDegrees, format);
    }

    public ByteBuffer getByteBuffer() { return byteBuffer; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getRotationDegrees() { return rotationDegrees; }
    public int getFormat() { return format; }
}
