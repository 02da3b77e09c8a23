/*
 * Turns one object into any of many screen-content callbacks. The integer switchId, fixed when the
 * object is built, chooses which composable function invoke calls, and five capture fields carry
 * that call's arguments. Each constructor places its arguments into capturedB through capturedF in
 * its own order, and the matching switch branch reads them back from those same fields. Most
 * branches simply forward the captures plus the composer to one screen function. Branch 6 and the
 * default branch instead build their content inline, and they skip that work when the composer
 * says no execution is needed.
 */
package insurance;

import android.content.Context;

import app.actions.DataHolder;
import app.address.AddressSearchViewModel;
import app.address.DeliveryAddressComponents;
import app.auth2.AuthScreensKt;
import app.auth2.AuthViewModel;
import app.auth2.EventCoordinator;
import app.auth2.StartViewModel;
import app.billpay.ComposeHelper;
import app.billpay.ui.BillDetailsViewModel;
import app.booking.BusSearchScreens;
import app.booking.PassengerDetailsViewModel;
import app.biometric2.ProfileViewModel;
import app.charts.ChartSegment;
import app.charts.ScreenCallbacks;
import app.compose.modifier.Modifier2;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.ComposeState;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.MutableState2;
import app.compose.runtime.UiComposer;
import app.compose.runtime.UiComposerImpl;
import app.compose.runtime.internal.ComposableLambdas;
import app.compose.runtime.internal.ContentLambda;
import app.compose.ui.BoxAlignment;
import campaign.CampaignDetailsState;
import app.content.ContentItem;
import app.deposit.DepositFeesContent;
import app.deposit.DepositViewModel;
import app.form.PassengerScreens;
import app.form.PersonalDetailsViewModel;
import app.leads.CitizenFormViewModel;
import app.leads.LeadsScreenArgs;
import app.leads.LeadsScreenKt;
import app.navigation2.DispatchLambda;
import app.payments.instanteft.InstantEftDepositEffectsViewModel;
import app.payments.instanteft.InstantEftDepositScreenArgs;
import app.payout.BankDetailsViewModel;
import app.payout.PayoutScreenKt;
import app.promo.PromoScreenKt;
import app.promo.PromoViewModel;
import app.referrals.SupportLinkLambda;
import app.render.ScreenTransition;
import app.result.ScreenResult;
import app.result.ScreenResultRegistry;
import app.support.MiscUtils;
import app.tagged.GridRenderer;
import app.ticketing.ProviderLogoOptions;
import app.ui.colors.ColorTokens;
import app.ui.common.ColorHelpers;
import app.ui.scaffold.AppBarAction;
import app.ui.scaffold.AppBarComposables;
import app.ui.theme.BarColors;
import app.ui.theme.BusSearchEvents;
import app.ui.theme.ButtonBar;
import app.ui.theme.DefaultSpacing;
import app.ui.theme.ScreenHostState;
import app.ui.theme.ThemeAccess;
import app.ui.theme.ThemeHolder;
import app.ui2.TransitionHolder;
import app.util.UiUtils;
import payment3.PaymentActionLambda;

