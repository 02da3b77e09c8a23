/*
 * Supplies the composable body for many screens from one Function2 class. The composer and an
 * Integer of change flags come into invoke, and the routeIndex fixed at construction picks the
 * branch. Branch 3 hands navController and screenActions straight to
 * NavHostFactory.NavHostContent. Every other branch checks the low flag bits through the composer,
 * then either builds a content lambda around a TitledScreenBody or ScreenBodyContent instance and
 * passes it with a title resource to AppBarComposables.TopBarScaffold, or calls skipToGroupEnd.
 * All three fields are final and set once in a constructor, so a given instance takes the same
 * branch on every call.
 */
package app.screens;

import app.actions.DataHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import booking.BusSearchEvents;
import com.symelix.qwilihub.R;
import content.ScreenBodyContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.NavHostFactory;
import app.ui.scaffold.AppBarComposables;

/**
 * Instances fit wherever a Function2 is called with a composer first and an Integer of flags
 * second. For every branch but 3, obj must be a ComposerImpl and obj2 a non-null Integer, or the
 * cast or the intValue call in invoke throws. Branch 3 needs only a Composer and never reads obj2.
 */
public final class TitledScreenContent implements Function2 {
    // Selects which screen this lambda renders.
    public final /* synthetic */ int routeIndex;

    /**
     * Keeps the caller's routeIndex as given, so this is the constructor that can reach every
     * case. The byte parameter is never read. Without it the two constructors would both take
     * (BusSearchEvents, DataHolder, int), which Java rejects as a duplicate signature.
     */
    public /* synthetic */ TitledScreenContent(BusSearchEvents navController, DataHolder screenActions, int routeIndex, byte marker) {
        this.routeIndex = routeIndex;
        this.navController = navController;
        this.screenActions = screenActions;
    }

    // Always renders the navigation host; the index argument is ignored.
    public /* synthetic */ TitledScreenContent(BusSearchEvents navController, DataHolder screenActions, int routeIndex) {
        // This is the only assignment in this constructor, so a passed routeIndex such as 0 or 17
        // still yields case 3. Reaching a titled screen requires the four-argument constructor.
        this.routeIndex = 3;
        this.navController = navController;
        this.screenActions = screenActions;
    }

    /**
     * Passed as the first argument to TopBarScaffold in every titled branch and to NavHostContent
     * in branch 3. invoke reads it nowhere else.
     */
    public final BusSearchEvents navController;

    /**
     * Handed to each body object built in invoke and to NavHostContent. The top bar call itself
     * does not receive it, so anything the body needs from it must go through the body
     * constructor.
     */
    public final DataHolder screenActions;

