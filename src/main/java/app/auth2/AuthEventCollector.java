/*
 * Receives each LayoutSpec emitted by a flow and turns it into a side effect. A BooleanSpec
 * switches the optional toggle on or off through its ToggleHandler. A ClearEvent passes the screen
 * view to StringBuilderAppender.append. An EmptySpec calls update(6) on the screen view as an
 * ErrorScreen, and a TextFieldKey is ignored. The kind chosen at construction picks a branch of
 * the switch, but both branches do the same work. emit never suspends and returns Unit.INSTANCE
 * unless it throws.
 */
package app.auth2;

import app.flow.ValueCollector;
import app.screen.ErrorScreen;
import app.screen.ScreenView;
import app.text.StringBuilderAppender;
import app.toggle.ToggleCallback;
import app.toggle.ToggleHandler;
import app.ui.compose.BooleanSpec;
import app.ui.compose.ClearEvent;
import app.ui.compose.EmptySpec;
import app.ui.compose.LayoutSpec;
import app.ui.compose.TextFieldKey;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AuthEventCollector implements ValueCollector {
    /**
     * Selects the switch branch in emit: 0 takes the first case and every other value takes the
     * default, which behaves identically.
     */
    public final int kind;
    /**
     * May be null, in which case BooleanSpec events are consumed with no effect; when set it must
     * be a ToggleHandler or emit throws ClassCastException.
     */
    public final ToggleCallback toggleCallback;
    /**
     * Must be an ErrorScreen for EmptySpec events, since emit casts it to that type in that
     * branch.
     */
    public final ScreenView screenView;

    public AuthEventCollector(ToggleCallback toggleCallback, ScreenView screenView, int i) {
        this.kind = i;
        this.toggleCallback = toggleCallback;
        this.screenView = screenView;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException for a value that is not a LayoutSpec; a null
                // value passes the cast, fails every instanceof test and reaches the final throw.
                LayoutSpec LayoutSpec = (LayoutSpec) obj;
                if (LayoutSpec instanceof BooleanSpec) {
                    // enabled true activates the toggle and false deactivates it; for example, a
                    // BooleanSpec with enabled=false skips this block and reaches the deactivate
                    // path below.
                    if (((BooleanSpec) LayoutSpec).enabled) {
                        ToggleCallback toggleCallback = this.toggleCallback;
                        if (toggleCallback == null) {
                        } else {
                            ((ToggleHandler) toggleCallback).activate();
                        }
                        return Unit.INSTANCE;
                    }
                    ToggleCallback toggleCallback = this.toggleCallback;
                    if (toggleCallback == null) {

                    } else {
                        ((ToggleHandler) toggleCallback).deactivate();
                    }
                    return Unit.INSTANCE;
                } else if (LayoutSpec instanceof ClearEvent) {
                    ScreenView ScreenView = this.screenView;
                    StringBuilderAppender.append(ScreenView);
                    return Unit.INSTANCE;
                } else if (LayoutSpec instanceof TextFieldKey) {
                    return Unit.INSTANCE;
                } else if (LayoutSpec instanceof EmptySpec) {
                    ((ErrorScreen) this.screenView).update(6);
                    return Unit.INSTANCE;
                } else {
                    // Reached for a null value or for a LayoutSpec subtype that none of the four
                    // checks covers, so a new subtype needs a branch here and in the default case.
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Repeats case 0 line for line, so a change made to one branch must be copied to the
            // other to keep all kinds behaving alike.
            default: {
                LayoutSpec LayoutSpec = (LayoutSpec) obj;
                if (LayoutSpec instanceof BooleanSpec) {
                    if (((BooleanSpec) LayoutSpec).enabled) {
                        ToggleCallback toggleCallback = this.toggleCallback;
                        if (toggleCallback == null) {
                        } else {
                            ((ToggleHandler) toggleCallback).activate();
                        }
                        return Unit.INSTANCE;
                    }
                    ToggleCallback toggleCallback = this.toggleCallback;
                    if (toggleCallback == null) {

                    } else {
                        ((ToggleHandler) toggleCallback).deactivate();
                    }
                    return Unit.INSTANCE;
                } else if (LayoutSpec instanceof ClearEvent) {
                    ScreenView ScreenView = this.screenView;
                    StringBuilderAppender.append(ScreenView);
                    return Unit.INSTANCE;
                } else if (LayoutSpec instanceof TextFieldKey) {
                    return Unit.INSTANCE;
                } else if (LayoutSpec instanceof EmptySpec) {
                    ((ErrorScreen) this.screenView).update(6);
                    return Unit.INSTANCE;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
