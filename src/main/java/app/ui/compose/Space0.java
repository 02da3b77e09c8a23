package app.ui.compose;

public final class Space0 extends CameraCallback {
    public static final Space0 Default = new Space0(0);

    /**
     * Equality is by type alone, so every Space0 equals every other whatever size it was built
     * with.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Space0;
    }

    /**
     * A constant hash keeps hashCode consistent with type-only equality.
     */
    public final int hashCode() {
        return -1019858293;
    }

    public final String toString() {
        return "Space0";
    }

    public Space0(float size) {
        super(size);
    }
}
