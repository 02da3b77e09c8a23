/*
 * Holds one shared i3.b_2, built once during static class initialization.
 */
package app.render;

public abstract class PassengerDetailsHolder {
    public static final i3.b_2 defaultStyle;

    static {
        p2.v0_2 viewModel = p2.v0_2.d;
        defaultStyle = new i3.b_2(false, 1890101041, viewModel);
    }
}
