/*
 * Supplies two shared composable bodies selected by kind. Kind 0 draws a ProgressBar with default
 * arguments, and any other kind draws nothing. Both skip the current group when the masked changed
 * bits equal 2 and the composer is skipping.
 */
package app.camera;

import app.compose.ProgressBarKt;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public static final ComposableContent ComposableSingletonsA = new ComposableContent(0);
    public static final ComposableContent ComposableSingletonsB = new ComposableContent(1);

    public final int kind;

    public ComposableContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer comp = (Composer) composer;
                // Masking with 0xb keeps bits 0, 1 and 3. For changed 6 the result is 2, so a skip
                // is attempted; changed 3 gives 3, so the bar is drawn.
                if ((((Number) changed).intValue() & 0xb) == 2) {
                    ComposerImpl c = (ComposerImpl) comp;
                    if (c.isSkipping()) {
                        c.skipCurrentGroup();
                        return Unit.INSTANCE;
                    }
                }
                ProgressBarKt.ProgressBar(null, 0f, 0f, null, (Composer) comp, 0);
                return Unit.INSTANCE;

            default:
                Composer comp2 = (Composer) composer;
                // Every path after this check also returns, so this kind never emits content.
                if ((((Number) changed).intValue() & 0xb) != 2) {
                    return Unit.INSTANCE;
                }
                ComposerImpl c2 = (ComposerImpl) comp2;
                if (c2.isSkipping()) {
                    c2.skipCurrentGroup();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
