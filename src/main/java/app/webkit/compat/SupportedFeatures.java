/*
 * Copies the factory's supported feature names into a set once, when the class loads; duplicate
 * names collapse into one entry.
 */
package app.webkit.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedFeatures {
    public static final HashSet features;
    static {
        features = new HashSet(Arrays.asList(FactoryProvider.factory.getSupportedFeatures()));
    }
}
