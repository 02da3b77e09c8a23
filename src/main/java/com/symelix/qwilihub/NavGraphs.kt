/*
 * Defines the app's root navigation graph as one fixed value: a graph named "root" that starts at
 * MainScreenDestination and lists 82 destination objects, both screens and modals. The comment
 * headings inside the list (auth, commissions, deposits, help, shop, utility and others) only
 * group entries by feature area for readers; the code gives them no meaning.
 * SingleModuleExtensions uses NavGraphs.root as the default graph for its deprecated lookup
 * functions. It also casts the destinations that the navigation library resolves back to
 * TypedDestination, and entries of this graph all have that type because the list is declared with
 * it.
 */
package com.symelix.qwilihub

import com.symelix.qwilihub.destinations.AboutScreenDestination
import com.symelix.qwilihub.destinations.AddPassengerTypeScreenDestination
import com.symelix.qwilihub.destinations.AgentDetailsScreenDestination
import com.symelix.qwilihub.destinations.AgentRequestsScreenDestination
import com.symelix.qwilihub.destinations.AirtimeScreenDestination
import com.symelix.qwilihub.destinations.ApplyPromoCodeScreenDestination
import com.symelix.qwilihub.destinations.AuthAbortModalDestination
import com.symelix.qwilihub.destinations.BankDetailsSuccessModalDestination
import com.symelix.qwilihub.destinations.BonusStructureScreenDestination
import com.symelix.qwilihub.destinations.CampaignDetailsScreenDestination
import com.symelix.qwilihub.destinations.CampaignsScreenDestination
import com.symelix.qwilihub.destinations.CardDepositModalDestination
import com.symelix.qwilihub.destinations.CardDepositScreenDestination
import com.symelix.qwilihub.destinations.CheckoutScreenDestination
import com.symelix.qwilihub.destinations.CheckoutSummaryScreenDestination
import com.symelix.qwilihub.destinations.ChooseCommissionsModalDestination
import com.symelix.qwilihub.destinations.ChooseRecipientScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointOperatorScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointsInfoScreenDestination
import com.symelix.qwilihub.destinations.CommissionsDashboardScreenDestination
import com.symelix.qwilihub.destinations.CommissionsPayoutScreenDestination
import com.symelix.qwilihub.destinations.CommissionsStructureAndCalculatorScreenDestination
import com.symelix.qwilihub.destinations.ConfirmBankDetailsScreenDestination
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.DataScreenDestination
import com.symelix.qwilihub.destinations.DeliveryDetailsScreenDestination
import com.symelix.qwilihub.destinations.DepositTypesScreenDestination
import com.symelix.qwilihub.destinations.EnterBillDetailsScreenDestination
import com.symelix.qwilihub.destinations.EnterDstvDetailsScreenDestination
import com.symelix.qwilihub.destinations.EnterEftAmountScreenDestination
import com.symelix.qwilihub.destinations.EnterPinScreenDestination
import com.symelix.qwilihub.destinations.EnterSendAmountScreenDestination
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.destinations.GlobalAirtimeAndDataScreenDestination
import com.symelix.qwilihub.destinations.GlobalAirtimeQuotationScreenDestination
import com.symelix.qwilihub.destinations.GlobalDataQuotationsScreenDestination
import com.symelix.qwilihub.destinations.HelpArticleScreenDestination
import com.symelix.qwilihub.destinations.HelpCategoryScreenDestination
import com.symelix.qwilihub.destinations.HelpScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.InStoreDepositScreenDestination
import com.symelix.qwilihub.destinations.InstantEftDepositScreenDestination
import com.symelix.qwilihub.destinations.InsuranceScreenDestination
import com.symelix.qwilihub.destinations.LeadsScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.LoginUsingPhoneNumberScreenDestination
import com.symelix.qwilihub.destinations.MainScreenDestination
import com.symelix.qwilihub.destinations.MakeBillPaymentScreenDestination
import com.symelix.qwilihub.destinations.MakeDstvPaymentScreenDestination
import com.symelix.qwilihub.destinations.MukuruGenerateOrderScreenDestination
import com.symelix.qwilihub.destinations.MukuruScreenDestination
import com.symelix.qwilihub.destinations.OrderDetailsScreenDestination
import com.symelix.qwilihub.destinations.OutboundTripsScreenDestination
import com.symelix.qwilihub.destinations.PassengerDetailsScreenDestination
import com.symelix.qwilihub.destinations.PassengerInfoScreenDestination
import com.symelix.qwilihub.destinations.PaymentDetailsScreenDestination
import com.symelix.qwilihub.destinations.PaymentSuccessScreenDestination
import com.symelix.qwilihub.destinations.ProductDetailsScreenDestination
import com.symelix.qwilihub.destinations.ProductsScreenDestination
import com.symelix.qwilihub.destinations.ProfileScreenDestination
import com.symelix.qwilihub.destinations.PromoCodeScreenDestination
import com.symelix.qwilihub.destinations.ProviderScreenDestination
import com.symelix.qwilihub.destinations.ReferralsScreenDestination
import com.symelix.qwilihub.destinations.RegisterSelfieScreenDestination
import com.symelix.qwilihub.destinations.RegistrationScreenDestination
import com.symelix.qwilihub.destinations.ResetPinQuizScreenDestination
import com.symelix.qwilihub.destinations.ReturnTripsScreenDestination
import com.symelix.qwilihub.destinations.SearchBusScreenDestination
import com.symelix.qwilihub.destinations.ServiceDetailsScreenDestination
import com.symelix.qwilihub.destinations.ServiceOrderScreenDestination
import com.symelix.qwilihub.destinations.ServicePaymentScreenDestination
import com.symelix.qwilihub.destinations.ServiceTypesScreenDestination
import com.symelix.qwilihub.destinations.ShopScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.destinations.TransactionDetailsScreenDestination
import com.symelix.qwilihub.destinations.TransactionsScreenDestination
import com.symelix.qwilihub.destinations.TypedDestination
import com.symelix.qwilihub.destinations.UtilityScreenDestination
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.symelix.qwilihub.destinations.VouchersScreenDestination

