/*
 * Serializable class exposing one shared instance through its static field.
 */
package app.data.model;

import java.io.Serializable;

public final class ConstantSerializable implements Serializable {
    public static final ConstantSerializable instance = new ConstantSerializable();
}
