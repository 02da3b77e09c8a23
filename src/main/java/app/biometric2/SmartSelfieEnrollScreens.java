/*
 * Enrollment counterparts of the SmartSelfie authentication composables.
 * ShowSmartSelfieEnrollLoading puts a VerificationContent lambda of variant 1 into a default
 * scaffold. ShowSmartSelfieEnrollment calls the library's SmartSelfieEnrollment with the API id
 * and a remembered ResultHandler of variant 2. Both functions fold change bits into the flags, run
 * or skip their body, and register AuthenticationInvoker or ScreenInvoker with variant 1 as their
 * restart block.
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

public abstract class SmartSelfieEnrollScreens {
    /**
     * Shows the scaffold with the verification content for enrollment.
     */
    public static final void ShowSmartSelfieEnrollLoading(
        String authApiId,
        ProfileViewModel viewModel,
        ResultRecipientRegistry callBack,
        Composer c,
        int i
    ) {
        ComposerImpl composer = (ComposerImpl) c;
        composer.startRestartGroup(-400360274);
        // The slots are: authApiId 0x4 or 0x2, viewModel 0x20 or 0x10, and callBack 0x100 or 0x80.
        // i is OR-ed in as given.
        int identAreEqual = i
            | (composer.changed(authApiId) ? 0x4 : 0x2)
            | (composer.changedInstance(viewModel) ? 0x20 : 0x10)
            | (composer.changedInstance(callBack) ? 0x100 : 0x80);

        // Skipping is allowed only when the masked flags equal 0x92, that is, when every slot says
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(identAreEqual & 0x1, (identAreEqual & 0x93) != 0x92)) {
            ScrollState scrollState = android.support.v4.media.session.a.B(null, composer, 2);

            ComposableLambda b = ComposableLambdas.rememberLambda(
                520369712,
                new VerificationContent(
                    scrollState,
                    authApiId,
                    viewModel,
                    callBack,
                    1
                ), composer
            );

            Scaffolds.scaffold(null,
                null, null, null,
                null,
                null,
                0, false, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                b,
                composer, 0, 131071
            );

        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope block;
        if ((block = composer.endRestartGroup()) != null) {
            // Variant 1 makes the invoker re-call ShowSmartSelfieEnrollLoading.
            block.block = new AuthenticationInvoker(
                authApiId, viewModel, callBack, i, 1
            );
        }
    }

    /**
     * Shows the LanreNix SmartSelfie enrollment screen.
     */
    public static final void ShowSmartSelfieEnrollment(
        String authApiId,
        Function1 onClick,
        Function1 onChange,
        Composer c,
        int i
    ) {
        ComposerImpl composer = (ComposerImpl) c;
        composer.startRestartGroup(-981545780);
        int identAreEqual = i
            | (composer.changed(authApiId) ? 0x4 : 0x2)
            | (composer.changedInstance(onClick) ? 0x20 : 0x10)
            | (composer.changedInstance(onChange) ? 0x100 : 0x80);

        if (composer.shouldExecute(identAreEqual & 0x1, (identAreEqual & 0x93) != 0x92)) {
            LanreNix lanreNix = LanreNix.INSTANCE;

            // Nonzero when onClick's slot is 0x20 or onChange's slot is 0x100, that is, when
            // either callback changed; this forces a new ResultHandler.
            int identAreEqual1 = (((identAreEqual & 0x70) == 0x20 ? 1 : 0) |
                    ((identAreEqual & 0x380) == 0x100 ? 1 : 0));

            Object remembered = composer.rememberedValue();
            // The handler is also built on first composition, when nothing is remembered yet.
            if (identAreEqual1 != 0 || remembered == ComposerCompanion.empty) {
                remembered = new ResultHandler(onClick, onChange, 2);
                composer.updateRememberedValue(remembered);
            }

            // identAreEqual << 6 & 0x380 moves the authApiId slot to the third parameter slot,
            // because authApiId follows lanreNix and a null here. For example, a changed id gives
            // 4 << 6 = 256.
            LanreNixExtKt.SmartSelfieEnrollment(
                lanreNix, null,
                authApiId, null,
                false, false, false, false,
                false,
                null, null, null, (Function1) remembered,
                composer,
                0xd80000 | LanreNix.$stable | identAreEqual << 6 & 0x380, 0, 1949
            );

        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope block;
        if ((block = composer.endRestartGroup()) != null) {
            // Variant 1 makes ScreenInvoker re-call this function.
            block.block = new ScreenInvoker(
                authApiId,
                onClick, onChange, i, 1
            );
        }
    }
}
