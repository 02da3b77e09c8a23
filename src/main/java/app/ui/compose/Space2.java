/*
 * CameraCallback subtype with a shared Default instance of size 8. Every Space2 counts as equal
 * and hashes to one constant, so new Space2(4) equals Default.
 */
package app.ui.compose;

public final class Space2 extends CameraCallback {
    public static final Space2 Default = new Space2(8);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Space2;
    }

    public final int hashCode() {
        return -1019858291;
    }

    public final String toString() {
        return "Space2";
    }

    public Space2(float size) {
        super(size);
    }
}
