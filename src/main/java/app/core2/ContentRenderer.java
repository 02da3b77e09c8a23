/*
 * Captures the nine arguments of a PassengerDetailsHolder.scope call so that the call can be
 * replayed later as a two-argument function. Each invoke passes the stored values unchanged,
 * together with the composer it receives and a flag word derived from the stored flags, then
 * returns Unit.
 */
package app.core2;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.db.query.FontStyle;
import app.db.query.TextLayoutInput;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.Modifier2;

public final class ContentRenderer implements Function2 {
    public final TextLayoutInput layout;
    public final Modifier2 measurePolicy;
    public final FontStyle density;
    public final boolean enabled;
    public final int minWidth;
    public final int maxWidth;
    public final Function1 onChange;
    public final Function1 onDismiss;
    public final int flags;

    public ContentRenderer(TextLayoutInput layout, Modifier2 measurePolicy, FontStyle density, boolean enabled, int minWidth, int maxWidth, Function1 onChange, Function1 onDismiss, int flags) {
        this.layout = layout;
        this.measurePolicy = measurePolicy;
        this.density = density;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is cast to Integer and checked for null, and its value is otherwise
        // ignored, so a null or non-Integer argument fails with NullPointerException or
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags is applied, so 0b110
        // goes in as 0b111.
        PassengerDetailsHolder.scope(this.layout, this.measurePolicy, this.density, this.enabled, this.minWidth, this.maxWidth, this.onChange, this.onDismiss, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
