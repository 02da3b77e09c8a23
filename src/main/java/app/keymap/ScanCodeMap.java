/*
 * Builds a static table, sized by StringBuilderFactory.values(9), that maps positions 0 to 8 onto
 * labels 1 to 9.
 */
package app.keymap;

import app.util.StringBuilderFactory;

public abstract class ScanCodeMap {
    // Maps enum ordinals to the case labels used by switch statements.
    public static final int[] keyMap;

    static {
        // Slots that are not written below stay 0, and the fixed indices below assume at least
        // nine slots.
        keyMap = new int[StringBuilderFactory.values(9).length];
        try {
            keyMap[0] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            keyMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Positions are not mapped in order: position 6 gets label 3, and positions 2 to 5 get
        // labels 4 to 7.
        try {
            keyMap[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyMap[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyMap[3] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            keyMap[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyMap[5] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyMap[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyMap[8] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
