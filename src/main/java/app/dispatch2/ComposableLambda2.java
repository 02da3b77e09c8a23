/*
 * Routes a composable call to one of thirty screen or section functions chosen by selector,
 * passing up to four captured objects plus the composer given to invoke. Constructors only fill
 * the selector and the four param slots, and invoke casts each slot to the type its branch
 * expects, so a constructor and the case it feeds must agree on which slot holds what. Most
 * branches ignore the Integer argument and pass v(1) as flags. Cases 6 and 18 read that argument
 * to gate their own drawing through V, calling Y when V returns false. Every branch returns
 * Unit.INSTANCE.
 */
package app.dispatch2;

import android.os.Build;

import app.compose.runtime.a4_2;
import app.compose.runtime.v1_2;

import actions.ActionUtils;
import agent.ui.AgentApprovalScreens;
import agent.ui.AgentDetailsViewModel;
import app.airtime2.AirtimeComposablesKt;
import app.airtime2.GlobalQuoteViewModel;
import app.auth.AuthViewModel;
import app.auth.WalletScreens;
import bonus.BonusStructureScreenArgs;
import bonus.BonusStructureViewModel;
import app.booking.BusBookingScreens;
import app.booking.ListItemClickLambda;
import app.booking.PassengerFormViewModel;
import app.booking.PassengerInfoState;
import app.booking.PassengerSelectionViewModel;
import app.booking.PassengerViewModel;
import app.booking.PrinterViewModel;
import app.booking.TextLabelLambda;
import checks.PreconditionChecks;
import com.symelix.qwilihub.data.local.entities.BankDetails;
import com.symelix.qwilihub.ui.sell.mall.ComposeLambdaDispatcher;
import app.di2.SetupViewModel;
import app.drawer.AppDrawerKt;
import dstv.DstvPaymentViewModel;
import errors.ErrorTheme;
import app.events2.SpendRecorder;
import labels.WalletLabels;
import navigation.AppBarKt;
import navigation.DrawerActionLambda;
import navigation.RoutesKt;
import navigation.TopLevelItem;
import payment.PaymentScreenKt;
import payment.PaymentViewModel;
import app.payout.BankDetailsViewModel2;
import app.payout.PayoutScreenKt;
import phone.PhoneEntryViewModel;
import app.phone2.WithdrawViewModel;
import app.auth2.AuthScreensKt;
import app.auth2.PinSetupViewModel;
import belralio.EnterPointsAmountViewModel;
import belralio.PointsPhoneEntryViewModel;
import app.referrals.ReferralComposables;
import app.referrals.ReferralPerformanceArgs;
import app.referrals.ReferralPerformanceViewModel;
import app.referrals.ReferralScreens;
import app.io.ComposeScreenHelpers;
import setup.SetupScreens;
import app.support.MiscUtils;
import app.ticketing.ProviderLogoOptions;
import app.ui.strings.AppUtils;
import wallet.DefaultStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.render.c4_2;
import app.render.l5;
import app.render.w6_2;

import x2.v5_2;

