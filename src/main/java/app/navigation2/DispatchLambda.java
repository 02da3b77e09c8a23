/*
 * Sends one callback object to one of twenty-nine numbered UI or clipboard actions, or a default
 * one, chosen by an index fixed at construction. DispatchLambda captures two values and that
 * index. invoke casts the captured values to the types the chosen case expects. In most cases it
 * treats its own first argument as the Composer and passes both captured values to a render or
 * composable call. Cases 23, 24 and 27 also read invoke's second argument as changed flags and
 * decide whether to run or skip the current group, while case 28 reads invoke's arguments as a
 * clipboard sink and an Android Context.
 */
package app.navigation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.lifecycle.s_2;

import app.actions.DataHolder;
import app.auth.WalletScreens;
import app.biometric2.ComposeScreens;
import app.charts.ChartSegment;
import app.clipboard.ClipboardHelper;
import app.clipboard.ClipboardSink;
import app.compat.CompatDefaults;
import app.compat.TextActionHandler;
import app.compat.TextActionSource;
import app.compat.TextFieldState;
import app.compose.helpers.ComposeHelper;
import app.compose.modifier.Modifier2;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.ComposeLambdaRef;
import app.compose.runtime.ComposeState;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ValueHolder;
import app.compose2.ContextMenuColors;
import app.compose2.ContextMenuItemList;
import app.coroutine.CoroutineScope;
import app.db.query.TextLayoutInput;
import app.db.query.TextRange;
import app.db.query.TextSelectionColors;
import app.db.query.TextStyle;
import app.dispatch2.LambdaDispatcher;
import app.holder.DelegatingHolder;
import app.referrals.ReferralComposables;
import app.text.BusSearchEvents;
import app.text.LocalTextStyle;
import app.text.TextComponent;
import app.text.Typography;
import app.transactions.TransactionList;
import app.ui.ComposeUtilsKt;
import app.ui.content.ContentIcons;
import app.ui.content.ContentScreen;
import app.ui.scaffold.AppBarComposables;
import app.ui.state.ContentActions;
import app.ui.state.ContentState;
import app.ui.strings.AppUtils;
import app.units.DensityScale;
import id.ScreenKey;

import com.symelix.qwilihub.data.local.entities.ReferralData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so one class can serve as many different two-argument callbacks; each
 * instance is tied to a single case for its life because all three fields are final.
 */
