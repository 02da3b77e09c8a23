/*
 * Holds Default, one a3.n0_2 created at class load with DefaultColorProvider.Instance.
 */
package app.render;

public abstract class DefaultTextStyleHolder {
    public static final a3.n0_2 Default = new a3.n0_2(DefaultColorProvider.Instance);
}