    /**
     * Dispatches on routeIndex and returns Unit.INSTANCE whatever branch ran. obj is the composer
     * and obj2 the change flags. Only branch 3 leaves obj2 unread and passes updateChangedFlags(1)
     * to its callee instead of the incoming flags.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case is its own block, so the same local names can be declared again in every case.
        // Every block ends in break on both paths, so no branch falls through into the next.
        switch (routeIndex) {
            // Case 0 shows the pattern that every titled case repeats. Only the integer key, the
            // body object and the title resource change from case to case.
            case 0: {
                // Starts false, so only a true result from V moves the code onto the rendering
                // path.
                boolean supportsBackAction = false;
                // The concrete ComposerImpl is required because V is called on it. A composer of
                // another Composer type throws ClassCastException here.
                ComposerImpl helperComposable = (ComposerImpl) obj;
                // A null obj2 makes the intValue calls on the next line throw NullPointerException
                // before anything is drawn.
                Integer argumentsIntId = (Integer) obj2;
                // V receives the lowest flag bit and whether the two lowest bits differ from 2.
                // Flags 2 gives (0, false), flags 3 gives (1, true), flags 0 gives (0, true), and
                // flags 6 gives (0, false) again, because only the low two bits count.
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                // When V returned true the top bar and body are emitted. Otherwise nothing is
                // built and the composer skips to the end of the current group.
                if (supportsBackAction) {
                    // The body wraps screenActions with variant 0. The fixed integer key, the body
                    // and the composer go to ComposableLambdaKt.e, and its result becomes the
                    // scaffold's content argument. Each case uses a different key.
                    ComposableLambda content = ComposableLambdaKt.e(-1352150314, new TitledScreenBody(screenActions, 0), helperComposable);
                    // The title travels as a boxed resource id, not as a resolved string, so
                    // TopBarScaffold receives an Integer.
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_service);
                    // navController goes to the top bar and the third and fifth arguments are
                    // null. The trailing 48 and 20 are the same in every titled case, so changing
                    // the call shape means editing every case alike.
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    // Taken when V returned false. The composer jumps past this group, so neither
                    // the body object nor the content lambda is created on this call.
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 1 uses TitledScreenBody variant 2. As here, body variant numbers do not follow
            // routeIndex, so the mapping must be read case by case.
            case 1: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-775120251, new TitledScreenBody(screenActions, 2), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_happy_pay);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 2 pairs body variant 5 with the title_about heading.
            case 2: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-113993659, new TitledScreenBody(screenActions, 5), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_about);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 3 has no flag check and no skip path, so NavHostContent runs on every
            // invocation. It receives the composer as the general Composer type, and obj2 is
            // ignored, so a null second argument is harmless only in this branch.
            case 3: {
                // The fourth argument comes from updateChangedFlags(1), a constant input, not from
                // the flags this lambda was given.
                NavHostFactory.NavHostContent(navController, screenActions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            // Case 4 pairs body variant 6 with title_select_shop.
            case 4: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-581083380, new TitledScreenBody(screenActions, 6), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_select_shop);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 5 pairs body variant 7 with title_profile.
            case 5: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1393499596, new TitledScreenBody(screenActions, 7), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_profile);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Cases 6 and 7 both show title_promo_code, with body variants 8 and 10. The heading
            // alone therefore does not tell which of the two screens is on display.
            case 6: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-718978441, new TitledScreenBody(screenActions, 8), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_promo_code);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // The second promo-code case. Only its key and body variant 10 set it apart from case
            // 6.
            case 7: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-92059310, new TitledScreenBody(screenActions, 10), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_promo_code);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 8 pairs body variant 11 with title_vouchers.
            case 8: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-688499310, new TitledScreenBody(screenActions, 11), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_vouchers);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 9 takes its heading from refer_a_friend, the only title resource in this switch
            // without the title_ prefix.
            case 9: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(825624115, new TitledScreenBody(screenActions, 12), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.refer_a_friend);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Cases 10 and 12 both use title_choose_recipient, with body variants 15 and 17. Case
            // 11, between them, uses variant 16 under title_enter_amount.
            case 10: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1959684388, new TitledScreenBody(screenActions, 15), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_choose_recipient);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 11 pairs body variant 16 with title_enter_amount.
            case 11: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-707184748, new TitledScreenBody(screenActions, 16), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_enter_amount);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 12 shares its heading with case 10 and differs from it only in key and body
            // variant 17.
            case 12: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(638011386, new TitledScreenBody(screenActions, 17), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_choose_recipient);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 13 pairs body variant 18 with title_enter_points.
            case 13: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1518200970, new TitledScreenBody(screenActions, 18), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_enter_points);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 14 pairs body variant 20 with title_transaction_detail.
            case 14: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-2020575131, new TitledScreenBody(screenActions, 20), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_transaction_detail);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 15 pairs body variant 21 with title_transaction_history, right after the
            // single-transaction heading of case 14.
            case 15: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(1978642148, new TitledScreenBody(screenActions, 21), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_transaction_history);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 16 pairs body variant 22 with title_airtime.
            case 16: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-140849538, new TitledScreenBody(screenActions, 22), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_airtime);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 17 uses title_enter_account_number with a TitledScreenBody. Case 28 shows the
            // same heading over a ScreenBodyContent body.
            case 17: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1395461629, new TitledScreenBody(screenActions, 23), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_enter_account_number);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 18 pairs body variant 24 with title_make_bill_payment.
            case 18: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1017076187, new TitledScreenBody(screenActions, 24), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_make_bill_payment);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Cases 19 and 23 share title_passenger, with body variants 25 and 29. Case 22 uses
            // title_passenger_details instead.
            case 19: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(1802151552, new TitledScreenBody(screenActions, 25), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_passenger);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 20 pairs body variant 26 with title_checkout_summary.
            case 20: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1166977524, new TitledScreenBody(screenActions, 26), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_checkout_summary);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 21 pairs body variant 27 with title_outbound_trip. Case 24 carries the matching
            // title_return_trip heading.
            case 21: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(1396424572, new TitledScreenBody(screenActions, 27), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_outbound_trip);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 22 pairs body variant 28 with title_passenger_details.
            case 22: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(922761090, new TitledScreenBody(screenActions, 28), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_passenger_details);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 23 is the last case built on TitledScreenBody, with variant 29 under
            // title_passenger.
            case 23: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-804092925, new TitledScreenBody(screenActions, 29), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_passenger);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // From case 24 on, bodies are ScreenBodyContent objects built from screenActions, a
            // variant number and a byte 0. Case 24 uses variant 0 under title_return_trip.
            case 24: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    // Every ScreenBodyContent construction in this switch passes the byte 0, so
                    // only the variant number distinguishes them.
                    ComposableLambda content = ComposableLambdaKt.e(1537021850, new ScreenBodyContent(screenActions, 0, (byte) 0), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_return_trip);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 25 pairs ScreenBodyContent variant 1 with title_bus_tickets.
            case 25: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-511121804, new ScreenBodyContent(screenActions, 1, (byte) 0), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_bus_tickets);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 26 pairs ScreenBodyContent variant 2 with title_data.
            case 26: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1672502404, new ScreenBodyContent(screenActions, 2, (byte) 0), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_data);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 27 pairs ScreenBodyContent variant 3 with title_delivery_details.
            case 27: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-2001008375, new ScreenBodyContent(screenActions, 3, (byte) 0), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_delivery_details);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Case 28 pairs ScreenBodyContent variant 5 with title_enter_account_number, the
            // heading that case 17 also shows.
            case 28: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(-1619075130, new ScreenBodyContent(screenActions, 5, (byte) 0), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_enter_account_number);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
            // Every routeIndex not matched above lands here, for example 29 or -1, and shows
            // ScreenBodyContent variant 6. An out-of-range index passed to the four-argument
            // constructor therefore still renders a titled screen instead of throwing. A new case
            // number must be added above this branch, or it is caught here.
            default: {
                boolean supportsBackAction = false;
                ComposerImpl helperComposable = (ComposerImpl) obj;
                Integer argumentsIntId = (Integer) obj2;
                if (helperComposable.V(argumentsIntId.intValue() & 1, (argumentsIntId.intValue() & 3) != 2)) {
                    supportsBackAction = true;
                }
                if (supportsBackAction) {
                    ComposableLambda content = ComposableLambdaKt.e(1915834566, new ScreenBodyContent(screenActions, 6, (byte) 0), helperComposable);
                    Integer argumentsIntId2 = Integer.valueOf(R.string.title_make_dstv_payment);
                    AppBarComposables.TopBarScaffold(navController, content, null, argumentsIntId2, null, helperComposable, 48, 20);
                    break;
                } else {
                    helperComposable.skipToGroupEnd();
                    break;
                }
            }
        }
        // Kotlin's Unit.INSTANCE is the value a Function2 returns when it yields nothing, and
        // every branch, skipped or rendered, reaches this line.
        return Unit.INSTANCE;
    }
}
