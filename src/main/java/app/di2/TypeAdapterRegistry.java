/*
 * Builds one static NavGraph from a fixed array of 98 ScreenDestination values when the class is
 * first initialized, and keeps it in a public static final field. The array mixes constants read
 * from AppScreen and ServiceRoute with single shared objects read from the INSTANCE or instance
 * fields of the route and destination classes. The array is handed to xu.b_2.H, and the result of
 * that call goes to the NavGraph constructor. The class declares no instance members, so the graph
 * is reached through the static field alone.
 */
package app.di2;

import app.navigation2.ActivationDetailsRoute;
import app.navigation2.AddPassengerTypeRoute;
import app.navigation2.AgentDetailsRoute;
import app.navigation2.AppScreen;
import app.navigation2.AuthAbortModalRoute;
import app.navigation2.BankDetailsSuccessModalRoute;
import app.navigation2.BillPaymentDestination;
import app.navigation2.BonusStructureRoute;
import app.navigation2.CallbackDestination;
import app.navigation2.CampaignDetailsRoute;
import app.navigation2.CardDepositModalRoute;
import app.navigation2.CardDepositRoute;
import app.navigation2.CheckoutRoute;
import app.navigation2.CheckoutSummaryDestination;
import app.navigation2.ChooseCommissionsModalDestination;
import app.navigation2.CollectionPointOperatorsDestination;
import app.navigation2.CollectionPointsDestination;
import app.navigation2.CollectionPointsInfoDestination;
import app.navigation2.ConfirmBankDetailsDestination;
import app.navigation2.CreatePinDestination;
import app.navigation2.DeliveryDetailsDestination;
import app.navigation2.DocumentVerificationRoute;
import app.navigation2.DstvPaymentDestination;
import app.navigation2.EftDepositDestination;
import app.navigation2.EnterBillDetailsRoute;
import app.navigation2.EnterLoanAmountRoute;
import app.navigation2.EnterMoneyAmountRoute;
import app.navigation2.EnterPinRoute;
import app.navigation2.EnterSendAmountDestination;
import app.navigation2.ErrorModalRoute;
import app.navigation2.GlobalAirtimeQuotationRoute;
import app.navigation2.GlobalDataQuotationsRoute;
import app.navigation2.HelpArticleRoute;
import app.navigation2.HelpCategoryRoute;
import app.navigation2.HomeRoute;
import app.navigation2.IdRoute;
import app.navigation2.InsuranceDestination;
import app.navigation2.LeadsDestination;
import app.navigation2.LoginOrRegisterDestination;
import app.navigation2.LoginUsingPhoneNumberDestination;
import app.navigation2.OrderDetailsDestination;
import app.navigation2.OrderTypeConfirmationDestination;
import app.navigation2.OrderTypeRoute;
import app.navigation2.OutboundTripsRoute;
import app.navigation2.PassengerDetailsRoute;
import app.navigation2.PassengerInfoRoute;
import app.navigation2.PaymentSuccessRoute;
import app.navigation2.ProductDetailsDestination;
import app.navigation2.ProductsRoute;
import app.navigation2.ProviderRoute;
import app.navigation2.ReferralPerformanceRoute;
import app.navigation2.RegistrationRoute;
import app.navigation2.ResetPinQuizRoute;
import app.navigation2.ReturnTripsDestination;
import navigation.ScreenDestination;
import app.navigation2.SelfieAuthenticationDestination;
import app.navigation2.SelfieEnrolmentDestination;
import app.navigation2.ServiceDetailsDestination;
import app.navigation2.ServiceOrderDestination;
import app.navigation2.ServicePaymentDestination;
import app.navigation2.ServiceRoute;
import app.navigation2.ShopDestination;
import app.navigation2.SpendConfirmationDestination;
import app.navigation2.SuccessModalRoute;
import app.navigation2.TransactionDetailsRoute;
import app.navigation2.UtilityRoute;
import app.navigation2.VerifyPhoneDestination;
import app.navigation2.VouchersDestination;

/**
 * Abstract only as a holder of static state: nothing here needs an instance, and a subclass would
 * inherit no instance fields or methods from it.
 */
public abstract class TypeAdapterRegistry {
   /**
    * Assigned exactly once, in the static initializer below. After class initialization completes,
    * every thread reads the same fully built NavGraph. The JVM runs that initializer on the first
    * active use of the class, such as the first read of this field, and runs it only once per
    * class loader.
    */
   public static final NavGraph registry;

