/*
 * A single Function0 that holds one one-argument callback and, on invoke, runs one of thirty
 * branches chosen by caseIndex. Some branches push a fixed value straight into the callback:
 * guidance events, true or false, or the clear event. Others hand the callback to a static helper
 * and return whatever that helper returns. The index is fixed at construction, so an instance
 * always runs the same branch.
 */
package app.dispatch2;

import app.di2.GuidanceEvent;
import app.events.StringBuilderAppender;
import app.ui.compose.ClearEvent;
import com.symelix.qwilihub.ui.sell.mall.CheckoutScreenKt;
import com.symelix.qwilihub.ui.sell.mall.ItemCounterKt;
import com.symelix.qwilihub.ui.sell.mall.OrderTypeScreenKt;
import com.symelix.qwilihub.ui.sell.mall.ProductDetailsScreenKt;
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenContentKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;
import com.melvadex.compose.consent.bvn.OrchestratedBvnConsentScreenKt;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CaseCallback implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    /**
     * Takes the callback before the index; any index outside 0 to 28 reaches the default branch.
     */
    public CaseCallback(Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 2 both send FinishGuidance, and case 1 sends GoToPrevious.
        switch (caseIndex) {
            case 0:
                callback.invoke(GuidanceEvent.FinishGuidance);
                return Unit.INSTANCE;

            case 1:
                callback.invoke(GuidanceEvent.GoToPrevious);
                return Unit.INSTANCE;

            case 2:
                callback.invoke(GuidanceEvent.FinishGuidance);
                return Unit.INSTANCE;

            // Cases 3 and 4 form a yes/no pair, passing the boxed Boolean.TRUE or Boolean.FALSE
            // values.
            case 3:
                callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;

            case 4:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;

            // Case 5 sends the ClearEvent singleton, and cases 26 and 27 send the same value.
            case 5:
                callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;

            // Cases 6 through 23 return the helper's own result rather than Unit, so the value the
            // caller gets depends on that helper.
            case 6:
                // 6: CheckoutScreenKt.deleteProductAction
                return CheckoutScreenKt.deleteProductAction(callback);

            case 7:
                // 7: ItemCounterKt.onDecrement
                return ItemCounterKt.onDecrement(callback);

            case 8:
                // 8: ItemCounterKt.onIncrement
                return ItemCounterKt.onIncrement(callback);

            case 9:
                // 9: OrderTypeScreenKt.clearFocusAction
                return OrderTypeScreenKt.clearFocusAction(callback);

            case 10:
                // 10: ProductDetailsScreenKt.detailsClick
                return ProductDetailsScreenKt.detailsClick(callback);

            case 11:
                // 11: ProductDetailsScreenKt.buyClick
                return ProductDetailsScreenKt.buyClick(callback);

            case 12:
                // 12: ProductsScreenContentKt.invokeDetailsAction
                return ProductsScreenContentKt.invokeDetailsAction(callback);

            case 13:
                // 13: ProductsScreenContentKt.invokeQuantityIncrement
                return ProductsScreenContentKt.invokeQuantityIncrement(callback);

            case 14:
                // 14: ProductsScreenContentKt.invokeCategorySelection
                return ProductsScreenContentKt.invokeCategorySelection(callback);

            case 15:
                // 15: CollectionPointScreenKt.clearFocusEvent
                return CollectionPointScreenKt.clearFocusEvent(callback);

            case 16:
                // 16: CollectionPointScreenKt.clearSuburbText
                return CollectionPointScreenKt.clearSuburbText(callback);

            case 17:
                // 17: DeliveryAddressScreenKt.sendPrimaryEvent
                return DeliveryAddressScreenKt.sendPrimaryEvent(callback);

            case 18:
                // 18: DeliveryAddressScreenKt.clearAddressField
                return DeliveryAddressScreenKt.clearAddressField(callback);

            case 19:
                // 19: DeliveryAddressScreenKt.sendSecondaryEvent
                return DeliveryAddressScreenKt.sendSecondaryEvent(callback);

            case 20:
                // 20: OrchestratedBvnConsentScreenKt.b
                return OrchestratedBvnConsentScreenKt.b(callback);

            case 21:
                // 21: SelfieCaptureScreenEnhancedKt.f
                return SelfieCaptureScreenEnhancedKt.f(callback);

            case 22:
                // 22: SelfieCaptureScreenEnhancedKt.k
                return SelfieCaptureScreenEnhancedKt.k(callback);

            case 23:
                // 23: SelfieCaptureScreenEnhancedKt.j
                return SelfieCaptureScreenEnhancedKt.j(callback);

            // Cases 24, 25, 28 and default all call StringBuilderAppender.invokeCallback, discard
            // any result and return Unit.
            case 24:
                // 24: StringBuilderAppender.invokeCallback
                StringBuilderAppender.invokeCallback(callback);
                return Unit.INSTANCE;

            case 25:
                // 25: StringBuilderAppender.invokeCallback
                StringBuilderAppender.invokeCallback(callback);
                return Unit.INSTANCE;

            case 26:
                callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;

            case 27:
                callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;

            case 28:
                StringBuilderAppender.invokeCallback(callback);
                return Unit.INSTANCE;

            default:
                StringBuilderAppender.invokeCallback(callback);
                return Unit.INSTANCE;
        }
    }
}