import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse;
import com.symelix.qwilihub.data.remote.json.InsuranceConfig;
import com.symelix.qwilihub.ui.sell.services.ServiceType;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so it can be passed wherever a two-argument content callback is expected;
 * the first argument is the composer and the second is an integer of change bits. The meaning of
 * every capture field depends entirely on switchId.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 through 18 have their own cases, and any other value
     * falls through to the default branch.
     */
    public final int switchId;
    /**
     * The five capture slots are typed as Object and cast per branch, so a constructor that puts
     * an argument in the wrong slot compiles but fails with ClassCastException when invoke runs.
     */
    public final Object capturedC;
    public final Object capturedB;
    public final Object capturedD;
    public final Object capturedE;
    public final Object capturedF;

    /**
     * Fixes switchId to 5 and stores the item in capturedC and the modifier in capturedB, which
     * are the same slots case 5 reads them from.
     */
    public ScreenContentLambda(ContentItem contentItem, Modifier2 modifier2, Object obj, ProviderLogoOptions providerLogoOptions, ScreenCallbacks screenCallbacks, int i) {
        this.switchId = 5;
        this.capturedC = contentItem;
        this.capturedB = modifier2;
        this.capturedD = obj;
        this.capturedE = providerLogoOptions;
        this.capturedF = screenCallbacks;
    }

    /**
     * General-purpose constructor: the five objects go to capturedB, C, D, E and F in argument
     * order, and the last int picks the branch. For example, (vm, events, host, data, result, 0,
     * 4) makes case 4 call PromoRoute(vm, events, host, data, result) with the arguments in the
     * same order.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.switchId = i2;
        this.capturedB = obj;
        this.capturedC = obj2;
        this.capturedD = obj3;
        this.capturedE = obj4;
        this.capturedF = obj5;
    }

    /**
     * Same slot order as the general constructor, but the branch comes from the last int and the
     * third argument is typed, which suits cases that read capturedD as BusSearchEvents (1, 2, 6,
     * 18 and default).
     */
    public ScreenContentLambda(Object obj, Object obj2, BusSearchEvents busSearchEvents, Object obj3, Object obj4, int i) {
        this.switchId = i;
        this.capturedB = obj;
        this.capturedC = obj2;
        this.capturedD = busSearchEvents;
        this.capturedE = obj3;
        this.capturedF = obj4;
    }

    /**
     * Fixes switchId to 10 and stores the modifier, the fourth argument, in capturedB, because
     * case 10 reads capturedB as the Modifier2 it passes fourth to render.
     */
    public ScreenContentLambda(TransitionHolder transitionHolder, MutableState2 mutableState2, BoxAlignment boxAlignment, Modifier2 modifier2, ContentLambda contentLambda, int i) {
        this.switchId = 10;
        this.capturedC = transitionHolder;
        this.capturedD = mutableState2;
        this.capturedE = boxAlignment;
        this.capturedB = modifier2;
        this.capturedF = contentLambda;
    }

    /**
     * Fixes switchId to 15 and stores the three callbacks in capturedE, capturedF and capturedD.
     * Case 15 reads them back as E, F, D, so they reach campaignDetailsScreen in the order they
     * were passed here.
     */
    public ScreenContentLambda(Modifier2 modifier2, CampaignDetailsState campaignDetailsState, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.switchId = 15;
        this.capturedB = modifier2;
        this.capturedC = campaignDetailsState;
        this.capturedE = function0;
        this.capturedF = function02;
        this.capturedD = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        // Four shared captures are loaded into locals once before the switch. capturedB is cast
        // inside each case instead, because its type differs from branch to branch.
        Object obj3 = this.capturedD;
        Object obj4 = this.capturedF;
        Object obj5 = this.capturedE;
        Object obj6 = this.capturedC;
        switch (i) {
            case 0:
                Modifier2 modifier2 = (Modifier2) this.capturedB;
                ServiceType serviceType = (ServiceType) obj6;
                InsuranceConfig insuranceConfig = (InsuranceConfig) obj3;
                Function0 function0 = (Function0) obj5;
                Function0 function02 = (Function0) obj4;
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                // The caller's change bits are read and then discarded; the target always receives
                // updateChangedFlags(1). The target is re-entered with exactly the arguments
                // captured at construction.
                InsuranceScreenKt.InsuranceDetails(modifier2, serviceType, insuranceConfig, function0, function02, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                GetPendingAgentsContinuation getPendingAgentsContinuation = (GetPendingAgentsContinuation) this.capturedB;
                FocusedField focusedField = (FocusedField) obj6;
                BusSearchEvents busSearchEvents = (BusSearchEvents) obj3;
                DataHolder dataHolder = (DataHolder) obj5;
                ScreenResult screenResult = (ScreenResult) obj4;
                UiComposer composer2 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // The first five arguments come straight from capturedB to capturedF in slot
                // order.
                InsuranceScreenKt.InsuranceScreen(getPendingAgentsContinuation, focusedField, busSearchEvents, dataHolder, screenResult, composer2, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                CitizenFormViewModel citizenFormViewModel = (CitizenFormViewModel) this.capturedB;
                LeadsScreenArgs leadsScreenArgs = (LeadsScreenArgs) obj6;
                BusSearchEvents busSearchEvents2 = (BusSearchEvents) obj3;
                ScreenHostState screenHostState = (ScreenHostState) obj5;
                DataHolder dataHolder2 = (DataHolder) obj4;
                UiComposer composer3 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // Screen arguments here come from capturedB to capturedF, with BusSearchEvents in
                // capturedD, which matches the third constructor.
                LeadsScreenKt.LeadsScreen(citizenFormViewModel, leadsScreenArgs, busSearchEvents2, screenHostState, dataHolder2, composer3, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                PersonalDetailsViewModel personalDetailsViewModel = (PersonalDetailsViewModel) this.capturedB;
                BusSearchEvents busSearchEvents3 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState2 = (ScreenHostState) obj3;
                DataHolder dataHolder3 = (DataHolder) obj5;
                ScreenResult screenResult2 = (ScreenResult) obj4;
                UiComposer composer4 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // Cases 3, 4, 7, 8, 16 and 17 all share this layout: a view model in B, events in
                // C, host state in D, data holder in E and screen result in F.
                PassengerScreens.loginScreen(personalDetailsViewModel, busSearchEvents3, screenHostState2, dataHolder3, screenResult2, composer4, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                PromoViewModel promoViewModel = (PromoViewModel) this.capturedB;
                BusSearchEvents busSearchEvents4 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState3 = (ScreenHostState) obj3;
                DataHolder dataHolder4 = (DataHolder) obj5;
                ScreenResult screenResult3 = (ScreenResult) obj4;
                UiComposer composer5 = (UiComposer) obj;
                ((Number) obj2).intValue();
                PromoScreenKt.PromoRoute(promoViewModel, busSearchEvents4, screenHostState3, dataHolder4, screenResult3, composer5, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                ContentItem contentItem = (ContentItem) obj6;
                Modifier2 modifier22 = (Modifier2) this.capturedB;
                ProviderLogoOptions providerLogoOptions = (ProviderLogoOptions) obj5;
                ScreenCallbacks screenCallbacks = (ScreenCallbacks) obj4;
                UiComposer composer6 = (UiComposer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeHelpers.updateChangedFlags(1);
                // capturedD is passed through as a plain Object, because constructor 87 stores it
                // untyped.
                MiscUtils.ItemContent(contentItem, modifier22, this.capturedD, providerLogoOptions, screenCallbacks, composer6, updateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                String str = (String) this.capturedB;
                Integer num = (Integer) obj6;
                BusSearchEvents busSearchEvents5 = (BusSearchEvents) obj3;
                Function2 function2 = (Function2) obj5;
                List list = (List) obj4;
                UiComposer composer7 = (UiComposer) obj;
                // Branch 6 composes its content inline, so it must honour the caller's bits. z2 is
                // true unless the low two bits equal 2, and i2 is the lowest bit. For example, a
                // value of 6 gives 6&3=2, so z2 is false and i2 is 0. A value of 3 gives z2 true
                // and i2 1.
                int intValue = ((Number) obj2).intValue();
                boolean z2 = (intValue & 3) != 2;
                int i2 = intValue & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer7;
                // If the composer reports nothing to do, the else branch skips the whole group
                // rather than recomputing colors and layout.
                if (composerImpl.shouldExecute(i2, z2)) {
                    float spacing = DefaultSpacing.spacing;
                    // j starts as the theme's blue_primary resource color and may still be
                    // replaced by the default primary below.
                    long j = ColorHelpers.resolveThemeColor(composerImpl, com.symelix.qwilihub.R.color.blue_primary);
                    long labelColor = ChartSegment.labelColor;
                    long fillColor = ChartSegment.fillColor;
                    // The default palette is cached on the shared theme holder. The first
                    // invocation that finds barColors null builds it from six theme tokens and
                    // stores it, so every later invocation reuses the same object.
                    ThemeHolder themeHolder = (ThemeHolder) composerImpl.consume(ThemeAccess.LocalThemeHolder);
                    BarColors defaultColors = themeHolder.barColors;
                    if (defaultColors == null) {
                        defaultColors = new BarColors(ThemeAccess.colorOf(themeHolder, ColorTokens.primary), ThemeAccess.colorOf(themeHolder, ColorTokens.secondary),
                                ThemeAccess.colorOf(themeHolder, ColorTokens.tertiary), ThemeAccess.colorOf(themeHolder, ColorTokens.surface),
                                ThemeAccess.colorOf(themeHolder, ColorTokens.onSurface), ThemeAccess.colorOf(themeHolder, ColorTokens.error));
                        themeHolder.barColors = defaultColors;
                    }
                    // The error color is always taken from the defaults; no branch here overrides
                    // it.
                    long errorColor = defaultColors.error;
                    // 16 marks an unspecified color, which falls back to the theme default
                    if (j == 16L) {
                        j = defaultColors.primary;
                    }
                    // A three-way signed comparison, but only its equality with zero is used
                    // below. So any fillColor other than 16, larger or smaller, counts as
                    // specified.
                    int fillCompare = fillColor < 16L ? -1 : fillColor == 16L ? 0 : 1;
                    long j2;
                    // j2, j4 and j5 all take fillColor when it is specified. When fillColor is 16
                    // they fall back to secondary, surface and onSurface respectively.
                    if (fillCompare != 0) {
                        j2 = fillColor;
                    } else {
                        j2 = defaultColors.secondary;
                    }
                    // labelColor falls back independently, to tertiary, when it equals 16.
                    long j3 = labelColor == 16L ? defaultColors.tertiary : labelColor;
                    long j4 = fillCompare != 0 ? fillColor : defaultColors.surface;
                    long j5 = fillCompare == 0 ? defaultColors.onSurface : fillColor;
                    // Worked case: if fillColor and labelColor are both 16 and the resolved
                    // resource color is not, the result is (blue_primary, secondary, tertiary,
                    // surface, onSurface, error).
                    BarColors barColors = new BarColors(j, j2, j3, j4, j5, errorColor);
                    // The bar's first slot is built from str and num, its third from the events
                    // object and function2, and its fourth from list. Each lambda is remembered
                    // under its own fixed integer key, so a key should not be changed or shared
                    // between slots.
                    ButtonBar.ButtonBarLayout(ComposableLambdas.rememberComposableLambda(1784101328, new DispatchLambda(23, str, num), composerImpl), null,
                            ComposableLambdas.rememberComposableLambda(-911716910, new DispatchLambda(24, busSearchEvents5, function2), composerImpl),
                            ComposableLambdas.rememberComposableLambda(-472276101, new com.symelix.qwilihub.ui.sell.mall.collection.TopBarActionsLambda(1, list), composerImpl),
                            0.0f, null, barColors, composerImpl, 3462);
                } else {
                    // Skipping leaves the previously composed output in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                BillDetailsViewModel billDetailsViewModel = (BillDetailsViewModel) this.capturedB;
                BusSearchEvents busSearchEvents6 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState4 = (ScreenHostState) obj3;
                DataHolder dataHolder5 = (DataHolder) obj5;
                ScreenResult screenResult4 = (ScreenResult) obj4;
                UiComposer composer8 = (UiComposer) obj;
                ((Number) obj2).intValue();
                ComposeHelper.BillDetailsScreen(billDetailsViewModel, busSearchEvents6, screenHostState4, dataHolder5, screenResult4, composer8, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                PassengerDetailsViewModel passengerDetailsViewModel = (PassengerDetailsViewModel) this.capturedB;
                BusSearchEvents busSearchEvents7 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState5 = (ScreenHostState) obj3;
                DataHolder dataHolder6 = (DataHolder) obj5;
                ScreenResult screenResult5 = (ScreenResult) obj4;
                UiComposer composer9 = (UiComposer) obj;
                ((Number) obj2).intValue();
                BusSearchScreens.BusSearchForm(passengerDetailsViewModel, busSearchEvents7, screenHostState5, dataHolder6, screenResult5, composer9, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                AddressSearchViewModel addressSearchViewModel = (AddressSearchViewModel) this.capturedB;
                BusSearchEvents busSearchEvents8 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState6 = (ScreenHostState) obj3;
                DataHolder dataHolder7 = (DataHolder) obj5;
                ScreenResultRegistry screenResultRegistry = (ScreenResultRegistry) obj4;
                UiComposer composer10 = (UiComposer) obj;
                ((Number) obj2).intValue();
                DeliveryAddressComponents.deliveryAddressScreen(addressSearchViewModel, busSearchEvents8, screenHostState6, dataHolder7, screenResultRegistry, composer10, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                TransitionHolder transitionHolder = (TransitionHolder) obj6;
                MutableState2 mutableState2 = (MutableState2) obj3;
                BoxAlignment boxAlignment = (BoxAlignment) obj5;
                Modifier2 modifier23 = (Modifier2) this.capturedB;
                ContentLambda contentLambda = (ContentLambda) obj4;
                UiComposer composer11 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // This is the only branch that passes updateChangedFlags(49) instead of
                // updateChangedFlags(1) to its target.
                ScreenTransition.render(transitionHolder, mutableState2, boxAlignment, modifier23, contentLambda, composer11, ComposeHelpers.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 11:
                DataHolder dataHolder8 = (DataHolder) this.capturedB;
                StartViewModel startViewModel = (StartViewModel) obj6;
                ScreenResult screenResult6 = (ScreenResult) obj3;
                ScreenResult screenResult7 = (ScreenResult) obj5;
                // Cases 9 and 11 through 13 take a ScreenResultRegistry from capturedF instead of
                // a plain screen result.
                ScreenResultRegistry screenResultRegistry2 = (ScreenResultRegistry) obj4;
                UiComposer composer12 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // Both capturedD and capturedE hold a ScreenResult, so swapping them at
                // construction would compile and silently swap the two results passed to
                // LoginUsingPhoneRoute.
                AuthScreensKt.LoginUsingPhoneRoute(dataHolder8, startViewModel, screenResult6, screenResult7, screenResultRegistry2, composer12, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                AuthViewModel authViewModel = (AuthViewModel) this.capturedB;
                ScreenHostState screenHostState7 = (ScreenHostState) obj6;
                DataHolder dataHolder9 = (DataHolder) obj3;
                ScreenResult screenResult8 = (ScreenResult) obj5;
                ScreenResultRegistry screenResultRegistry3 = (ScreenResultRegistry) obj4;
                UiComposer composer13 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // The argument order differs from the other auth routes: host state comes from
                // capturedC and the data holder from capturedD.
                AuthScreensKt.VerifyPhoneRoute(authViewModel, screenHostState7, dataHolder9, screenResult8, screenResultRegistry3, composer13, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                EventCoordinator eventCoordinator = (EventCoordinator) this.capturedB;
                ProfileViewModel profileViewModel = (ProfileViewModel) obj6;
                DataHolder dataHolder10 = (DataHolder) obj3;
                ScreenResult screenResult9 = (ScreenResult) obj5;
                ScreenResultRegistry screenResultRegistry4 = (ScreenResultRegistry) obj4;
                UiComposer composer14 = (UiComposer) obj;
                ((Number) obj2).intValue();
                AuthScreensKt.SelfieEnrolmentRoute(eventCoordinator, profileViewModel, dataHolder10, screenResult9, screenResultRegistry4, composer14, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 14:
                Modifier2 modifier24 = (Modifier2) this.capturedB;
                GetResetQuizResponse getResetQuizResponse = (GetResetQuizResponse) obj6;
                Map map = (Map) obj3;
                Function0 function03 = (Function0) obj5;
                Function2 function22 = (Function2) obj4;
                UiComposer composer15 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // capturedD carries a raw Map and capturedF a Function2, both passed through
                // without checks.
                AuthScreensKt.ResetQuizContent(modifier24, getResetQuizResponse, map, function03, function22, composer15, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                Modifier2 modifier25 = (Modifier2) this.capturedB;
                CampaignDetailsState campaignDetailsState = (CampaignDetailsState) obj6;
                Function0 function04 = (Function0) obj5;
                Function0 function05 = (Function0) obj4;
                Function0 function06 = (Function0) obj3;
                UiComposer composer16 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // The order (E, F, D) mirrors where constructor 123 stored the callbacks, not
                // alphabetical slot order.
                UiUtils.campaignDetailsScreen(modifier25, campaignDetailsState, function04, function05, function06, composer16, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                BankDetailsViewModel bankDetailsViewModel = (BankDetailsViewModel) this.capturedB;
                BusSearchEvents busSearchEvents9 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState8 = (ScreenHostState) obj3;
                DataHolder dataHolder11 = (DataHolder) obj5;
                ScreenResult screenResult10 = (ScreenResult) obj4;
                UiComposer composer17 = (UiComposer) obj;
                ((Number) obj2).intValue();
                PayoutScreenKt.PayoutRoute(bankDetailsViewModel, busSearchEvents9, screenHostState8, dataHolder11, screenResult10, composer17, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                DepositViewModel depositViewModel = (DepositViewModel) this.capturedB;
                BusSearchEvents busSearchEvents10 = (BusSearchEvents) obj6;
                ScreenHostState screenHostState9 = (ScreenHostState) obj3;
                DataHolder dataHolder12 = (DataHolder) obj5;
                ScreenResult screenResult11 = (ScreenResult) obj4;
                UiComposer composer18 = (UiComposer) obj;
                ((Number) obj2).intValue();
                DepositFeesContent.DepositDialogHost(depositViewModel, busSearchEvents10, screenHostState9, dataHolder12, screenResult11, composer18, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                InstantEftDepositScreenArgs instantEftDepositScreenArgs = (InstantEftDepositScreenArgs) this.capturedB;
                InstantEftDepositEffectsViewModel instantEftDepositEffectsViewModel = (InstantEftDepositEffectsViewModel) obj6;
                BusSearchEvents busSearchEvents11 = (BusSearchEvents) obj3;
                ScreenHostState screenHostState10 = (ScreenHostState) obj5;
                DataHolder dataHolder13 = (DataHolder) obj4;
                UiComposer composer19 = (UiComposer) obj;
                ((Number) obj2).intValue();
                // Here capturedB holds screen arguments rather than a view model; the view model
                // comes from capturedC.
                GridRenderer.InstantEftDepositScreen(instantEftDepositScreenArgs, instantEftDepositEffectsViewModel, busSearchEvents11, screenHostState10, dataHolder13, composer19, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Handles every switchId without its own case, including any value above 18.
                Context context = (Context) this.capturedB;
                ComposeState composeState = (ComposeState) obj6;
                BusSearchEvents busSearchEvents12 = (BusSearchEvents) obj3;
                ComposeState composeState2 = (ComposeState) obj5;
                DataHolder dataHolder14 = (DataHolder) obj4;
                UiComposer composer20 = (UiComposer) obj;
                int intValue2 = ((Number) obj2).intValue();
                boolean z3 = (intValue2 & 3) != 2;
                int i3 = intValue2 & 1;
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer20;
                // Uses the same execute-or-skip test as branch 6 on the caller's change bits.
                if (composerImpl2.shouldExecute(i3, z3)) {
                    // The badge text appears only for a positive count. For example, 3 becomes
                    // "3", while 0 or a negative value gives null, so no badge text is set.
                    String valueOf = ((Number) composeState2.getValue()).intValue() > 0 ? String.valueOf(((Number) composeState2.getValue()).intValue()) : null;
                    // Uses | rather than || so both change checks always run. The click handler is
                    // rebuilt when either the context or composeState changes.
                    boolean changed = composerImpl2.changedInstance(context) | composerImpl2.changed(composeState);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    // Empty means nothing has been remembered yet, so the first composition always
                    // creates the handler.
                    if (changed || rememberedValue == ComposerCompanion.Empty) {
                        rememberedValue = new SupportLinkLambda(context, composeState, 9);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    // composeState2 is read directly on each pass instead of being a remember key,
                    // so a new count updates the badge without rebuilding the click handler.
                    AppBarAction appBarAction = new AppBarAction(com.symelix.qwilihub.R.drawable.ic_chat, valueOf, com.symelix.qwilihub.R.string.contact_support, (Function0) rememberedValue, 4);
                    List actions = UiUtils.listOf(appBarAction);
                    // The section's title lambda is built from the data holder and remembered
                    // under a fixed key. The single-entry action list puts the support action in
                    // the app bar.
                    AppBarComposables.SectionContent(busSearchEvents12, ComposableLambdas.rememberComposableLambda(-399913571, new PaymentActionLambda(dataHolder14, 14), composerImpl2), null,
                            com.symelix.qwilihub.R.string.title_help, actions, composerImpl2, 48, 4);
                } else {
                    // Skipping keeps the previously composed bar and action list.
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
