/*
 * Two composables built on the same restart-group protocol: each folds change bits for its two
 * parameters into the flags, runs or skips its body, and registers a restart block that holds the
 * original arguments. ShowMessageScreen puts a ScreenContentLambda, given a scroll state plus the
 * message and navigator, into a scaffold with every other option at its default. ShowInputScreen
 * keeps a text state across recompositions and switches between two content lambdas depending on
 * whether that text is empty.
 */
package app.biometric2;

import app.dispatch2.ScreenContentLambda;

import id.ScrollState;

import kotlin.jvm.functions.Function1;

import lambda.ComposableLambdas;

import app.navigation2.DispatchLambda;

import render.Scaffolds;

import result.ResultRecipientRegistry;

import app.compose.runtime.ComposeHelpers;
import runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.MutableState2;
import app.compose.runtime.RecomposeScope;
import runtime.State;

import screen.ScreenReplay;

import app.ui.dialog.ComposeLambda;

public abstract class ComposeScreens
{
    public static final void ShowMessageScreen(
        String message,
        ResultRecipientRegistry navigator,
        Composer composer,
        int modifier
    ) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2052611044);
        // Change bits are OR-ed in unconditionally: 4 or 2 in the message slot, and 32 or 16 in
        // the navigator slot.
        int type = (composerImpl.changed(message) ? 4 : 2) | modifier
            | (composerImpl.changedInstance(navigator) ? 32 : 16);

        // (type & 0x13) is 18 only when both slots say unchanged and bit 0 is clear; only then may
        // the body be skipped.
        if (composerImpl.shouldExecute(type & 1, (type & 0x13) != 18)) {
            ScrollState scrollState = android.support.v4.media.session.a.B(null, composerImpl, 2);
            Scaffolds.scaffold(
                null, null, null, null, null, null, 0, false, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                ComposableLambdas.rememberLambda(
                    -431315170,
                    new ScreenContentLambda(scrollState, message, navigator, 9),
                    composerImpl
                ),
                composerImpl,
                0,
                131071
            );
        } else {
            composerImpl.skipToGroupEnd();
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Variant 1 of ScreenReplay, with the original flags in modifier passed through.
            scope.block = new ScreenReplay(
                message,
                navigator,
                modifier,
                1
            );
        }
    }

    public static final void ShowInputScreen(
        String message,
        Function1 navigator,
        Composer composer,
        int modifier
    ) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1813786545);
        int type = (composerImpl.changed(message) ? 4 : 2) | modifier
            | (composerImpl.changedInstance(navigator) ? 32 : 16);

        if (composerImpl.shouldExecute(type & 1, (type & 0x13) != 18)) {
            Object foreign = composerImpl.rememberedValue();
            // The state is created once, on first composition. It is not re-created when message
            // or navigator change, so typed text survives those changes.
            if (foreign == ComposerCompanion.empty) {
                foreign = ComposeHelpers.mutableStateOf("");
                composerImpl.updateRememberedValue(foreign);
            }
            // Both visibility calls read this same state, so exactly one of their first arguments
            // is true: the first for an empty string, the second for any other.
            State state = (MutableState2) foreign;

            // Shown while the text is empty
            androidx.compose.animation.b_2.b(
                ((String) state.getValue()).length() == 0, null, null, null, null,
                ComposableLambdas.rememberLambda(1251232551, new ComposeLambda(10, navigator, state), composerImpl),
                composerImpl,
                196608,
                30
            );

            // Shown once text was entered
            androidx.compose.animation.b_2.b(
                ((String) state.getValue()).length() > 0, null, null, null, null,
                ComposableLambdas.rememberLambda(
                    573195422,
                    new ScreenContentLambda(message, navigator, state, 8),
                    composerImpl
                ),
                composerImpl,
                196608,
                30
            );
        } else {
            composerImpl.skipToGroupEnd();
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // DispatchLambda variant 22 is the restart block for this screen and receives the same
            // message, navigator and flags.
            DispatchLambda parent = new DispatchLambda(
                message,
                navigator,
                modifier,
                22
            );
            scope.block = parent;
        }
    }
}
