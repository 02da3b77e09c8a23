/*
 * Holds three int codes for capitalization, keyboard type and IME action, where -1 or 0 marks a
 * code as unset. toImeOptions turns them into ImeOptions, substituting fixed values for unset
 * codes. Equality and hashing use all three codes.
 */
package app.core2;

import app.text.input.ImeAction;
import app.text.input.ImeOptions;
import app.text.input.KeyboardCapitalization;
import app.text.input.KeyboardType;
import app.text.intl.LocaleList;

// 键盘选项（imeAction/keyboardType/capitalization）:
public final class KeyboardOptions {
    public static final KeyboardOptions DEFAULT;
    public final int capitalization;

    public final int keyboardType;
    public final int imeAction;

    /**
     * No capitalization argument exists: capitalization is 1 unless mask bit 1 marks it unset
     * (-1); bit 4 forces keyboardType to 0 and bit 8 forces imeAction to -1.
     */
    public KeyboardOptions(int keyboardType, int imeAction, int defaultsMask) {
        int i = (defaultsMask & 1) != 0 ? -1 : 1;
        int i2 = (defaultsMask & 4) != 0 ? 0 : keyboardType;
        int i3 = (defaultsMask & 8) != 0 ? -1 : imeAction;
        this.capitalization = i;
        this.keyboardType = i2;
        this.imeAction = i3;
    }

    /**
     * 转换为 ImeOptions
     */
    public ImeOptions toImeOptions(boolean singleLine) {
        // Unset codes map to fixed values: capitalization -1 becomes 0, keyboardType 0 becomes 1
        // and imeAction -1 becomes 1, so DEFAULT yields capitalization 0, type 1 and action 1 with
        // an empty locale list.
        int capMask = 0;
        if (this.capitalization != -1) {
            capMask = this.capitalization;
        }
        int kbType = 1;
        if (this.keyboardType != 0) {
            kbType = this.keyboardType;
        }
        int action = 1;
        if (this.imeAction != -1) {
            action = this.imeAction;
        }
        LocaleList collection = LocaleList.EMPTY;
        return new ImeOptions(
            singleLine, capMask, true, kbType, action, collection
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyboardOptions)) return false;
        KeyboardOptions options = (KeyboardOptions) other;
        return this.capitalization == options.capitalization
            && this.keyboardType == options.keyboardType
            && this.imeAction == options.imeAction;
    }

    @Override
    public int hashCode() {
        // The multipliers 961 and 29791 are powers of 31; for DEFAULT (-1, 0, -1) the inner sum is
        // -29792 and the result is -887533472.
        return ((this.capitalization * 961 + this.keyboardType) * 31 + this.imeAction) * 29791;
    }

    @Override
    public String toString() {
        // Each code is rendered by the matching KeyboardCapitalization, KeyboardType or ImeAction
        // helper; the remaining fields are printed as fixed null text.
        return "KeyboardOptions(capitalization=" + KeyboardCapitalization.toString(this.capitalization)
            + ", autoCorrectEnabled=null, keyboardType=" + KeyboardType.toString(this.keyboardType)
            + ", imeAction=" + ImeAction.toString(this.imeAction)
            + ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)";
    }

    static {
        // Mask 127 sets bits 1, 4 and 8, so DEFAULT holds capitalization -1, keyboardType 0 and
        // imeAction -1, and both int arguments are ignored.
        DEFAULT = new KeyboardOptions(0, 0, 127);
    }
}