public final class ComposableLambda2 implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 28 each name a case, and every other value, negative ones
     * included, runs BankPayoutRoute.
     */
    public final int selector;
    /**
     * The four slots are untyped and each case casts them to its own types, so a wrong slot order
     * only shows up as a ClassCastException inside invoke.
     */
    public final Object param1;
    public final Object param2;
    public final Object param3;
    public final Object param4;

    /**
     * The first int is discarded; selector and slots are stored in argument order.
     */
    public ComposableLambda2(int unused, int selector, Object param1, Object param2, Object param3,
            Object param4) {
        this.selector = selector;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    /**
     * Fixes selector 28 and stores the two callbacks in param1 and param2, the modifier in param3
     * and the bank details in param4, which is the order case 28 reads them in. The trailing int
     * is dropped.
     */
    public ComposableLambda2(n3.q_2 modifier, BankDetails bankDetails,
            Function0 function0, Function0 function1, int i) {
        this.selector = 28;
        this.param3 = modifier;
        this.param4 = bankDetails;
        this.param1 = function0;
        this.param2 = function1;
    }

    /**
     * Fixes selector 2 and stores the list in param2, the state in param3, the Function1 in param4
     * and the Function0 in param1, matching case 2. The trailing int is dropped.
     */
    public ComposableLambda2(List list, v1_2 state, Function1 function1,
            Function0 function0, int i) {
        this.selector = 2;
        this.param2 = list;
        this.param3 = state;
        this.param4 = function1;
        this.param1 = function0;
    }

    /**
     * Same slot order as the first constructor, but with the selector passed last.
     */
    public ComposableLambda2(Object param1, Object param2, Object param3, Object param4,
            int selector) {
        this.selector = selector;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0: {
                // All four slots are Function0 callbacks passed straight to AccountActions; obj2
                // is not read.
                Function0<Unit> onAction = (Function0) param1;
                Function0<Unit> noSelectedAccount = (Function0) param2;
                Function0<Unit> addAccount = (Function0) param3;
                Function0<Unit> customDropDown = (Function0) param4;

                a3.p_2 composer = (a3.p_2) obj;
                DestinationsKt.AccountActions(onAction, noSelectedAccount, addAccount, customDropDown, composer,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            }
            case 1:
                // The screen branches from here on share one pattern: four slots are cast and
                // passed on with the composer, and obj2 is left unread, so any second argument is
                // accepted.
                PaymentScreenKt.PaymentScreen(
                        (PaymentViewModel) param1,
                        (x2.d1_2) param2,
                        (v5_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 2:
                // Slots go in the order param2, param3, param4, param1, matching the layout the
                // List constructor writes.
                ReferralComposables.ReferralList(
                        (List) param2,
                        (v1_2) param3,
                        (Function1) param4,
                        (Function0) param1,
                        (a3.p_2) obj,
                        a3.c_2.v(49));
                return Unit.INSTANCE;
            case 3:
                ReferralScreens.ReferralPerformance(
                        (ReferralPerformanceArgs) param1,
                        (ReferralPerformanceViewModel) param2,
                        (x2.d1_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 4:
                ComposeScreenHelpers.ObservedScreen(
                        (PhoneEntryViewModel) param1,
                        (x2.d1_2) param2,
                        (v5_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 5:
                AppUtils.LoginScreen(
                        (WithdrawViewModel) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 6: {
                // Top-bar branch: reads the current entry from param4, checks whether its route is
                // a top-level item, and builds a bar only in that case.
                x7.b0_2 controller = (x7.b0_2) param1;
                ix.f0_2 scope = (ix.f0_2) param2;
                x2.d1_2 drawerState = (x2.d1_2) param3;
                a4_2 entryState = (v1_2) param4;
                a3.p_2 composer = (a3.p_2) obj;
                // Unboxing throws a NullPointerException on a null flags argument. With changed =
                // 2, (2 & 3) == 2 makes shouldRender false and forceFlag 0; with changed = 3,
                // shouldRender is true and forceFlag is 1.
                int changed = (Integer) obj2;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                a3.x_2 composerImpl = (a3.x_2) composer;
                if (composerImpl.V(forceFlag, shouldRender)) {
                    // A null entry leaves destination null, so each route is compared with null,
                    // which a conforming equals never matches, and no bar is built.
                    x7.i_2 entry = (x7.i_2) entryState.getValue();
                    x7.v_2 destination;
                    if (entry != null) {
                        destination = entry.b;
                    } else {
                        destination = null;
                    }
                    // The bar is only shown when the current route is one of the top-level items.
                    Iterable items = (Iterable) AppBarKt.topLevelItems;
                    boolean isTopLevel = false;
                    // Empty collections skip the loop. Any other Iterable is walked until the
                    // first item whose route equals the destination's route.
                    if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                        for (Object item : items) {
                            if (((TopLevelItem) item).route.equals(
                                    destination != null ? RoutesKt.routeOf(destination) : null)) {
                                isTopLevel = true;
                                break;
                            }
                        }
                    }
                    if (isTopLevel) {
                        // Each e0 here is closed by a q(false) on every path. The inner ones close
                        // at the end of each SDK branch, and this outer one closes after the if,
                        // as does the one opened on the non-top-level path. Keep them paired when
                        // adding branches.
                        composerImpl.e0(203752810);
                        // API 28 and above draws through p2.c0_2.b with a ComposeLambdaDispatcher
                        // of selector 3 holding destination, controller, scope and drawerState.
                        // Older versions call AppTopBar directly.
                        if (Build.VERSION.SDK_INT >= 28) {
                            composerImpl.e0(203817197);
                            p2.c0_2.b(null, 0L, 0L, c2.j.a, 0.0F, null,
                                    i3.c_2.e(-1798027270,
                                            new ComposeLambdaDispatcher(destination, controller, scope, drawerState, 3),
                                            composerImpl),
                                    composerImpl, 1572864);
                            composerImpl.q(false);
                        } else {
                            composerImpl.e0(204114549);
                            // The single | makes both h and f run every time, rather than stopping
                            // once one returns true.
                            boolean inputsChanged = composerImpl.h(scope) | composerImpl.f(drawerState);
                            Object onOpen = composerImpl.Q();
                            // A new DrawerActionLambda is built and handed to p0 only when an
                            // input changed or Q returned the a3.o_2.a marker. Otherwise the
                            // object from Q is reused as the open action.
                            if (inputsChanged || onOpen == a3.o_2.a) {
                                onOpen = new DrawerActionLambda(scope, drawerState, 0);
                                composerImpl.p0(onOpen);
                            }
                            AppBarKt.AppTopBar(destination, controller, (Function0) onOpen, composerImpl, 0);
                            composerImpl.q(false);
                        }
                    } else {
                        composerImpl.e0(194630998);
                    }
                    composerImpl.q(false);
                } else {
                    composerImpl.Y();
                }
                return Unit.INSTANCE;
            }
            case 7:
                PreconditionChecks
                        .showPhoneEntry(
                                (PointsPhoneEntryViewModel) param1,
                                (x2.d1_2) param2,
                                (v5_2) param3,
                                (xp.b_2) param4,
                                (a3.p_2) obj,
                                a3.c_2.v(1));
                return Unit.INSTANCE;
            case 8:
                com.bumptech.glide.d_2.d(
                        (EnterPointsAmountViewModel) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 9:
                MiscUtils.ErrorContent(
                        (ErrorTheme) param1,
                        (n3.q_2) param2,
                        (ProviderLogoOptions) param3,
                        (Throwable) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 10:
                MiscUtils.ErrorContentWithIcon(
                        (ErrorTheme) param1,
                        (n3.q_2) param2,
                        (ProviderLogoOptions) param3,
                        (i3.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(3073));
                return Unit.INSTANCE;
            case 11:
                DefaultStyle.render(
                        (String) param1,
                        (SpendRecorder) param2,
                        (xp.b_2) param3,
                        (yp.f_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 12:
                WalletScreens.WalletContent(
                        (n3.q_2) param1,
                        (WalletLabels) param2,
                        (Function1) param3,
                        (WalletLabels) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(4161));
                return Unit.INSTANCE;
            case 13:
                WalletScreens.LoginGate(
                        (AuthViewModel) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 14:
                AppDrawerKt.DrawerContent(
                        (x2.d1_2) param1,
                        (ArrayList) param2,
                        (String) param3,
                        (Function1) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 15:
                BusBookingScreens.TripSearchScreen(
                        (PassengerSelectionViewModel) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.f_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 16:
                BusBookingScreens.PassengerInfoScreen(
                        (PassengerFormViewModel) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 17:
                BusBookingScreens.PassengerDetailsScreen(
                        (PassengerViewModel) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.f_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 18: {
                // Draws one selectable row per element of labels. The element values are skipped
                // here and are read by index inside TextLabelLambda instead.
                ArrayList labels = (ArrayList) param1;
                PassengerInfoState state = (PassengerInfoState) param2;
                Function1 onSelect = (Function1) param3;
                List items = (List) param4;
                a3.p_2 composer = (a3.p_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                a3.x_2 composerImpl = (a3.x_2) composer;
                if (composerImpl.V(forceFlag, shouldRender)) {
                    Iterator iterator = labels.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        iterator.next();
                        int nextIndex = index + 1;
                        // Index can only become negative after counting past Integer.MAX_VALUE; in
                        // that case P is called and throw null raises a NullPointerException.
                        if (index < 0) {
                            xu.b_2.P();
                            throw null;
                        }
                        // Example: with selectedIndex 1 and three labels, only the row at index 1
                        // is drawn as selected.
                        boolean selected = state.selectedIndex == index;
                        // Each row's click action is rebuilt only when onSelect, items or that
                        // row's index reports a change, or when Q returns the a3.o_2.a marker. The
                        // single | keeps all three checks running.
                        boolean inputsChanged = composerImpl.f(onSelect) | composerImpl.h(items) | composerImpl.d(index);
                        Object onClick = composerImpl.Q();
                        if (inputsChanged || onClick == a3.o_2.a) {
                            onClick = new ListItemClickLambda(onSelect, items, index, 1);
                            composerImpl.p0(onClick);
                        }
                        // Row content is a TextLabelLambda given the same labels, index and
                        // selected flag, so the text and the selection state of a row come from
                        // the same iteration.
                        l5.a(selected, (Function0) onClick, null, false,
                                i3.c_2.e(-1771214884, new TextLabelLambda(labels, index, selected, 1), composerImpl),
                                0L, 0L, composerImpl, 24576, 492);
                        index = nextIndex;
                    }
                } else {
                    composerImpl.Y();
                }
                return Unit.INSTANCE;
            }

            case 19:
                BusBookingScreens.BookingScreen(
                        (PrinterViewModel) param1,
                        (x2.d1_2) param2,
                        (v5_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 20:
                te.e_2.a((p2.s0_2) param1, (w6_2) param2, (c4_2) param3, (i3.b_2) param4, (a3.p_2) obj, a3.c_2.v(3073));
                return Unit.INSTANCE;
            case 21:
                com.bumptech.glide.d_2.b(
                        (DstvPaymentViewModel) param1,
                        (x2.d1_2) param2,
                        (v5_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 22:
                AgentApprovalScreens.AgentEventsHost(
                        (AgentDetailsViewModel) param1,
                        (x2.d1_2) param2,
                        (v5_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 23:
                AirtimeComposablesKt.AirtimeDataScreen(
                        (GlobalQuoteViewModel) param1,
                        (x2.d1_2) param2,
                        (v5_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 24:
                SetupScreens.SetupContent(
                        (SetupViewModel) param1,
                        (v5_2) param2,
                        (xp.b_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            case 25:
                AuthScreensKt.CreatePinRoute(
                        (PinSetupViewModel) param1,
                        (xp.b_2) param2,
                        (yp.f_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 26:
                ActionUtils.SelectionList(
                        (n3.q_2) param1,
                        (List) param2,
                        (Function1) param3,
                        (List) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 27:
                ActionUtils.BonusStructureScreen(
                        (BonusStructureScreenArgs) param1,
                        (BonusStructureViewModel) param2,
                        (x2.d1_2) param3,
                        (xp.b_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
            case 28:
                // Param3 and param4 come first here because the BankDetails constructor stores the
                // modifier and bank details there and the two callbacks in param1 and param2.
                PayoutScreenKt.BankDetailsConfirmation(
                        (n3.q_2) param3,
                        (BankDetails) param4,
                        (Function0) param1,
                        (Function0) param2,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;

            default:
                // Reached for selector 29 and for any other value outside 0 to 28.
                PayoutScreenKt.BankPayoutRoute(
                        (BankDetailsViewModel2) param1,
                        (x2.d1_2) param2,
                        (xp.b_2) param3,
                        (yp.g_2) param4,
                        (a3.p_2) obj,
                        a3.c_2.v(1));
                return Unit.INSTANCE;
        }
    }
}
