/*
 * Provides two composable bodies over a view model, navigation events and a data holder. Kind 0
 * renders a section titled from the view model's state, with nested holder content. Kind 1
 * delegates drawing to IconKt.drawIcon. The constructor used fixes the kind for the object's
 * lifetime.
 */
package app.ui.dialog;

import app.actions.DataHolder;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.content.HolderContentLambda;

import app.icons.IconKt;

import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.scaffold.AppBarComposables;

import app.search.BusSearchEvents;

public final class DialogContentLambda implements Function2 {
    public final LanguageViewModel viewModel;
    public final BusSearchEvents navState;
    public final DataHolder scope;
    public final int kind;

    /**
     * The trailing int is not stored; calling this overload is what selects kind 1.
     */
    public DialogContentLambda(LanguageViewModel viewModel, BusSearchEvents navState, DataHolder scope, int dummy) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.navState = navState;
        this.scope = scope;
    }

    public DialogContentLambda(LanguageViewModel viewModel, BusSearchEvents navState, DataHolder scope) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.navState = navState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer comp = (Composer) composer;
                int curChanged = ((Integer) changed).intValue();
                // For changed 2 the masked value is 2, so shouldSkip is false and hasChanged
                // receives (0, false); for changed 3 it receives (1, true).
                boolean shouldSkip = ((curChanged & 3) != 2);
                if (!((ComposerImpl) comp).hasChanged((curChanged & 1), shouldSkip)) {
                    ((ComposerImpl) comp).skipCurrentGroup();
                } else {
                    String title = ((LanguageViewModel) this.viewModel).state.title;
                    // The nested content is created under a fixed key and wraps this instance's
                    // own data holder, tagged with kind 1.
                    ComposableLambda content = ComposableLambdas.create(-1743172423, new HolderContentLambda(this.scope, 1), (ComposerImpl) comp);
                    String titleRef = title;
                    ComposableLambda contentRef = content;
                    AppBarComposables.SectionContent((BusSearchEvents) this.navState, contentRef, titleRef, null, null, (Composer) comp, 48, 24);
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer comp = (Composer) composer;
                ((Integer) changed).getClass();
                // The flags value is derived from the constant 1, not from changed, which is only
                // checked to be a non-null Integer.
                int flags = ComposeHelpers.updateChangedFlags(1);
                IconKt.drawIcon((LanguageViewModel) this.viewModel, (BusSearchEvents) this.navState, this.scope, (Composer) comp, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