public final class DispatchLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 28 select a numbered case, and any other value, negative
     * ones included, falls to the context-menu default.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match what the selected case casts it to, or invoke throws
     * ClassCastException when called rather than when constructed.
     */
    public final Object firstArg;
    /**
     * Cast per case in the same way as firstArg, so the pair must be built to suit the chosen
     * index.
     */
    public final Object secondArg;

    public DispatchLambda(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The argument order differs from the primary constructor: the value pair comes first, the
     * third int is ignored, and the last int becomes caseIndex.
     */
    public DispatchLambda(Object firstArg, Object secondArg, int unused, int caseIndex) {
        this(caseIndex, firstArg, secondArg);
    }

    /**
     * Every branch returns Unit.INSTANCE. The parameters share names with the fields, so
     * this.firstArg is the captured value while the bare firstArg is the Composer, or the
     * ClipboardSink in case 28; swapping them changes which object gets cast.
     */
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (caseIndex) {
            // Cases 0 through 17 share one shape: the captured route or destination object renders
            // itself with the captured DelegatingHolder, the current Composer and
            // updateChangedFlags(1). Only the cast type differs, and invoke's second argument is
            // not read.
            case 0: {
                RegistrationRoute registrationRoute = (RegistrationRoute) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                registrationRoute.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                ResetPinQuizRoute resetPinQuizRoute = (ResetPinQuizRoute) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                resetPinQuizRoute.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                ReturnTripsDestination returnTripsDestination = (ReturnTripsDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                returnTripsDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                AppScreen appScreen = (AppScreen) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                appScreen.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                SelfieAuthenticationDestination selfieAuthenticationDestination = (SelfieAuthenticationDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                selfieAuthenticationDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                SelfieEnrolmentDestination selfieEnrolmentDestination = (SelfieEnrolmentDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                selfieEnrolmentDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                ServiceDetailsDestination serviceDetailsDestination = (ServiceDetailsDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                serviceDetailsDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 7: {
                ServiceOrderDestination serviceOrderDestination = (ServiceOrderDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                serviceOrderDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                ServicePaymentDestination servicePaymentDestination = (ServicePaymentDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                servicePaymentDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 9: {
                ServiceRoute serviceRoute = (ServiceRoute) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                serviceRoute.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                ShopDestination shopDestination = (ShopDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                shopDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 11: {
                SpendConfirmationDestination spendConfirmationDestination = (SpendConfirmationDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                spendConfirmationDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 12: {
                SuccessModalRoute successModalRoute = (SuccessModalRoute) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                successModalRoute.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 13: {
                TransactionDetailsRoute transactionDetailsRoute = (TransactionDetailsRoute) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                transactionDetailsRoute.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Same body as case 3; both indexes render an AppScreen with its DelegatingHolder.
            case 14: {
                AppScreen appScreen = (AppScreen) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                appScreen.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 15: {
                UtilityRoute utilityRoute = (UtilityRoute) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                utilityRoute.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 16: {
                VerifyPhoneDestination verifyPhoneDestination = (VerifyPhoneDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                verifyPhoneDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 17: {
                VouchersDestination vouchersDestination = (VouchersDestination) this.firstArg;
                DelegatingHolder listener = (DelegatingHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                vouchersDestination.render(listener, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Here the captured pair is a referral item and its click callback, handed to the
            // static ReferralItem composable instead of a render method on the first value.
            case 18: {
                ReferralData referralData = (ReferralData) this.firstArg;
                Function1 onItemClicked = (Function1) this.secondArg;

                Composer composer = (Composer) firstArg;
                ReferralComposables.ReferralItem(referralData, onItemClicked, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Passes the captured state and its actions to ContentScreen.show, so both must come
            // from the same screen for the display and callbacks to match.
            case 19: {
                ContentState contentState = (ContentState) this.firstArg;
                ContentActions contentActions = (ContentActions) this.secondArg;

                Composer composer = (Composer) firstArg;
                ContentScreen.show(contentState, contentActions, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Passes 49 to updateChangedFlags where most cases pass 1; the captured drawable is
            // handed to drawIcon on the captured icon helper.
            case 20: {
                ContentIcons contentIcons = (ContentIcons) this.firstArg;
                Drawable icon = (Drawable) this.secondArg;

                Composer composer = (Composer) firstArg;
                contentIcons.drawIcon(icon, composer, ComposeHelpers.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            // Forwards the captured key and the second captured value unchanged to
            // ComposeHelper.bindScreen.
            case 21: {
                ScreenKey key = (ScreenKey) this.firstArg;
                s_2 lifecycleOwner = (s_2) this.secondArg;

                Composer composer = (Composer) firstArg;
                ComposeHelper.bindScreen(key, lifecycleOwner, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // The title string and its callback go straight to ShowInputScreen; as in the cases
            // above, invoke's second argument is not read.
            case 22: {
                String title = (String) this.firstArg;
                Function1 callback = (Function1) this.secondArg;
                Composer composer = (Composer) firstArg;

                ComposeScreens.ShowInputScreen(title, callback, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Shows one line of text taken from a literal string or a string resource. A non-null
            // literal wins, otherwise textRes is resolved, and if both are null nothing is drawn.
            // This body runs its own skip check instead of passing fixed flags on.
            case 23: {
                final String text = (String) this.firstArg;
                final Integer textRes = (Integer) this.secondArg;

                final Composer composer = (Composer) firstArg;
                // The flags come from invoke's second argument. With 2, 2 & 3 is 2, so
                // shouldCompose is false and forceFlag is 0; with 3, shouldCompose is true and
                // forceFlag is 1. shouldExecute decides from these two values whether the body
                // runs.
                final int changedFlags = ((Integer) secondArg).intValue();

                final boolean shouldCompose = (changedFlags & 3) != 2;
                final int forceFlag = changedFlags & 1;
                final boolean executing = ((ComposerImpl) composer).shouldExecute(forceFlag, shouldCompose);

                String resolvedText;
                // When not executing, skipCurrentGroup replaces the whole body, so every
                // startGroup inside must have exactly one matching endGroup on each path.
                if (executing) {
                    if (text != null) {
                        ((ComposerImpl) composer).startGroup(829426244);
                        resolvedText = text;
                    } else {
                        ((ComposerImpl) composer).startGroup(-57570029);
                        // Both branches of this check open a group that the endGroup after them
                        // closes, so the path where text is null opens two groups and closes two.
                        if (textRes == null) {
                            ((ComposerImpl) composer).startGroup(-57570030);
                            resolvedText = null;
                        } else {
                            ((ComposerImpl) composer).startGroup(-57570029);
                            final int resId = textRes.intValue();
                            // The resource id is turned into a string through the composer, so the
                            // lookup happens during composition.
                            resolvedText = AppUtils.getStringResource((ComposerImpl) composer, resId);
                        }

                        ((ComposerImpl) composer).endGroup(false);
                    }

                    ((ComposerImpl) composer).endGroup(false);
                    // Either outcome opens exactly one group before the shared endGroup below, so
                    // a missing string still leaves the group count balanced.
                    if (resolvedText == null) {
                        ((ComposerImpl) composer).startGroup(-57505674);
                    } else {
                        ((ComposerImpl) composer).startGroup(-57505673);
                        // The style is read from the LocalTextStyle composition local at this
                        // point, so it follows whatever typography the surrounding tree provides.
                        final TextStyle bodyStyle = ((Typography) ((ComposerImpl) composer).consume(LocalTextStyle.compositionLocal)).bodyStyle;
                        // Draws the resolved string with ChartSegment.color and the body style;
                        // the other positional arguments are left null, zero or false.
                        TextComponent.Text(resolvedText, null, ChartSegment.color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, (ComposerImpl) composer, 384, 0, 131066);
                    }

                    ((ComposerImpl) composer).endGroup(false);
                } else {
                    ((ComposerImpl) composer).skipCurrentGroup();
                }

                return Unit.INSTANCE;
            }
            // Chooses between two content sources. ProvideUpdates runs only when events is set and
            // content is null. Otherwise content is invoked if present, so when both are set
            // content runs and events is ignored, and when neither is set only an empty group is
            // recorded.
            case 24: {
                BusSearchEvents events = (BusSearchEvents) this.firstArg;
                Function2 content = (Function2) this.secondArg;

                Composer composer = (Composer) firstArg;
                int changedFlags = ((Integer) secondArg).intValue();

                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                boolean executing = ((ComposerImpl) composer).shouldExecute(forceFlag, shouldCompose);

                if (executing) {
                    // Example: events non-null with content null gives true; events non-null with
                    // content non-null gives false, and the else path below takes over.
                    boolean showUpdates = (events != null) && (content == null);
                    if (showUpdates) {
                        ((ComposerImpl) composer).startGroup(414784931);
                        AppBarComposables.ProvideUpdates(events, (ComposerImpl) composer, 0);
                    } else {
                        ((ComposerImpl) composer).startGroup(414902824);
                        // With neither value present, an empty inner group is still opened and
                        // closed so the outer endGroup matches.
                        if (content == null) {
                            ((ComposerImpl) composer).startGroup(414902823);
                            ((ComposerImpl) composer).endGroup(false);
                        } else {
                            ((ComposerImpl) composer).startGroup(13383962);
                            // The supplied content receives the composer and 0 as its own changed
                            // flags.
                            content.invoke((ComposerImpl) composer, 0);
                            ((ComposerImpl) composer).endGroup(false);
                        }
                    }

                    ((ComposerImpl) composer).endGroup(false);
                } else {
                    ((ComposerImpl) composer).skipCurrentGroup();
                }

                return Unit.INSTANCE;
            }
            // Passes 9 to updateChangedFlags for this call, unlike the 1 used by the route cases.
            case 25: {
                TransactionList transactionList = (TransactionList) this.firstArg;
                Function1 onNavigate = (Function1) this.secondArg;

                Composer composer = (Composer) firstArg;
                WalletScreens.MoneyTransactions(transactionList, onNavigate, composer, ComposeHelpers.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            // The modifier and the action go unchanged to the LoginPrompt composable.
            case 26: {
                Modifier2 modifier = (Modifier2) this.firstArg;
                Function0 onAction = (Function0) this.secondArg;

                Composer composer = (Composer) firstArg;
                WalletScreens.LoginPrompt(modifier, onAction, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Builds the click action for an ActionButton from the captured state and DataHolder,
            // and keeps that action across recompositions.
            case 27: {
                ComposeState state = (ComposeState) this.firstArg;
                DataHolder onAction = (DataHolder) this.secondArg;

                Composer composer = (Composer) firstArg;
                int changedFlags = ((Integer) secondArg).intValue();

                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                boolean result = ((ComposerImpl) composer).shouldExecute(forceFlag, shouldCompose);

                if (result) {
                    // The single | is used instead of ||, so both changed calls run on every pass
                    // whatever the first one returns.
                    boolean changed = ((ComposerImpl) composer).changed(state) | ((ComposerImpl) composer).changed(onAction);
                    Object rememberedValue = ((ComposerImpl) composer).rememberedValue();
                    // The action object is rebuilt only when either input changed or the slot
                    // still holds ComposerCompanion.Empty, as on first composition. Otherwise the
                    // stored instance is reused, so ActionButton gets the same object on every
                    // recomposition where the inputs are equal.
                    if (changed || (rememberedValue == ComposerCompanion.Empty)) {
                        rememberedValue = new ComposeLambdaRef(24, onAction, state);
                        ((ComposerImpl) composer).updateRememberedValue(rememberedValue);
                    }

                    ComposeUtilsKt.ActionButton((Function0) rememberedValue, (ComposerImpl) composer, 0);
                } else {
                    ((ComposerImpl) composer).skipCurrentGroup();
                }

                return Unit.INSTANCE;
            }
            // Runs outside composition: invoke's arguments are a ClipboardSink and a Context,
            // while the captured pair is a text-field state and a coroutine scope.
            case 28: {
                TextFieldState textFieldState = (TextFieldState) this.firstArg;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondArg;

                ClipboardSink clipboardSink = (ClipboardSink) firstArg;
                Context context = (Context) secondArg;

                // focusedState must hold a non-null Boolean, because the value is unboxed here.
                boolean isFocused = (Boolean) textFieldState.focusedState.getValue();

                TextLayoutInput layoutInput = textFieldState.getLayoutInput();
                // With no layout input there is no text, so the else branch below runs the
                // dispatcher and skips the copy.
                String text = layoutInput != null ? layoutInput.text : null;

                TextSelectionColors rangeColors = textFieldState.selectionColors;
                TextSelectionColors packedRange = null;

                // The selection is packed into one long, start in the high 32 bits and end in the
                // low 32. For 0x0000000500000009 the start is 5 and the end is 9. Each passes
                // through density.toPx, and TextRange.pack joins the two results again.
                if (rangeColors != null) {
                    long packedRangeColors = rangeColors.packedValue;

                    DensityScale density = textFieldState.density;

                    int start = density.toPx((int) (packedRangeColors >> 32));
                    int end = density.toPx((int) (packedRangeColors & 0xffffffffL));

                    long ranged = TextRange.pack(start, end);

                    packedRange = new TextSelectionColors(ranged);
                }

                TextActionSource actionSource = textFieldState.actionSource;

                // Built before the branch so both paths can use it: the handler receives it to
                // call later, while the else branch invokes it at once with the sink.
                LambdaDispatcher dispatcher = new LambdaDispatcher(textFieldState, coroutineScope, context, 20);

                ValueHolder defaults = CompatDefaults.Default;

                // The handler path needs API 28 or newer, non-null text and range, and an action
                // source that is a TextActionHandler; if any one is missing, the else branch runs.
                // Both paths then copy when text and range exist.
                if (Build.VERSION.SDK_INT >= 28 && text != null && packedRange != null && actionSource != null && actionSource instanceof TextActionHandler) {
                    ((TextActionHandler) actionSource).handle(clipboardSink, text, packedRange.packedValue, dispatcher);
                    ClipboardHelper.copy(clipboardSink, context, isFocused, text, packedRange.packedValue);
                } else {
                    dispatcher.invoke(clipboardSink);

                    if ((text != null) && (packedRange != null)) {
                        ClipboardHelper.copy(clipboardSink, context, isFocused, text, packedRange.packedValue);
                    }
                }

                return Unit.INSTANCE;
            }
            // Reached for every caseIndex outside 0 to 28; renders the context-menu items with the
            // captured colours.
            default: {
                ContextMenuItemList items = (ContextMenuItemList) this.firstArg;
                ContextMenuColors colors = (ContextMenuColors) this.secondArg;

                Composer composer = (Composer) firstArg;
                items.renderItems(colors, composer, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
