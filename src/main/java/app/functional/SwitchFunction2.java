/*
 * Function2 that lets one class stand for four different composable calls: each constructor
 * records a kind in switching_field and stores its arguments in the six Object slots plus flag,
 * and invoke switches on that kind, casts the slots back to the types that constructor stored, and
 * calls one screen function with the incoming Composer and a changed-flags value. Kind 0 calls
 * ModalLoginScreen, 1 CommissionStats, 2 SelectionSheet and 3 Card. The slot order of each
 * constructor and of the matching invoke branch must stay in step, or the casts fail with
 * ClassCastException.
 */
package app.functional;

import runtime.Composer;
import app.compose.runtime.ComposeHelpers;

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats;

import app.io.ComposeScreenHelpers;

import app.referrals.ReferralScreens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.BusBookingScreens;

import modifier.Modifier2;

import graphics.Shape;

import components.BusSearchEvents;
import components.CardColors;
import components.CardComponent;
import components.ExportViewModel;
import lambdas.ComposableLambda;
import components.NavBackStackEntry;

import app.actions.DataHolder;

import navigation.ResultRecipient;

public final class SwitchFunction2 implements Function2 {
  /**
   * Selects the branch of invoke; the constructors only ever set 0, 1, 2 or 3.
   */
  public final int switching_field;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final boolean flag;
  public final Object sixth;

  /**
   * Kind 0: slots one to six hold the view model, the events, the back-stack entry, the data
   * holder and the two result recipients, in that order.
   */
  public SwitchFunction2(boolean z, UtilityViewModel utilityViewModel, BusSearchEvents busSearchEvents, NavBackStackEntry navBackStackEntry, DataHolder dataHolder, ResultRecipient resultRecipient, ResultRecipient resultRecipient2, int i) {
    this.switching_field = 0;
    this.flag = z;
    this.first = utilityViewModel;
    this.second = busSearchEvents;
    this.third = navBackStackEntry;
    this.fourth = dataHolder;
    this.fifth = resultRecipient;
    this.sixth = resultRecipient2;
  }

  /**
   * Kind 1: slots hold the modifier, the list, the callback, the stats and the two Function0
   * callbacks; the boolean goes to flag.
   */
  public SwitchFunction2(Modifier2 modifier2, List list, Function1 function1, MonthlyCommissionStats monthlyCommissionStats, Function0 function0, Function0 function02, boolean z, int i) {
    this.switching_field = 1;
    this.first = modifier2;
    this.second = list;
    this.third = function1;
    this.fourth = monthlyCommissionStats;
    this.fifth = function0;
    this.sixth = function02;
    this.flag = z;
  }

  /**
   * Takes the same arguments as the next constructor with the boolean moved to the end; it
   * reorders them and delegates, so both forms build kind 3.
   */
  public SwitchFunction2(Function0 function0, Modifier2 modifier2, Shape shape, CardColors cardColors, ExportViewModel exportViewModel, ComposableLambda composableLambda, boolean z, int i) {
    this(function0, modifier2, z, shape, cardColors, exportViewModel, composableLambda, i);
  }

  public SwitchFunction2(Function0 function0, Modifier2 modifier2, boolean z, Shape shape, CardColors cardColors, ExportViewModel exportViewModel, ComposableLambda composableLambda, int i) {
    this.switching_field = 3;
    this.first = function0;
    this.second = modifier2;
    this.flag = z;
    this.third = shape;
    this.fourth = cardColors;
    this.fifth = exportViewModel;
    this.sixth = composableLambda;
  }

  /**
   * Kind 2: the String sits in the fifth slot, which invoke casts back with (String).
   */
  public SwitchFunction2(Function0 function0, List list, Function2 function2, Function1 function1, String str, boolean z, Function0 function02, int i) {
    this.switching_field = 2;
    this.first = function0;
    this.second = list;
    this.third = function2;
    this.fourth = function1;
    this.fifth = str;
    this.sixth = function02;
    this.flag = z;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Case labels are matched by value, not by their place in the source, so the default branch
    // written second runs only for kind 0, while cases 2 and 3 after it are still reached for
    // their own kinds.
    switch(this.switching_field) {
      case 1:
        Modifier2 modifier2 = (Modifier2)this.first;
        List list = (List)this.second;
        Function1 function1 = (Function1)this.third;
        MonthlyCommissionStats monthlyCommissionStats = (MonthlyCommissionStats)this.fourth;
        Function0 function0 = (Function0)this.fifth;
        Function0 function02 = (Function0)this.sixth;
        boolean z = this.flag;
        // Compose passes the Composer first and an Integer second; the Integer is unboxed, so null
        // or another type fails here before any screen is called, and the same holds in every
        // branch.
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        int update = ComposeHelpers.updateChangedFlags(1);
        ReferralScreens.CommissionStats(modifier2, list, function1, monthlyCommissionStats, function0, function02, z, composer, update);
        return Unit.INSTANCE;
      default:
        boolean z2 = this.flag;
        UtilityViewModel utilityViewModel = (UtilityViewModel)this.first;
        BusSearchEvents busSearchEvents = (BusSearchEvents)this.second;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry)this.third;
        DataHolder dataHolder = (DataHolder)this.fourth;
        ResultRecipient resultRecipient = (ResultRecipient)this.fifth;
        ResultRecipient resultRecipient2 = (ResultRecipient)this.sixth;
        Composer composer2 = (Composer)obj;
        ((Integer)obj2).intValue();
        int update2 = ComposeHelpers.updateChangedFlags(1);
        ComposeScreenHelpers.ModalLoginScreen(z2, utilityViewModel, busSearchEvents, navBackStackEntry, dataHolder, resultRecipient, resultRecipient2, composer2, update2);
        return Unit.INSTANCE;
      case 2:
        Function0 function03 = (Function0)this.first;
        List list2 = (List)this.second;
        Function2 function2 = (Function2)this.third;
        Function1 function12 = (Function1)this.fourth;
        String str = (String)this.fifth;
        Function0 function04 = (Function0)this.sixth;
        boolean z3 = this.flag;
        Composer composer3 = (Composer)obj;
        ((Integer)obj2).intValue();
        int update3 = ComposeHelpers.updateChangedFlags(1);
        BusBookingScreens.SelectionSheet(function03, list2, function2, function12, str, z3, function04, composer3, update3);
        return Unit.INSTANCE;
      case 3:
        Function0 function05 = (Function0)this.first;
        Modifier2 modifier22 = (Modifier2)this.second;
        boolean z4 = this.flag;
        Shape shape = (Shape)this.third;
        CardColors cardColors = (CardColors)this.fourth;
        ExportViewModel exportViewModel = (ExportViewModel)this.fifth;
        ComposableLambda composableLambda = (ComposableLambda)this.sixth;
        Composer composer5 = (Composer)obj;
        ((Integer)obj2).intValue();
        // Kind 3 passes its own constant to updateChangedFlags instead of 1; the other three
        // branches each pass 1, so changing one branch's value does not affect the rest.
        int update4 = ComposeHelpers.updateChangedFlags(100663345);
        CardComponent.Card(function05, modifier22, z4, shape, cardColors, exportViewModel, composableLambda, composer5, update4);
        return Unit.INSTANCE;
    }
  }
}
