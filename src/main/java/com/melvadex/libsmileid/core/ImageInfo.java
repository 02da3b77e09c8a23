/*
 * Set an InputStream, call check once, then read getBitsPerPixel. check reads only as far into the
 * header as the depth, leaving the stream part-way through. It recognises JPEG by its FF D8 start
 * and PNG by its first two signature bytes.
 */
package com.melvadex.libsmileid.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the colour depth from a JPEG or PNG header. */
class ImageInfo {
    private InputStream input;
    /**
     * Stays 0 until a check succeeds.
     */
    private int bitsPerPixel;

    void setInput(InputStream input) {
        this.input = input;
    }

    int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /** True when the input is a JPEG or PNG whose header could be read. */
    boolean check() throws IOException {
        if (input == null) {
            return false;
        }
        DataInputStream in = new DataInputStream(input);
        int b1 = in.readUnsignedByte();
        int b2 = in.readUnsignedByte();
        if (b1 == 0xFF && b2 == 0xD8) {
            return checkJpeg(in);
        }
        if (b1 == 0x89 && b2 == 'P') {
            in.skipBytes(6 + 4 + 4 + 8); // rest of the signature, IHDR length and type, width, height
            int depth = in.readUnsignedByte();
            int colorType = in.readUnsignedByte();
            // Channels per PNG colour type: 0 grey 1, 2 RGB 3, 3 palette 1, 4 grey with alpha 2, 6
            // RGBA 4; zeros mark undefined types. For example, 8-bit RGBA gives 8 * 4 = 32.
            int[] channels = {1, 0, 3, 1, 2, 0, 4};
            if (colorType >= channels.length || channels[colorType] == 0) {
                return false;
            }
            bitsPerPixel = depth * channels[colorType];
            return true;
        }
        return false;
    }

    private boolean checkJpeg(DataInputStream in) throws IOException {
        while (true) {
            int marker = in.readUnsignedByte();
            if (marker != 0xFF) {
                return false;
            }
            int type = in.readUnsignedByte();
            int length = in.readUnsignedShort();
            // C4, C8 and CC fall inside the C0 to CF range but are not frame headers; every other
            // type in the range starts one.
            boolean startOfFrame = type >= 0xC0 && type <= 0xCF && type != 0xC4 && type != 0xC8 && type != 0xCC;
            if (startOfFrame) {
                int precision = in.readUnsignedByte();
                in.skipBytes(4); // height, width
                // Precision times component count; for example, 8-bit YCbCr gives 8 * 3 = 24.
                bitsPerPixel = precision * in.readUnsignedByte();
                return true;
            }
            // The segment length counts its own two bytes, which have already been read.
            in.skipBytes(length - 2);
        }
    }
}
