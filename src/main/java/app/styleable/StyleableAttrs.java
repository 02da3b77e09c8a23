/*
 * Exposes one constant array, attributeIds, holding twelve int values in a fixed order.
 */
package app.styleable;

public abstract class StyleableAttrs {

    public static final int[] attributeIds = new int[] {
        16842948,
        16842987,
        16842993,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969426,
        2130969859,
        2130969942,
        2130969958
    };
}
