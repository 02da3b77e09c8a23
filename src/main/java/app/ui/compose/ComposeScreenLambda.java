/*
 * Function2 that captures the inputs of ComposeComponents.ButtonWithLabels, namely a style key, an
 * id, four strings and two callbacks, and renders it on invoke.
 */
package app.ui.compose;

import app.dispatch.StyleKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    public final StyleKey state;
    public final long id;
    public final String title;
    public final String subtitle;
    public final String body;
    public final String footer;
    public final Function0 onBack;
    public final Function0 onNext;
    public final int flags;

    /**
     * Of the last two arguments only flags is kept; invoke supplies a change value built from 1 in
     * place of changed.
     */
    public ComposeScreenLambda(StyleKey state, long id, String title, String subtitle, String body, String footer, Function0 onBack, Function0 onNext, int changed, int flags) {
        this.state = state;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.footer = footer;
        this.onBack = onBack;
        this.onNext = onNext;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // flags goes through unaltered as the final argument, unlike the sibling wrappers that set
        // bit 0 on theirs.
        ComposeComponents.ButtonWithLabels(state, id, title, subtitle, body, footer, onBack, onNext, (a3.p_2) obj, a3.c_2.v(1), flags);
        return Unit.INSTANCE;
    }
}
