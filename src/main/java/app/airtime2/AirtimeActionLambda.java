/*
 * Adapts one of two composable screens into a two-argument function that is later invoked with a
 * composer and an integer. Each constructor records in kind which screen it serves and spreads its
 * arguments over the shared fields. invoke then casts those fields back and forwards them in the
 * order that screen expects. Kind 0 draws AirtimeComposablesKt.AirtimeDataScreen from an
 * AirtimeRequest, and kind 1 draws CardPaymentScreens.CardInputForm from CardData. No field name
 * fits both screens, so what a field holds depends on kind.
 */
package app.airtime2;

import android.os.Parcelable;

import app.compose.Modifier2;
import app.events.EventFlow;
import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;

import com.symelix.qwilihub.data.local.entities.CardData;
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson;
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import payment3.CardPaymentScreens;

public final class AirtimeActionLambda implements Function2 {
    /**
     * Set by the constructor: 0 for the airtime data screen, 1 for the card input form. Any value
     * other than 0 takes the card form branch in invoke.
     */
    public final int kind;
    public final Modifier2 session;
    public final Parcelable data;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final boolean showConfirmation;
    public final InputWrapper networkState;
    public final Function1 onSelected;
    public final InputWrapper airtimeState;
    public final Function1 onAmountChanged;
    /**
     * Typed Object because it holds a Function2 for kind 0 and an InputWrapper for kind 1. The
     * same goes for networkOptions, selectedOption, config and selectedAmount, whose types also
     * differ by kind.
     */
    public final Object onRetry;
    public final Function1 onError;
    public final Object networkOptions;
    public final Function1 onBack;
    public final Object selectedOption;
    public final Object config;
    public final Object selectedAmount;
    public final Function2 onPurchase;
    public final EventFlow navigator;

    /**
     * Builds the card form variant. The fourth InputWrapper lands in networkOptions and is passed
     * back as the twelfth argument of CardInputForm. The final int is not stored.
     */
    public AirtimeActionLambda(Modifier2 modifier2, CardData cardData, Function1 function1, Function0 function0, boolean z, InputWrapper inputWrapper, Function1 function12, InputWrapper inputWrapper2, Function1 function13, InputWrapper inputWrapper3, Function1 function14, InputWrapper inputWrapper4, Function1 function15, InputWrapper inputWrapper5, Function1 function16, Function1 function17, Function2 function2, EventFlow eventFlow, int i) {
        this.kind = 1;
        this.session = modifier2;
        this.data = cardData;
        this.onChange = function1;
        this.onDismiss = function0;
        this.showConfirmation = z;
        this.networkState = inputWrapper;
        this.onSelected = function12;
        this.airtimeState = inputWrapper2;
        this.onAmountChanged = function13;
        this.onRetry = inputWrapper3;
        this.onError = function14;
        this.networkOptions = inputWrapper4;
        this.onBack = function15;
        this.selectedOption = inputWrapper5;
        this.config = function16;
        this.selectedAmount = function17;
        this.onPurchase = function2;
        this.navigator = eventFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the Object fields to the types its own constructor stored, so kind and
        // the field layout must stay in step.
        switch (this.kind) {
            case 0:
                final AirtimeRequest airtimeRequest = (AirtimeRequest) this.data;
                final List list = (List) this.networkOptions;
                final GlobalNetworkOption globalNetworkOption = (GlobalNetworkOption) this.selectedOption;
                final GlobalAirtimeDataConfigJson globalAirtimeDataConfigJson = (GlobalAirtimeDataConfigJson) this.config;
                final Function2 function2 = (Function2) this.onRetry;
                final Integer num = (Integer) this.selectedAmount;
                // The first argument is the composer. The second is only checked to be a non-null
                // Integer by the getClass call below, which throws NullPointerException on null.
                a3.p_2 composer = (a3.p_2) obj;
                ((Integer) obj2).getClass();
                final int iV = a3.c_2.v(1);
                // Arguments follow the screen's parameter order, not the field order. For example,
                // the Function2 kept in onRetry goes twelfth, right after onAmountChanged.
                AirtimeComposablesKt.AirtimeDataScreen(this.session, airtimeRequest, this.onPurchase, list, globalNetworkOption, globalAirtimeDataConfigJson, this.onChange, this.networkState, this.onSelected, this.airtimeState, this.onAmountChanged, function2, this.onError, this.onDismiss, this.navigator, this.showConfirmation, this.onBack, num, composer, iV);
                return Unit.INSTANCE;
            default:
                CardData cardData = (CardData) this.data;
                InputWrapper inputWrapper = (InputWrapper) this.onRetry;
                InputWrapper inputWrapper2 = (InputWrapper) this.networkOptions;
                InputWrapper inputWrapper3 = (InputWrapper) this.selectedOption;
                Function1 function1 = (Function1) this.config;
                Function1 function12 = (Function1) this.selectedAmount;
                a3.p_2 composer2 = (a3.p_2) obj;
                ((Integer) obj2).getClass();
                int iV2 = a3.c_2.v(1);
                // Passes the same composer and flag as the kind 0 branch; only the screen and its
                // argument set differ.
                CardPaymentScreens.CardInputForm(this.session, cardData, this.onChange, this.onDismiss, this.showConfirmation, this.networkState, this.onSelected, this.airtimeState, this.onAmountChanged, inputWrapper, this.onError, inputWrapper2, this.onBack, inputWrapper3, function1, function12, this.onPurchase, this.navigator, composer2, iV2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the airtime data screen variant. The list, option, config, retry Function2 and
     * Integer amount go into Object fields and are cast back in the kind 0 branch. The final int
     * is not stored.
     */
    public AirtimeActionLambda(Modifier2 modifier2, AirtimeRequest airtimeRequest, Function2 function2, List list, GlobalNetworkOption globalNetworkOption, GlobalAirtimeDataConfigJson globalAirtimeDataConfigJson, Function1 function1, InputWrapper inputWrapper, Function1 function12, InputWrapper inputWrapper2, Function1 function13, Function2 function22, Function1 function14, Function0 function0, EventFlow eventFlow, boolean z, Function1 function15, Integer num, int i) {
        this.kind = 0;
        this.session = modifier2;
        this.data = airtimeRequest;
        this.onPurchase = function2;
        this.networkOptions = list;
        this.selectedOption = globalNetworkOption;
        this.config = globalAirtimeDataConfigJson;
        this.onChange = function1;
        this.networkState = inputWrapper;
        this.onSelected = function12;
        this.airtimeState = inputWrapper2;
        this.onAmountChanged = function13;
        this.onRetry = function22;
        this.onError = function14;
        this.onDismiss = function0;
        this.navigator = eventFlow;
        this.showConfirmation = z;
        this.onBack = function15;
        this.selectedAmount = num;
    }
}
