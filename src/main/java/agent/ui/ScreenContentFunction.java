/*
 * Acts as a two-argument function that picks one of twenty-two screen bodies by a kind fixed at
 * construction and hands it to AppBarComposables.SectionContent. Each branch casts its arguments
 * and tests the low bits of the integer through the composer's V method. On success it passes the
 * navController field, a content object built around the shared callbacks holder, and a title
 * string resource. Otherwise it calls Y and skips SectionContent. Kinds 0 to 13 wrap
 * ServiceRouteContent, while kinds 14 to 20 and every unlisted value wrap PaymentActionLambda.
 */
package agent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.booking.ServiceRouteContent;

import events.BusSearchEvents;

import app.ui.scaffold.AppBarComposables;

import payment3.PaymentActionLambda;

import app.actions.DataHolder;

/**
 * Scaffolded screen content, one destination per kind.
 */
public final class ScreenContentFunction implements Function2 {
    /**
     * Values 0 to 20 have their own case, and any other int, negative ones included, falls to the
     * default branch titled title_in_store_deposit.
     */
    public final int kind;
    /**
     * Handed unchanged to the content object of every branch, so all screens built from one
     * instance share the same holder.
     */
    public final DataHolder callbacks;
    /**
     * Passed as the first argument of SectionContent in every branch; its type is BusSearchEvents.
     */
    public final BusSearchEvents navController;

