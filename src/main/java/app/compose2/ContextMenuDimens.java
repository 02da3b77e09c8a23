/*
 * Constant sizes and style values for menu layout, all assigned once in the static block so every
 * field stays final. ContextMenuContentLambda reads dividerPadding and dividerHeight from here.
 */
package app.compose2;

import c5.z_2;

import n3.h_2;

public abstract class ContextMenuDimens {
    public static final float menuMinWidth;
    public static final float menuMaxWidth;
    public static final float itemHeight;
    public static final float dividerThickness;
    public static final float iconSize;
    public static final h_2 itemAlignment;
    public static final int itemsPerPage;
    public static final float contentPadding;
    public static final float iconPadding;
    public static final float textPadding;
    public static final float dividerHeight;
    public static final float dividerPadding;

    public static final long itemTextSize;
    public static final z_2 itemIconShape;
    public static final long itemTextLetterSpacing;
    public static final long itemTextStyleSpacing;

    static {
        menuMinWidth = 112;
        menuMaxWidth = 280;
        itemHeight = 48;
        dividerThickness = 3;
        iconSize = 4;
        itemAlignment = n3.c_2.k;
        itemsPerPage = 5;
        contentPadding = 12;
        iconPadding = 8;
        textPadding = 24;
        dividerHeight = 1;
        // dividerPadding takes iconPadding's value, 8, so changing iconPadding moves it too.
        // iconPadding has to be assigned above this line for the read to compile.
        dividerPadding = iconPadding;

        // The three long fields come from oc.f_2 calls, not literals: 14 and 20 go through z, and
        // 0.1f with 4294967296L goes through D.
        itemTextSize = oc.f_2.z(14);
        itemIconShape = z_2.U;
        itemTextLetterSpacing = oc.f_2.z(20);
        itemTextStyleSpacing = oc.f_2.D(0.1f, 4294967296L);
    }
}
