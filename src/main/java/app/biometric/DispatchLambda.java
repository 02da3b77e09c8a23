/*
 * Lets one Function2 class stand in for several composable calls. The id field picks a branch in
 * invoke. That branch casts the four stored objects to its parameter types and forwards them, with
 * the composer passed in, to one composable function. Each call turns the stored changed value
 * into fresh flags through ComposeHelpers.updateChangedFlags, and only type-checks invoke's own
 * second argument. The second constructor always builds the id 1 variant, which calls a stored
 * ComposableLambda directly.
 */
package app.biometric;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeHelpers;

import app.render.ScreenTransition;

import app.ui.compose.ComposeComponents;

import app.wrappers.WrapperComponents;

import app.auth.WalletScreens;

import app.sheet.SheetComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.modifier.Modifier2;

import app.content.ContentState;

import app.layout.PaddingValues;

import app.screen.ContentOwner;
import app.screen.ScreenOwner;

import app.composable.ComposableLambda;

import app.focus.FocusedField;

import app.selection.SelectionState;

import app.painter.Painter;

import app.actions.ActionUtils;

public final class DispatchLambda implements Function2 {

    /**
     * Values 0 through 5 each name one target; every other value falls to the sheet-rendering
     * branch.
     */
    public final int id;
    /**
     * Argument slots whose expected types depend on id; a wrong type fails with ClassCastException
     * only when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Flags captured at creation and reused on every invoke, in place of the flags passed to
     * invoke.
     */
    public final int changed;

    /**
     * The order is changed first and id second, unlike the field order.
     */
    public DispatchLambda(int changed, int id, Object first, Object second,
            Object third,
            Object fourth) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Content goes into fourth, which is where branch 1 reads the lambda it calls.
     */
    public DispatchLambda(ComposableLambda content, Object first,
            Object second, Object third, int changed) {
        this.id = 1;
        this.fourth = content;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * In each branch the Integer cast on changedArg only checks its type; a null or non-Integer
     * argument throws, and its value never reaches the callee.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (id) {
            // Forwards host, owner, route and content to ActionUtils.perform, with bit 0 of
            // changed set before updating.
            case 0: {
                RouteHost screenHost = (RouteHost) this.first;
                ScreenOwner dispatcherHost = (ScreenOwner) this.second;
                ContentOwner currentRoute = (ContentOwner) this.third;
                ComposableLambda content = (ComposableLambda) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ActionUtils.perform(screenHost, dispatcherHost, currentRoute, content, composer,
                        ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Calls the stored lambda itself, with first, second and third as its three arguments.
            case 1: {
                ComposableLambda content = (ComposableLambda) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here bit 0 is set after updateChangedFlags, while the other branches set it
                // before: for changed 6 this passes updateChangedFlags(6) | 1, and the others pass
                // updateChangedFlags(7).
                int flags = ComposeHelpers.updateChangedFlags(this.changed) | 1;
                content.invokeComposable(this.first, this.second, this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                FocusedField selectedTab = (FocusedField) this.first;
                SelectionState listState = (SelectionState) this.second;
                Function1 onTabSelected = (Function1) this.third;
                SelectionState onDateSelected = (SelectionState) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                WalletScreens.TransactionPager(
                        selectedTab, listState, onTabSelected, onDateSelected, composer,
                        ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 onExitComplete = (Function0) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                PaddingValues contentPadding = (PaddingValues) this.third;
                ComposableLambda defaultBody = (ComposableLambda) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ScreenTransition.apply(onExitComplete, modifier, contentPadding, defaultBody,
                        composer, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Function3 content = (Function3) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                Function1 onValueChange = (Function1) this.third;
                Function1 onSemanticsChange = (Function1) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                WrapperComponents.wrap(content, modifier, onValueChange, onSemanticsChange, composer,
                        ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // The fourth slot must hold a String here, passed as IconButton's fourth argument.
            case 5: {
                Function0 onClick = (Function0) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                Painter value = (Painter) this.third;
                String lambda = (String) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposeHelpers.updateChangedFlags(this.changed | 1);
                ComposeComponents.IconButton(onClick, modifier, value, lambda, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for any id outside 0 to 5, including negative ones, so an unknown id renders
            // a sheet instead of failing.
            default: {
                Function0 onDismiss = (Function0) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                ContentState sheetState = (ContentState) this.third;
                ComposableLambda content = (ComposableLambda) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SheetComponents.render(onDismiss, modifier, sheetState, content, composer,
                        ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