/**
 * Kotlin initialises an object on first access, so root is built once, the first time NavGraphs is
 * touched. That same instance is then shared by every caller, including the default navGraph
 * arguments in SingleModuleExtensions.
 */
object NavGraphs {


    /**
     * The graph is built from three positional arguments: the route name "root", the start
     * destination and the destination list. MainScreenDestination is passed as the start and also
     * as the first list entry. The element type TypedDestination<*> is written out so that
     * destination objects with different argument types share one element type, rather than
     * whatever narrower type inference would choose. Each of the 82 destinations imported above
     * appears exactly once in this list. A new screen that belongs to this graph needs both an
     * import and an entry here, and the grouping headings can be rearranged freely.
     */
    val root: NavGraph = NavGraph(
        "root",
        MainScreenDestination,
        listOf<TypedDestination<*>>(
            // mainScreen:
            MainScreenDestination,

            // Dialogs
            ErrorModalDestination,
            SuccessModalDestination,

            // Auth
            AgentDetailsScreenDestination,
            AgentRequestsScreenDestination,
            AuthAbortModalDestination,
            CreatePinScreenDestination,
            EnterPinScreenDestination,
            IdScreenDestination,
            LoginOrRegisterScreenDestination,
            LoginUsingPhoneNumberScreenDestination,
            RegisterSelfieScreenDestination,
            ResetPinQuizScreenDestination,
            VerifyPhoneScreenDestination,


            // commissions
            CommissionsDashboardScreenDestination,
            CommissionsStructureAndCalculatorScreenDestination,
            BonusStructureScreenDestination,
            BankDetailsSuccessModalDestination,
            ChooseCommissionsModalDestination,
            CommissionsPayoutScreenDestination,
            ConfirmBankDetailsScreenDestination,

            // deposits
            DepositTypesScreenDestination,
            CardDepositModalDestination,
            CardDepositScreenDestination,
            PaymentDetailsScreenDestination,
            EnterEftAmountScreenDestination,
            InstantEftDepositScreenDestination,
            InStoreDepositScreenDestination,

            // help
            HelpArticleScreenDestination,
            HelpCategoryScreenDestination,
            HelpScreenDestination,

            // home

            HomeScreenDestination,
            RegistrationScreenDestination,

            //profile
            AboutScreenDestination,
            ProfileScreenDestination,

            // promo
            PromoCodeScreenDestination,
            ApplyPromoCodeScreenDestination,
            ReferralsScreenDestination,


            // services
            SpendConfirmationModalDestination,
            AirtimeScreenDestination,
            EnterBillDetailsScreenDestination,
            MakeBillPaymentScreenDestination,

            AddPassengerTypeScreenDestination,
            CheckoutSummaryScreenDestination,
            OutboundTripsScreenDestination,
            PassengerDetailsScreenDestination,
            PassengerInfoScreenDestination,
            PaymentSuccessScreenDestination,
            ReturnTripsScreenDestination,
            SearchBusScreenDestination,
            DataScreenDestination,
            DeliveryDetailsScreenDestination,
            EnterDstvDetailsScreenDestination,
            MakeDstvPaymentScreenDestination,
            GlobalAirtimeAndDataScreenDestination,
            GlobalAirtimeQuotationScreenDestination,
            GlobalDataQuotationsScreenDestination,


            // shop
            CheckoutScreenDestination,
            CollectionPointOperatorScreenDestination,
            CollectionPointScreenDestination,
            CollectionPointsInfoScreenDestination,
            OrderDetailsScreenDestination,
            ProductDetailsScreenDestination,
            ProductsScreenDestination,
            CampaignDetailsScreenDestination,
            CampaignsScreenDestination,

            // utility
            MukuruGenerateOrderScreenDestination,
            MukuruScreenDestination,
            ProviderScreenDestination,
            ServiceOrderScreenDestination,
            ServicePaymentScreenDestination,
            ServiceTypesScreenDestination,

            // services
            ServiceDetailsScreenDestination,
            InsuranceScreenDestination,

            LeadsScreenDestination,
            ShopScreenDestination,
            UtilityScreenDestination,
            VouchersScreenDestination,

            // Service
            ChooseRecipientScreenDestination,
            EnterSendAmountScreenDestination,
            TransactionDetailsScreenDestination,
            TransactionsScreenDestination
        )
    )

}
