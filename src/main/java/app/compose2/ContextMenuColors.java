/*
 * Immutable holder for five long color values: background, text and icon, plus the text and icon
 * colors for the disabled state. equals, hashCode and toString each use all five fields.
 * ContextMenuContentLambda reads iconColor, and ContextMenuItemList passes the whole object to
 * every item it holds.
 */
package app.compose2;

import kotlin.ULong;

import app.ui.state.n0_2;

import u3.t_2;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    /**
     * Identity returns true at once. Otherwise all five fields must pass t_2.c in declaration
     * order, and && stops at the first field that fails.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !(object instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors that = (ContextMenuColors) object;
        return t_2.c(this.backgroundColor, that.backgroundColor)
                && t_2.c(this.textColor, that.textColor)
                && t_2.c(this.iconColor, that.iconColor)
                && t_2.c(this.disabledTextColor, that.disabledTextColor)
                && t_2.c(this.disabledIconColor, that.disabledIconColor);
    }

    /**
     * Starts from ULong.c of backgroundColor times 31, then folds in textColor, iconColor and
     * disabledTextColor through n0_2.x with 31 each time. ULong.c of disabledIconColor is added
     * last.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        int y = t_2.l;
        return ULong.c(this.disabledIconColor) + n0_2.x(n0_2.x(n0_2.x(ULong.c(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    /**
     * Each n0_2.O call receives one color and the label of the next field, so the labels run from
     * backgroundColor to disabledIconColor. Only the last color goes through t_2.i before the
     * closing parenthesis.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContextMenuColors(backgroundColor=");
        n0_2.O(this.backgroundColor, ", textColor=", sb);
        n0_2.O(this.textColor, ", iconColor=", sb);
        n0_2.O(this.iconColor, ", disabledTextColor=", sb);
        n0_2.O(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) t_2.i(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
