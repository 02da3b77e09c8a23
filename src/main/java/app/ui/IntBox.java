/*
 * Immutable wrapper carrying one int value, set once in the constructor.
 */
package app.ui;

public final class IntBox {
    public final int value;
    public IntBox(int v) { value = v; }
}
