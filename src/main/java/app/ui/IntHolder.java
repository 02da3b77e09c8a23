/*
 * Immutable holder of a single int, assigned only by the constructor.
 */
package app.ui;

public final class IntHolder {
    public final int value;
    public IntHolder(int v) { value = v; }
}
