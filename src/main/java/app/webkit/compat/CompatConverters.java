/*
 * Builds one shared kind 0 CompatWrapper around FactoryProvider's webkit-to-compat converter when
 * the class loads.
 */
package app.webkit.compat;

public abstract class CompatConverters {
    public static final CompatWrapper converter;
    static {
        converter = new CompatWrapper(FactoryProvider.factory.getWebkitToCompatConverter(), 0);
    }
}
