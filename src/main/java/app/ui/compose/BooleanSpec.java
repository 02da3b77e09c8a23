/*
 * LayoutSpec variant carrying one enabled flag, fixed when the object is built.
 */
package app.ui.compose;

public final class BooleanSpec extends LayoutSpec {
    public final boolean enabled;

    public BooleanSpec(boolean enabled) {
        this.enabled = enabled;
    }
}
