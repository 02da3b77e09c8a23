/*
 * Function2 that captures all inputs of ComposeComponents.DropdownTextField, from the label and
 * value callback through the three boolean switches, and renders that field each time it is
 * invoked. invoke forwards the stored values in constructor order and inserts the first invoke
 * argument, cast to a3.p_2, before the two flag values.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFormLambda implements Function2 {
    public final String label;
    public final Function1 onValueChange;
    public final n3.q_2 theme;
    public final int maxLines;
    public final InputWrapper colors;
    public final Function1 placeholderProvider;
    public final d2.b1_2 textStyle;
    public final Function0 onDone;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int flags;
    public final int extraFlags;

    public ComposeFormLambda(String label, Function1 onValueChange, n3.q_2 theme, int maxLines, InputWrapper colors, Function1 placeholderProvider, d2.b1_2 textStyle, Function0 onDone, boolean enabled, boolean readOnly, boolean singleLine, int flags, int extraFlags) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.theme = theme;
        this.maxLines = maxLines;
        this.colors = colors;
        this.placeholderProvider = placeholderProvider;
        this.textStyle = textStyle;
        this.onDone = onDone;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only flags is altered: bit 0 is set before a3.c_2.v, so 6 becomes 7, and extraFlags goes
        // through as stored. A second argument that is not an Integer fails the cast above with
        // ClassCastException.
        ComposeComponents.DropdownTextField(label, onValueChange, theme, maxLines, colors, placeholderProvider, textStyle, onDone, enabled, readOnly, singleLine, (a3.p_2) obj, a3.c_2.v(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
