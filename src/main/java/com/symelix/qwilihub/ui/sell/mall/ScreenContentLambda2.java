/*
 * Captures six values and the Compose masks so that a later two-argument call can render one of
 * four bodies selected by n. Those bodies are processFcmDeliveryEvents for a checkout view model,
 * setupUpiMethod for a product, collectionPointContent, and AlertDialogWithButtons. Each branch
 * casts the generic slots back to the types its target expects, so the slots a caller fills must
 * match the chosen n.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointViewModel;

import app.ui.compose.ComposeComponents;
import n3.q_2;
import x2.d1_2;
import x2.v5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {

    // Selects which lambda body runs.
    public final int n;
    // Compose change flags and default-argument mask handed on to the lambda body.
    public final int changed;
    public final int defaults;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public ScreenContentLambda2(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth, final int changed, final int defaults, final int n) {
        super();
        this.n = n;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Collection point screen content.
    public ScreenContentLambda2(final CollectionPointViewModel viewModel, final d1_2 third, final v5_2 fourth, final xp.d_2 second, final yp.g_2 fifth, final yp.d_2 sixth, final int changed, final int defaults) {
        super();
        this.n = 2;
        this.first = viewModel;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return switch (n) {
            case 0 -> {
                final int intValue = ((Integer)p2).intValue();
                // p2 must be a non-null Integer. Unlike in the default branch, changed is
                // forwarded unmodified.
                yield CheckoutScreenKt.processFcmDeliveryEvents((CheckoutViewModel)this.first, (xp.d_2)this.second, (d1_2)this.third, (v5_2)this.fourth, (yp.g_2)this.fifth, (yp.g_2)this.sixth, this.changed, this.defaults, (a3.p_2)p1, intValue);
            }
            case 1 -> {
                final int intValue2 = ((Integer)p2).intValue();
                yield ProductDetailsScreenKt.setupUpiMethod((q_2)this.first, (Product)this.second, (Function1)this.third, (Function2)this.fourth, (Function2)this.fifth, (Function0)this.sixth, this.changed, this.defaults, (a3.p_2)p1, intValue2);
            }
            case 2 -> {
                final int intValue3 = ((Integer)p2).intValue();
                // Reads the slots back in the layout that the dedicated constructor wrote, so the
                // two must change together.
                yield CollectionPointScreenKt.collectionPointContent((CollectionPointViewModel)this.first, (d1_2)this.third, (v5_2)this.fourth, (xp.d_2)this.second, (yp.g_2)this.fifth, (yp.d_2)this.sixth, this.changed, this.defaults, (a3.p_2)p1, intValue3);
            }
            default -> {
                final a3.p_2 composer = (a3.p_2)p1;
                ((Integer)p2).intValue();
                // Expects a String in each of the first four slots. changed has its lowest bit set
                // first, so 4 becomes 5. Any n outside 0 to 2 lands here.
                ComposeComponents.AlertDialogWithButtons((String)this.first, (String)this.second, (String)this.third, (String)this.fourth, (Function0<Unit>)this.fifth, (Function0)this.sixth, composer, a3.c_2.v(this.changed | 0x1), this.defaults);
                yield Unit.a;
            }
        };
    }
}
