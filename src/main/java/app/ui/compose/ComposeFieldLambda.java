/*
 * Function2 that captures the arguments of ComposeComponents.StorageImage and calls it when
 * invoked, with the first invoke argument cast to a3.p_2.
 */
package app.ui.compose;

import app.ticketing.ProviderLogoOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldLambda implements Function2 {
    public final n3.q_2 state;
    public final String text;
    public final int maxLines;
    public final ProviderLogoOptions modifier;
    public final int flags;
    public final int extraFlags;

    public ComposeFieldLambda(n3.q_2 state, String text, int maxLines, ProviderLogoOptions modifier, int flags, int extraFlags) {
        this.state = state;
        this.text = text;
        this.maxLines = maxLines;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a3.p_2 composer = (a3.p_2) obj;
        ((Integer) obj2).getClass();
        // flags gets bit 0 set before a3.c_2.v, so 4 becomes 5, while extraFlags is passed
        // unchanged as the last argument.
        ComposeComponents.StorageImage(state, text, maxLines, modifier, composer, a3.c_2.v(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
