/*
 * Shows a dialog whose content is a BiometricContent lambda. That lambda is wired to the collected
 * submit state, the enroll callback and an activity launcher whose result goes to the auth
 * callback. ShowAuthScreen follows the Compose restart-group protocol: it folds change bits for
 * each parameter into the flags, runs or skips its body, and registers a ComposableReplay so the
 * runtime can call it again with the same arguments. The two ComposableLambda fields are built
 * once, at class load, and shared by every caller.
 */
package app.biometric2;

import activity.ActivityLauncher;

import androidx.fragment.app.e1_2;

import app.core4.AppUtils;

import app.dispatch2.ScreenLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambda.ComposableLambda;
import lambda.ComposableLambdas;

import launcher.LauncherResultCallback;

import properties.ContentState;

import app.compose.runtime.ComposeHelpers;
import runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.MutableState2;
import app.compose.runtime.RecomposeScope;

import window.Dialogs;

public abstract class AuthScreens
{
    /**
     * Shows the dialog with the biometric content.
     * @param viewModel The view model.
     * @param authCallBack Passed to the activity result callback.
     * @param enrollCallBack Passed to the dialog and its content.
     * @param isEnroll Passed to the content; its negation goes to the dialog properties.
     * @param c The composer
     * @param i The changed flags
     */
    public static final void ShowAuthScreen(
        ProfileViewModel viewModel,
        Function0 authCallBack,
        Function0 enrollCallBack,
        boolean isEnroll,
        Composer c,
        int i
    ) {
        ComposerImpl composer = (ComposerImpl) c;
        composer.startRestartGroup(288117210);
        int identAreEqual;
        // Each parameter owns a 3-bit slot in the flags, where 4 means changed and 2 means
        // unchanged. A slot is only filled here when the caller left it zero; a value the caller
        // supplied is kept as it is.
        if ((i & 6) == 0) {
            identAreEqual = (composer.changedInstance(viewModel) ? 4 : 2) | i;
        } else {
            identAreEqual = i;
        }
        if ((i & 0x30) == 0) {
            identAreEqual |= composer.changedInstance(authCallBack) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            identAreEqual |= composer.changedInstance(enrollCallBack) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            identAreEqual |= composer.changedBoolean(isEnroll) ? 2048 : 1024;
        }
        int ordinal = 1;
        // 0x493 keeps bit 0 plus the low bit of each slot. The masked value equals 1170
        // (2|16|128|1024) only when all four slots say unchanged and bit 0 is clear, so only then
        // is the second argument false and the body may be skipped.
        if (composer.shouldExecute(identAreEqual & 1, (identAreEqual & 0x493) != 1170)) {
            MutableState2 state = ComposeHelpers.collectAsState(viewModel.submitState, composer);
            e1_2 contract = new e1_2(5);
            // 1 when the authCallBack slot (0x70) holds 32, that is, when that callback changed.
            int identAreEqual1 = (identAreEqual & 0x70) != 32 ? 0 : ordinal;

            // The result callback is remembered until the auth callback changes
            Object callback = composer.rememberedValue();
            // The callback is also built on first composition, when nothing is remembered yet.
            if (identAreEqual1 != 0 || callback == ComposerCompanion.empty) {
                callback = new LauncherResultCallback(2, authCallBack);
                composer.updateRememberedValue(callback);
            }
            ActivityLauncher launcher = AppUtils.rememberActivityLauncher(
                contract,
                (Function1) callback,
                composer,
                0
            );

            Dialogs.dialog(
                enrollCallBack,
                new ContentState(!isEnroll, false, false),
                ComposableLambdas.rememberLambda(
                    -114182415,
                    new BiometricContent(isEnroll, state, enrollCallBack, launcher, 0),
                    composer
                ),
                composer,
                identAreEqual >> 6 & 0xe | 0x180,
                0
            );
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The replay keeps the flags i as received, not the computed ones; ComposableReplay
            // sets bit 0 when it re-invokes.
            scope.block = new ComposableReplay(
                viewModel,
                authCallBack,
                enrollCallBack,
                isEnroll,
                i
            );
        }
    }

    public static final int defaultCount = 0;
    public static final int defaultIndex = 0;

    public static final ComposableLambda primaryStyle = new ComposableLambda(
        false,
        -1152277498,
        new ScreenLambda(23)
    );

    public static final ComposableLambda secondaryStyle = new ComposableLambda(
        false,
        -1606220693,
        new ScreenLambda(24)
    );
}
