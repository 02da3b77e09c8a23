/*
 * Static int arrays, each named for a preference-related element. Every array lists its values in
 * ascending order.
 */
package app.prefs;

public abstract class StyleableIds {
    /**
     * Any reader that indexes these arrays by position depends on this order, so inserting a value
     * moves every later position.
     */
    public static final int[] preferenceAttrs = new int[]{16843247, 16843248, 16843249, 2130969092, 2130970003, 2130970004};
    public static final int[] preferenceGroupAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969085, 2130969086, 2130969087, 2130969091, 2130969714, 2130969811};
    /**
     * Its single value is also the last entry of checkBoxPreferenceAttrs.
     */
    public static final int[] switchPreferenceAttrs = new int[]{2130970236};
    public static final int[] checkBoxPreferenceAttrs = new int[]{16842930, 16843256, 2130969154, 2130969155, 2130970236};
    /**
     * Holds the same values as checkBoxPreferenceAttrs minus that array's last value.
     */
    public static final int[] seekBarPreferenceAttrs = new int[]{16842930, 16843256, 2130969154, 2130969155};
    public static final int[] preferenceFragmentAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968627, 2130968629, 2130969078, 2130969081, 2130969138, 2130969140, 2130969285, 2130969330, 2130969336, 2130969370, 2130969404, 2130969423, 2130969730, 2130969787, 2130969882, 2130969911, 2130969935, 2130970002, 2130970159, 2130970261};
    public static final int[] dialogPreferenceAttrs = new int[]{16843239, 2130969363, 2130969731};
    public static final int[] preferenceHeaderAttrs = new int[]{16843039, 16843040, 2130969626, 2130969633};
    public static final int[] preferenceThemeAttrs = new int[]{16842994, 16843062, 2130968620, 2130969642, 2130969879, 2130969923, 2130970231};
    /**
     * listPreferenceAttrs and multiSelectListPreferenceAttrs hold identical values. Both contain
     * every value of preferenceAttrs plus four more.
     */
    public static final int[] listPreferenceAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969092, 2130970003, 2130970004, 2130970011, 2130970012};
    public static final int[] multiSelectListPreferenceAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969092, 2130970003, 2130970004, 2130970011, 2130970012};
}