   static {
      // Neighbouring entries share name stems, such as the commission, selfie and document,
      // passenger and trip, collection point, PIN and deposit destinations. A destination that is
      // not written into this array is not among what NavGraph receives here, so a new screen has
      // to be added to this list to be included. Reading each element from its static field first
      // initializes the class that declares it. Building this graph therefore also initializes
      // every referenced route, destination, AppScreen and ServiceRoute class.
      registry = new NavGraph(xu.b_2.H(new ScreenDestination[]{
         AppScreen.MainScreen,
         ServiceRoute.AGENT_REQUESTS,
         AgentDetailsRoute.instance,
         ConfirmBankDetailsDestination.instance,
         AppScreen.CommissionsPayout,
         ChooseCommissionsModalDestination.INSTANCE,
         BankDetailsSuccessModalRoute.INSTANCE,
         ServiceRoute.COMMISSIONS_STRUCTURE_AND_CALCULATOR,
         BonusStructureRoute.INSTANCE,
         ServiceRoute.COMMISSIONS,
         SelfieEnrolmentDestination.instance,
         DocumentVerificationRoute.INSTANCE,
         SelfieAuthenticationDestination.INSTANCE,
         CallbackDestination.INSTANCE,
         EnterLoanAmountRoute.instance,
         ServiceRoute.REFERRALS,
         AppScreen.AddReferral,
         ReferralPerformanceRoute.INSTANCE,
         EnterBillDetailsRoute.INSTANCE,
         BillPaymentDestination.instance,
         SpendConfirmationDestination.instance,
         DstvPaymentDestination.instance,
         ServiceRoute.ENTER_DSTV_DETAILS,
         ServiceRoute.MUKURU_GENERATE_ORDER,
         AppScreen.Mukuru,
         AppScreen.Campaigns,
         CampaignDetailsRoute.INSTANCE,
         InsuranceDestination.INSTANCE,
         LeadsDestination.instance,
         ServiceDetailsDestination.instance,
         ServiceRoute.SERVICE_TYPES,
         CheckoutSummaryDestination.INSTANCE,
         OutboundTripsRoute.INSTANCE,
         AddPassengerTypeRoute.INSTANCE,
         PassengerInfoRoute.instance,
         PaymentSuccessRoute.instance,
         PassengerDetailsRoute.instance,
         ReturnTripsDestination.INSTANCE,
         AppScreen.SearchBus,
         UtilityRoute.instance,
         ServiceRoute.DATA,
         ProductDetailsDestination.INSTANCE,
         OrderTypeConfirmationDestination.instance,
         CollectionPointsInfoDestination.instance,
         CollectionPointsDestination.instance,
         CollectionPointOperatorsDestination.INSTANCE,
         ProductsRoute.INSTANCE,
         OrderDetailsDestination.instance,
         CheckoutRoute.instance,
         OrderTypeRoute.INSTANCE,
         AppScreen.DeliveryAddress,
         VouchersDestination.INSTANCE,
         ShopDestination.instance,
         ProviderRoute.INSTANCE,
         ServicePaymentDestination.instance,
         ServiceOrderDestination.instance,
         DeliveryDetailsDestination.instance,
         AppScreen.Activations,
         ActivationDetailsRoute.INSTANCE,
         AppScreen.DataBundles,
         ServiceRoute.ACTIVATE_SERVICE,
         AppScreen.Airtime,
         GlobalDataQuotationsRoute.INSTANCE,
         ServiceRoute.GLOBAL_AIRTIME_AND_DATA,
         GlobalAirtimeQuotationRoute.INSTANCE,
         VerifyPhoneDestination.INSTANCE,
         LoginUsingPhoneNumberDestination.instance,
         AuthAbortModalRoute.instance,
         EnterPinRoute.instance,
         IdRoute.instance,
         ServiceRoute.REGISTER_SELFIE,
         LoginOrRegisterDestination.instance,
         CreatePinDestination.instance,
         ResetPinQuizRoute.instance,
         ServiceRoute.APPLY_PROMO_CODE,
         ServiceRoute.PROMO_CODE,
         AppScreen.Profile,
         RegistrationRoute.instance,
         ServiceRoute.IN_STORE_DEPOSIT,
         EftDepositDestination.INSTANCE,
         AppScreen.EnterEftAmount,
         AppScreen.DepositTypes,
         CardDepositRoute.instance,
         CardDepositModalRoute.instance,
         ServiceRoute.PAYMENT_DETAILS,
         AppScreen.SendPoints,
         EnterSendAmountDestination.INSTANCE,
         EnterMoneyAmountRoute.instance,
         ServiceRoute.SEND_MONEY,
         HomeRoute.instance,
         AppScreen.Transactions,
         TransactionDetailsRoute.INSTANCE,
         HelpCategoryRoute.instance,
         HelpArticleRoute.instance,
         AppScreen.Help,
         SuccessModalRoute.INSTANCE,
         AppScreen.About,
         ErrorModalRoute.INSTANCE
      }));
   }
}