    /**
     * No value is checked here, so an out-of-range kind only shows up at invoke time as the
     * default screen.
     */
    public ScreenContentFunction(BusSearchEvents navController, DataHolder callbacks, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because kind is final, one instance always leads to the same destination. A first
        // argument that is not an a3.x_2 or a second that is not an Integer throws
        // ClassCastException, and a null second argument throws NullPointerException.
        switch (this.kind) {
            // Kind 0 pairs ServiceRouteContent code 7 with title_agent_details. The guard,
            // argument layout and else path below repeat in every later case.
            case 0:
                final a3.x_2 composer = (a3.x_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // V receives the lowest bit of the flag and whether its two low bits differ from
                // 2. For example, 3 gives (1, true), while 2 and 6 both give (0, false) since 6 &
                // 3 is 2.
                if (composer.V(intValue & 1, (intValue & 3) != 2)) {
                    // Arguments are navController, the value i3.c_2.e builds from this case's
                    // distinct key, its content object and the composer, then null, the boxed
                    // title id, null, the composer and 48, 20. Only the key, content and title
                    // vary between cases.
                    AppBarComposables.SectionContent(navController, i3.c_2.e(1706810080, new ServiceRouteContent(callbacks, 7, (byte) 0), composer), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_agent_details), null, composer, 48, 20);
                } else {
                    // No content object or title is created on this path.
                    composer.Y();
                }
                return Unit.a;
            // Code 8 is skipped; the codes for kinds 0 to 13 rise with gaps, so a code can't be
            // computed from its kind.
            case 1:
                final a3.x_2 composer2 = (a3.x_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.V(intValue2 & 1, (intValue2 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-1161946336, new ServiceRouteContent(callbacks, 9, (byte) 0), composer2), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_global), null, composer2, 48, 20);
                } else {
                    composer2.Y();
                }
                return Unit.a;
            // Kind 2 uses code 11, after which codes 12 to 15 follow one by one for kinds 3 to 6.
            case 2:
                final a3.x_2 composer3 = (a3.x_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.V(intValue3 & 1, (intValue3 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-1963966884, new ServiceRouteContent(callbacks, 11, (byte) 0), composer3), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_reset_pin_code), null, composer3, 48, 20);
                } else {
                    composer3.Y();
                }
                return Unit.a;
            case 3:
                final a3.x_2 composer4 = (a3.x_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.V(intValue4 & 1, (intValue4 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-200222388, new ServiceRouteContent(callbacks, 12, (byte) 0), composer4), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_global_airtime), null, composer4, 48, 20);
                } else {
                    composer4.Y();
                }
                return Unit.a;
            // Kinds 4 and 5 both show title_commissions and differ only in key and content code,
            // 13 against 14. A change to one title does not carry over to the other.
            case 4:
                final a3.x_2 composer5 = (a3.x_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.V(intValue5 & 1, (intValue5 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(57172128, new ServiceRouteContent(callbacks, 13, (byte) 0), composer5), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_commissions), null, composer5, 48, 20);
                } else {
                    composer5.Y();
                }
                return Unit.a;
            case 5:
                final a3.x_2 composer6 = (a3.x_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.V(intValue6 & 1, (intValue6 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(1449219680, new ServiceRouteContent(callbacks, 14, (byte) 0), composer6), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_commissions), null, composer6, 48, 20);
                } else {
                    composer6.Y();
                }
                return Unit.a;
            // Kind 6 ends the consecutive run with code 15; codes 16 and 17 appear nowhere in this
            // switch.
            case 6:
                final a3.x_2 composer7 = (a3.x_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.V(intValue7 & 1, (intValue7 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-765936967, new ServiceRouteContent(callbacks, 15, (byte) 0), composer7), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_global_data), null, composer7, 48, 20);
                } else {
                    composer7.Y();
                }
                return Unit.a;
            case 7:
                final a3.x_2 composer8 = (a3.x_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.V(intValue8 & 1, (intValue8 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-348514735, new ServiceRouteContent(callbacks, 18, (byte) 0), composer8), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_promotions), null, composer8, 48, 20);
                } else {
                    composer8.Y();
                }
                return Unit.a;
            // Kind 8 jumps to code 21, skipping 19 and 20. Codes then run 21 to 24 for kinds 8 to
            // 11.
            case 8:
                final a3.x_2 composer9 = (a3.x_2) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.V(intValue9 & 1, (intValue9 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(57622938, new ServiceRouteContent(callbacks, 21, (byte) 0), composer9), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_commissions_payout_method), null, composer9, 48, 20);
                } else {
                    composer9.Y();
                }
                return Unit.a;
            case 9:
                final a3.x_2 composer10 = (a3.x_2) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.V(intValue10 & 1, (intValue10 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(1149209916, new ServiceRouteContent(callbacks, 22, (byte) 0), composer10), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_bank_details), null, composer10, 48, 20);
                } else {
                    composer10.Y();
                }
                return Unit.a;
            case 10:
                final a3.x_2 composer11 = (a3.x_2) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.V(intValue11 & 1, (intValue11 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-1812039539, new ServiceRouteContent(callbacks, 23, (byte) 0), composer11), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_activate_service), null, composer11, 48, 20);
                } else {
                    composer11.Y();
                }
                return Unit.a;
            // Kind 11 uses code 24; code 25 is skipped before kind 12 takes 26.
            case 11:
                final a3.x_2 composer12 = (a3.x_2) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.V(intValue12 & 1, (intValue12 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-600704546, new ServiceRouteContent(callbacks, 24, (byte) 0), composer12), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_buy_bundles), null, composer12, 48, 20);
                } else {
                    composer12.Y();
                }
                return Unit.a;
            case 12:
                final a3.x_2 composer13 = (a3.x_2) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.V(intValue13 & 1, (intValue13 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-1889634397, new ServiceRouteContent(callbacks, 26, (byte) 0), composer13), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_deposit_type), null, composer13, 48, 20);
                } else {
                    composer13.Y();
                }
                return Unit.a;
            // Kind 13 is the last ServiceRouteContent case, with code 27.
            case 13:
                final a3.x_2 composer14 = (a3.x_2) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.V(intValue14 & 1, (intValue14 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-2036867778, new ServiceRouteContent(callbacks, 27, (byte) 0), composer14), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_activation_details), null, composer14, 48, 20);
                } else {
                    composer14.Y();
                }
                return Unit.a;
            // From here the content is a PaymentActionLambda taking no byte argument, and its code
            // is kind minus 13, so kind 14 gives 1 and kind 20 gives 7.
            case 14:
                final a3.x_2 composer15 = (a3.x_2) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if (composer15.V(intValue15 & 1, (intValue15 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(644546334, new PaymentActionLambda(callbacks, 1), composer15), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_card_deposit), null, composer15, 48, 20);
                } else {
                    composer15.Y();
                }
                return Unit.a;
            case 15:
                final a3.x_2 composer16 = (a3.x_2) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer16.V(intValue16 & 1, (intValue16 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-430946206, new PaymentActionLambda(callbacks, 2), composer16), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_update_card_details), null, composer16, 48, 20);
                } else {
                    composer16.Y();
                }
                return Unit.a;
            // Kinds 16 and 17 share title_mukuru and differ in code, 3 against 4, and key, just as
            // kinds 4 and 5 do.
            case 16:
                final a3.x_2 composer17 = (a3.x_2) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (composer17.V(intValue17 & 1, (intValue17 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-280821601, new PaymentActionLambda(callbacks, 3), composer17), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_mukuru), null, composer17, 48, 20);
                } else {
                    composer17.Y();
                }
                return Unit.a;
            case 17:
                final a3.x_2 composer18 = (a3.x_2) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if (composer18.V(intValue18 & 1, (intValue18 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-1460405370, new PaymentActionLambda(callbacks, 4), composer18), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_mukuru), null, composer18, 48, 20);
                } else {
                    composer18.Y();
                }
                return Unit.a;
            case 18:
                final a3.x_2 composer19 = (a3.x_2) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if (composer19.V(intValue19 & 1, (intValue19 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(-1286479631, new PaymentActionLambda(callbacks, 5), composer19), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_enter_amount), null, composer19, 48, 20);
                } else {
                    composer19.Y();
                }
                return Unit.a;
            // Kind 19 takes instant_eft, the only title resource here without the title_ prefix.
            case 19:
                final a3.x_2 composer20 = (a3.x_2) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if (composer20.V(intValue20 & 1, (intValue20 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(1555033405, new PaymentActionLambda(callbacks, 6), composer20), null, Integer.valueOf(com.symelix.qwilihub.R.string.instant_eft), null, composer20, 48, 20);
                } else {
                    composer20.Y();
                }
                return Unit.a;
            case 20:
                final a3.x_2 composer21 = (a3.x_2) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if (composer21.V(intValue21 & 1, (intValue21 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(187409767, new PaymentActionLambda(callbacks, 7), composer21), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_zoie_health), null, composer21, 48, 20);
                } else {
                    composer21.Y();
                }
                return Unit.a;
            // Kind 21 gets code 8, matching the kind-minus-13 rule, but kinds 99 or -1 land here
            // too and get the same in-store deposit screen.
            default:
                a3.x_2 composer22 = (a3.x_2) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if (composer22.V(intValue22 & 1, (intValue22 & 3) != 2)) {
                    AppBarComposables.SectionContent(navController, i3.c_2.e(697403398, new PaymentActionLambda(callbacks, 8), composer22), null, Integer.valueOf(com.symelix.qwilihub.R.string.title_in_store_deposit), null, composer22, 48, 20);
                } else {
                    composer22.Y();
                }
                return Unit.a;
        }
    }
}
