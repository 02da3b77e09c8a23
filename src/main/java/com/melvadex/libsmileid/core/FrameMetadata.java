/*
 * An immutable width, height and rotation, made through its Builder. The Builder can be reused,
 * and each build() takes the values set so far.
 */
package com.melvadex.libsmileid.core;

/** The size and rotation of a camera frame. */
public class FrameMetadata {
    private final int width;
    private final int height;
    private final int rotation;

    private FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getRotation() { return rotation; }

    /**
     * Fields left unset build as 0; for example, a frame built without setWidth has width 0.
     */
    public static class Builder {
        private int width;
        private int height;
        private int rotation;

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setRotation(int rotation) { this.rotation = rotation; return this; }
        public FrameMetadata build() { return new FrameMetadata(width, height, rotation); }
    }
}
