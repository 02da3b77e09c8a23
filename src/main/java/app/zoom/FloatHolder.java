/*
 * Immutable wrapper holding one float value as a BaseValue.
 */
package app.zoom;

import model.BaseValue;

// 浮点数持有器:
public final class FloatHolder extends BaseValue {
    public final float value;
    public FloatHolder(float value) { this.value = value; }
}
