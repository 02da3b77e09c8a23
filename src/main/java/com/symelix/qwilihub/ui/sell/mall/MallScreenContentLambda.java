/*
 * A two-argument Compose callback that stores up to four captured values plus the changed and
 * defaults flags. On invoke it casts them back and forwards them, with the composer and an
 * Integer, to the screen function chosen by classId. Ids 0 to 2 recompose order-details and
 * product-list screens, id 3 the collection-point operator screen, id 4 an OTP delivery choice
 * screen, and any other id an OTP verification screen. Each branch returns the callee's result.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorViewModel;
import com.melvadex.compose.consent.bvn.BvnOtpVerificationMode;
import com.melvadex.compose.consent.bvn.ChooseOtpDeliveryScreenKt;
import com.melvadex.compose.consent.bvn.VerifyOtpScreenKt;
import com.melvadex.viewmodel.BvnConsentViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;
import x2.d1_2;

public final class MallScreenContentLambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * changed and defaults are passed through unmodified to every branch and are not read here.
     */
    public final int changed;
    public final int defaults;

    public MallScreenContentLambda(Object first, Object second, Object third, Object fourth, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes classId at 3 and takes the yp.d_2 value last, yet stores it in second, which is the
     * field case 3 reads it back from; changing either side alone would mismatch the casts and
     * throw ClassCastException.
     */
    public MallScreenContentLambda(CollectionPointOperatorViewModel first, d1_2 third, xp.d_2 fourth, yp.d_2 second, int changed, int defaults) {
        this.classId = 3;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        // In every branch p1 must be an a3.p_2 and p2 an Integer, and the field casts must match
        // what the chosen constructor stored, otherwise a ClassCastException is raised at invoke
        // time.
        switch (this.classId) {
            case 0:
                result = OrderDetailsScreenKt.recomposeOrderDetailsScreen((OrderDetailsViewModel) this.first, (OrderDetailsScreenArgs) this.second, (d1_2) this.third, (xp.d_2) this.fourth, this.changed, this.defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 1:
                result = ProductsScreenContentKt.recomposeCategoryTabs((q_2) this.first, (List) this.second, (Function1) this.third, (vm.h0_2) this.fourth, this.changed, this.defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 2:
                result = ProductsScreenContentKt.recomposeProductGrid((List) this.first, (String) this.second, (String) this.third, (Function2) this.fourth, this.changed, this.defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 3:
                result = CollectionPointOperatorScreenKt.screenWithComposer((CollectionPointOperatorViewModel) this.first, (d1_2) this.third, (xp.d_2) this.fourth, (yp.d_2) this.second, this.changed, this.defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 4:
                // Cases 4 and default call into the com.melvadex BVN consent screens instead
                // of the mall screens.
                result = ChooseOtpDeliveryScreenKt.f((dx.b_2) this.first, (BvnOtpVerificationMode) this.second, (q_2) this.third, (Function1) this.fourth, this.changed, this.defaults, (a3.p_2) p1, (Integer) p2);
                break;
            default:
                result = VerifyOtpScreenKt.d((String) this.first, (q_2) this.second, (BvnConsentViewModel) this.third, (Function0) this.fourth, this.changed, this.defaults, (a3.p_2) p1, (Integer) p2);
                break;
        }
        return result;
    }
}
