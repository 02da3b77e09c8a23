/*
 * Holds one x2_2 built from fm.a.a_2, created once at class initialization.
 */
package app.settings;

import app.compose.runtime.x2_2;

public abstract class ConfigHolder {
    public static final x2_2 settings;

    static {
        x2_2 value = new x2_2(fm.a.a_2);
        settings = value;
    }
}
