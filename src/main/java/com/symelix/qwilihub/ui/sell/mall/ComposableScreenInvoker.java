/*
 * Wraps a stored int key and a branch number as a Function2 that is called with a Composer and an
 * Integer. invoke unboxes the second argument, then passes the key, the composer and that int, in
 * that order, to one of thirty top-level functions chosen by branch, and returns that function's
 * result. The key is final and reused on every call, so one instance hands its target the same key
 * each time.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.compose.runtime.Composer;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;
import com.melvadex.compose.components.AnimatedFaceKt;
import com.melvadex.compose.components.BottomPinnedColumnKt;
import com.melvadex.compose.components.CameraFrameCornerBorderKt;
import com.melvadex.compose.components.ContactMethodItemKt;
import com.melvadex.compose.components.ContinueButtonKt;
import com.melvadex.compose.components.ImageCaptureConfirmationDialogKt;
import com.melvadex.compose.components.LoadingButtonKt;
import com.melvadex.compose.components.LottieFaceKt;
import com.melvadex.compose.components.OvalCutoutKt;
import com.melvadex.compose.components.ProcessingScreenKt;
import com.melvadex.compose.components.LanreNixAttributionKt;
import com.melvadex.compose.consent.bvn.BvnInputScreenKt;
import com.melvadex.compose.consent.bvn.ChooseOtpDeliveryScreenKt;
import com.melvadex.compose.consent.bvn.VerifyOtpScreenKt;
import com.melvadex.compose.document.DocumentCaptureInstructionsScreenKt;
import com.melvadex.compose.document.DocumentCaptureScreenKt;
import com.melvadex.compose.document.DocumentShapedBoundingBoxKt;
import com.melvadex.compose.selfie.FaceShapedProgressIndicatorKt;
import com.melvadex.compose.selfie.SelfieCaptureScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda passing a stored int to the function selected by branch.
 */
public final class ComposableScreenInvoker implements Function2 {

    /**
     * Chooses the target in invoke. Branch 29, and any value outside 0 to 28, reaches the default
     * case.
     */
    public final int branch;
    /**
     * Forwarded unchanged as the first argument to every target, whichever branch is set.
     */
    public final int key;

    /**
     * The key comes before branch in the parameter list. For example, new
     * ComposableScreenInvoker(5, 2) stores key 5 and branch 2, so swapping the two values silently
     * selects a different target.
     */
    public ComposableScreenInvoker(int key, int branch) {
        this.branch = branch;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Copies the field and converts both arguments once before the switch, so every branch
        // receives the same already-cast values.
        int branch = this.branch;
        Composer $composer = (Composer) composer;
        // Unboxing a null Integer throws NullPointerException, and a non-Composer first argument
        // fails on the cast just above. Both failures happen before any branch runs.
        int $force = (Integer) force;
        switch (branch) {
            case 0:
                // Branches 0 to 8 call functions in this app's screen packages. Branches 9 and up
                // call the com.melvadex compose functions imported above.
                return CheckoutScreenKt.previewCheckoutScreenContent(this.key, $composer, $force);
            case 1:
                return ItemCounterKt.removeIconContent(this.key, $composer, $force);
            case 2:
                return OrderTypeScreenKt.PreviewSegmentedButtonContent(this.key, $composer, $force);
            case 3:
                return ProductDetailsScreenKt.productDetailsPreviewUpdate(this.key, $composer, $force);
            case 4:
                return ProductDetailsScreenKt.unavailablePreviewUpdate(this.key, $composer, $force);
            case 5:
                return ProductDetailsScreenKt.unselectedPreviewUpdate(this.key, $composer, $force);
            case 6:
                return ProductsScreenContentKt.recomposePreview(this.key, $composer, $force);
            case 7:
                return CollectionPointsInfoScreenKt.recomposePreview(this.key, $composer, $force);
            case 8:
                return DeliveryAddressScreenKt.previewContentLambda(this.key, $composer, $force);
            case 9:
                return AnimatedFaceKt.f(this.key, $composer, $force);
            case 10:
                return BottomPinnedColumnKt.a(this.key, $composer, $force);
            case 11:
                return CameraFrameCornerBorderKt.a(this.key, $composer, $force);
            case 12:
                return ContactMethodItemKt.b(this.key, $composer, $force);
            case 13:
                return ContinueButtonKt.d(this.key, $composer, $force);
            case 14:
                return ImageCaptureConfirmationDialogKt.f(this.key, $composer, $force);
            case 15:
                return LoadingButtonKt.c(this.key, $composer, $force);
            case 16:
                return LottieFaceKt.d(this.key, $composer, $force);
            case 17:
                return OvalCutoutKt.d(this.key, $composer, $force);
            // Branches 18, 19 and 20 call three different functions of the same ProcessingScreenKt
            // class, each with the same three arguments.
            case 18:
                return ProcessingScreenKt.u(this.key, $composer, $force);
            case 19:
                return ProcessingScreenKt.a(this.key, $composer, $force);
            case 20:
                return ProcessingScreenKt.w(this.key, $composer, $force);
            case 21:
                return LanreNixAttributionKt.b(this.key, $composer, $force);
            case 22:
                return BvnInputScreenKt.e(this.key, $composer, $force);
            case 23:
                return ChooseOtpDeliveryScreenKt.g(this.key, $composer, $force);
            case 24:
                return VerifyOtpScreenKt.c(this.key, $composer, $force);
            case 25:
                return DocumentCaptureInstructionsScreenKt.b(this.key, $composer, $force);
            case 26:
                return DocumentCaptureScreenKt.e(this.key, $composer, $force);
            case 27:
                return DocumentShapedBoundingBoxKt.b(this.key, $composer, $force);
            case 28:
                return FaceShapedProgressIndicatorKt.c(this.key, $composer, $force);
            // Branch 29 and every unmatched value end here.
            default:
                return SelfieCaptureScreenKt.b(this.key, $composer, $force);
        }
    }
}
