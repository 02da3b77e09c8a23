/*
 * Two authentication composables that follow the restart-group protocol. ShowSmartSelfieLoading
 * places a VerificationContent lambda of variant 0 in a default scaffold and hands it the scroll
 * state, API id, view model and result callback. ShowSmartSelfieAuthentication calls the library's
 * SmartSelfieAuthentication with the API id and a remembered ResultHandler that wraps onClick and
 * onChange. Each function registers a restart block, AuthenticationInvoker or ScreenInvoker with
 * variant 0, that repeats the call with its original arguments.
 */
package app.biometric2;

import com.melvadex.LanreNix;
import com.melvadex.compose.LanreNixExtKt;

import id.ScrollState;

import kotlin.jvm.functions.Function1;

import lambda.ComposableLambda;
import lambda.ComposableLambdas;

import render.Scaffolds;

import result.ResultRecipientRegistry;

import runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.RecomposeScope;

import app.verify.ResultHandler;

public abstract class SmartSelfieAuthScreens
{
    /**
     * Shows the scaffold with the verification content for authentication.
     */
    public static final void ShowSmartSelfieLoading(
        String authApiId,
        ProfileViewModel viewModel,
        ResultRecipientRegistry callBack,
        Composer c,
        int i
    ) {
        ComposerImpl composer = (ComposerImpl) c;
        composer.startRestartGroup(-251832916);
        // The slots are: authApiId uses 4 or 2, viewModel 32 or 16, and callBack 256 or 128. i is
        // OR-ed in as given.
        int identAreEqual = i
            | (composer.changed(authApiId) ? 4 : 2)
            | (composer.changedInstance(viewModel) ? 32 : 16)
            | (composer.changedInstance(callBack) ? 256 : 128);

        // 0x93 keeps bit 0 and the low bit of each slot. The masked value equals 146 (2|16|128)
        // only when all three parameters are unchanged and bit 0 is clear.
        if (composer.shouldExecute(identAreEqual & 1, (identAreEqual & 0x93) != 146)) {
            ScrollState scrollState = android.support.v4.media.session.a.B(null, composer, 2);

            ComposableLambda b = ComposableLambdas.rememberLambda(
                1250825390,
                new VerificationContent(
                    scrollState,
                    authApiId,
                    viewModel, callBack, 0
                ),
                composer
            );

            Scaffolds.scaffold(null,
                null,
                null,
                null,
                null,
                null,
                0,
                false,
                false,
                null,
                0.0F,
                0L,
                0L,
                0L,
                0L,
                0L,
                b,
                composer,
                0,
                131071
            );
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope block;
        if ((block = composer.endRestartGroup()) != null) {
            // Passes i, the flags as received, to the invoker, which replaces them with 1 when it
            // runs.
            block.block = new AuthenticationInvoker(authApiId, viewModel, callBack, i, 0);
        }
    }

    /**
     * Shows the LanreNix SmartSelfie authentication screen.
     */
    public static final void ShowSmartSelfieAuthentication(
        String authApiId,
        Function1 onClick,
        Function1 onChange,
        Composer c,
        int i
    ) {
        ComposerImpl composer = (ComposerImpl) c;
        composer.startRestartGroup(210923726);
        int identAreEqual = i
            | (composer.changed(authApiId) ? 4 : 2)
            | (composer.changedInstance(onClick) ? 32 : 16)
            | (composer.changedInstance(onChange) ? 256 : 128);

        if (composer.shouldExecute(identAreEqual & 1, (identAreEqual & 0x93) != 146)) {
            LanreNix lanreNix = LanreNix.INSTANCE;
            // 1 when onClick's slot is 32 or onChange's slot is 256, that is, when either callback
            // changed; the handler is then rebuilt around the current callbacks.
            int identAreEqual1 = ((identAreEqual & 0x70) == 32 ? 1 : 0) | ((identAreEqual & 0x380) == 256 ? 1 : 0);
            Object remembered = composer.rememberedValue();

            // The handler is also built on first composition, when nothing is remembered yet.
            if (identAreEqual1 != 0 || remembered == ComposerCompanion.empty) {
                remembered = new ResultHandler(onClick, onChange, 1);
                composer.updateRememberedValue(remembered);
            }

            // identAreEqual << 3 & 0x70 moves the authApiId slot into the second parameter slot,
            // where authApiId sits after lanreNix. For example, a changed id gives 4 << 3 = 32.
            LanreNixExtKt.SmartSelfieAuthentication(
                lanreNix,
                authApiId,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                (Function1) remembered,
                composer,
                0xd80000 | LanreNix.$stable | identAreEqual << 3 & 0x70,
                0,
                1950
            );
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope block;
        if ((block = composer.endRestartGroup()) != null) {
            // ScreenInvoker variant 0 re-calls this function.
            block.block = new ScreenInvoker(authApiId, onClick, onChange, i, 0);
        }
    }
}
