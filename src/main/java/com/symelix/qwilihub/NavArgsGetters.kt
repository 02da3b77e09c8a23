/*
 * Resolves a screen's typed navigation arguments from either a SavedStateHandle or a
 * NavBackStackEntry, chosen by the arguments class the caller asks for. The reified extensions
 * capture the requested class and pass it, with the receiver, to one of two non-inline lookup
 * functions. Each lookup compares the class against a fixed table and delegates to the matching
 * destination's argsFrom with the same container. Both tables hold the same class-to-destination
 * pairs in the same order. A new arguments class must be added to both, or requests made through
 * the other container type fall through to the exception.
 */
package com.symelix.qwilihub

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import com.symelix.qwilihub.destinations.AddPassengerTypeScreenDestination
import com.symelix.qwilihub.destinations.AgentDetailsScreenDestination
import com.symelix.qwilihub.destinations.AuthAbortModalDestination
import com.symelix.qwilihub.destinations.CampaignDetailsScreenDestination
import com.symelix.qwilihub.destinations.CardDepositModalDestination
import com.symelix.qwilihub.destinations.CardDepositScreenDestination
import com.symelix.qwilihub.destinations.CheckoutScreenDestination
import com.symelix.qwilihub.destinations.CheckoutSummaryScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointOperatorScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointsInfoScreenDestination
import com.symelix.qwilihub.destinations.ConfirmBankDetailsScreenDestination
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.DeliveryDetailsScreenDestination
import com.symelix.qwilihub.destinations.EnterBillDetailsScreenDestination
import com.symelix.qwilihub.destinations.EnterPinScreenDestination
import com.symelix.qwilihub.destinations.EnterSendAmountScreenDestination
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.destinations.GlobalAirtimeQuotationScreenDestination
import com.symelix.qwilihub.destinations.GlobalDataQuotationsScreenDestination
import com.symelix.qwilihub.destinations.HelpArticleScreenDestination
import com.symelix.qwilihub.destinations.HelpCategoryScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.InstantEftDepositScreenDestination
import com.symelix.qwilihub.destinations.InsuranceScreenDestination
import com.symelix.qwilihub.destinations.LeadsScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.LoginUsingPhoneNumberScreenDestination
import com.symelix.qwilihub.destinations.MakeBillPaymentScreenDestination
import com.symelix.qwilihub.destinations.MakeDstvPaymentScreenDestination
import com.symelix.qwilihub.destinations.OrderDetailsScreenDestination
import com.symelix.qwilihub.destinations.OutboundTripsScreenDestination
import com.symelix.qwilihub.destinations.PassengerDetailsScreenDestination
import com.symelix.qwilihub.destinations.PassengerInfoScreenDestination
import com.symelix.qwilihub.destinations.PaymentSuccessScreenDestination
import com.symelix.qwilihub.destinations.ProductsScreenDestination
import com.symelix.qwilihub.destinations.ProviderScreenDestination
import com.symelix.qwilihub.destinations.RegistrationScreenDestination
import com.symelix.qwilihub.destinations.ResetPinQuizScreenDestination
import com.symelix.qwilihub.destinations.ReturnTripsScreenDestination
import com.symelix.qwilihub.destinations.ServiceDetailsScreenDestination
import com.symelix.qwilihub.destinations.ServiceOrderScreenDestination
import com.symelix.qwilihub.destinations.ServicePaymentScreenDestination
import com.symelix.qwilihub.destinations.ShopScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.destinations.TransactionDetailsScreenDestination
import com.symelix.qwilihub.destinations.UtilityScreenDestination
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.symelix.qwilihub.destinations.VouchersScreenDestination
import com.symelix.qwilihub.ui.admin.AgentDetailsScreenArgs
import com.symelix.qwilihub.ui.authentication.CreatePinScreenArgs
import com.symelix.qwilihub.ui.authentication.EnterPinScreenArgs
import com.symelix.qwilihub.ui.authentication.IdScreenArgs
import com.symelix.qwilihub.ui.authentication.LoginOrRegisterScreenArgs
import com.symelix.qwilihub.ui.authentication.LoginUsingPhoneNumberScreenArgs
import com.symelix.qwilihub.ui.authentication.ResetPinQuizScreenArgs
import com.symelix.qwilihub.ui.authentication.VerifyPhoneScreenArgs
import com.symelix.qwilihub.ui.commissions.payout.ConfirmBankDetailsScreenArgs
import com.symelix.qwilihub.ui.deposit.card.CardDepositScreenArgs
import com.symelix.qwilihub.ui.deposit.instanteft.InstantEftDepositScreenArgs
import com.symelix.qwilihub.ui.help.HelpArticleScreenArgs
import com.symelix.qwilihub.ui.help.HelpCategoryScreenArgs
import com.symelix.qwilihub.ui.home.HomeScreenArgs
import com.symelix.qwilihub.ui.intro.RegistrationScreenArgs
import com.symelix.qwilihub.ui.sell.bills.EnterBillDetailsScreenArgs
import com.symelix.qwilihub.ui.sell.bills.MakeBillPaymentScreenArgs
import com.symelix.qwilihub.ui.sell.bus.AddPassengerTypeScreenArgs
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryScreenArgs
import com.symelix.qwilihub.ui.sell.bus.OutBoundTripsListScreenArgs
import com.symelix.qwilihub.ui.sell.bus.PassengerDetailsScreenArgs
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoScreenArgs
import com.symelix.qwilihub.ui.sell.bus.PaymentSuccessScreenArgs
import com.symelix.qwilihub.ui.sell.bus.ReturnTripsScreenArgs
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetailsScreenArgs
import com.symelix.qwilihub.ui.sell.dstv.MakeDstvPaymentScreenArgs
import com.symelix.qwilihub.ui.sell.global.airtime.GlobalAirtimeQuotationScreenArgs
import com.symelix.qwilihub.ui.sell.global.data.GlobalDataQuotationsScreenArgs
import com.symelix.qwilihub.ui.sell.mall.BasketScreenArgs
import com.symelix.qwilihub.ui.sell.mall.CollectionPointOperatorScreenArgs
import com.symelix.qwilihub.ui.sell.mall.CollectionPointScreenArgs
import com.symelix.qwilihub.ui.sell.mall.CollectionPointsInfoScreenArgs
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsScreenArgs
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenArgs
import com.symelix.qwilihub.ui.sell.marketing.CampaignDetailsNavArgs
import com.symelix.qwilihub.ui.sell.providers.ProviderScreenArgs
import com.symelix.qwilihub.ui.sell.providers.order.ServiceOrderScreenArgs
import com.symelix.qwilihub.ui.sell.providers.payment.ServicePaymentScreenArgs
import com.symelix.qwilihub.ui.sell.services.details.ServiceDetailsScreenArgs
import com.symelix.qwilihub.ui.sell.services.insurance.InsuranceScreenArgs
import com.symelix.qwilihub.ui.sell.services.leads.LeadsScreenArgs
import com.symelix.qwilihub.ui.sell.shop.ShopScreenArgs
import com.symelix.qwilihub.ui.sell.vouchers.VouchersScreenArgs
import com.symelix.qwilihub.ui.send.EnterSendAmountScreenArgs
import com.symelix.qwilihub.ui.transactions.TransactionDetailsScreenArgs

/**
 * Lets a caller write handle.navArgs<SomeArgs>() without passing a Class. Inline plus reified
 * makes T's runtime class available here, which a plain generic function could not get because of
 * type erasure.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T {
    // T::class.java becomes the lookup key. The overload is picked by the static type of this, so
    // this call always goes to the SavedStateHandle table.
    return navArgs(T::class.java, this)
}

/**
 * Same shape as the SavedStateHandle extension, for code that holds the back-stack entry itself
 * rather than a handle. The result comes from the second table, whose branches mirror the first.
 */
inline fun <reified T> NavBackStackEntry.navArgs(): T {
    // Here this is a NavBackStackEntry, so overload resolution selects the NavBackStackEntry
    // lookup below.
    return navArgs(T::class.java, this)
}

/**
 * Maps an arguments class to the destination that rebuilds it from a SavedStateHandle. Matching
 * uses Class equality, not assignability, so a subclass or supertype of a listed class misses its
 * branch and ends in the exception. Each cast to T is unchecked because T is erased inside this
 * function. It agrees with argsClass as long as each argsFrom returns an instance of its key
 * class.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // A when with a subject tests each branch in order with equals and stops at the first match.
    // Every key here is distinct, so order does not change which destination is used. Example: a
    // request for HomeScreenArgs::class.java skips the earlier keys, matches HomeScreenArgs and
    // returns HomeScreenDestination.argsFrom(handle) typed as T.
    return when (argsClass) {
    // Some keys are a NavArgs type nested in the destination itself rather than a separate args
    // class. The error and success modals, auth abort, card deposit modal, spend confirmation and
    // utility screen are looked up this way.
    ErrorModalDestination.NavArgs::class.java -> ErrorModalDestination.argsFrom(argsContainer) as T
    SuccessModalDestination.NavArgs::class.java -> SuccessModalDestination.argsFrom(argsContainer) as T
    // Keys and destinations are paired only by this table; nothing derives the destination from
    // the class name. Renaming either side means updating this pair in both tables.
    AgentDetailsScreenArgs::class.java -> AgentDetailsScreenDestination.argsFrom(argsContainer) as T
    AuthAbortModalDestination.NavArgs::class.java -> AuthAbortModalDestination.argsFrom(argsContainer) as T
    CreatePinScreenArgs::class.java -> CreatePinScreenDestination.argsFrom(argsContainer) as T
    EnterPinScreenArgs::class.java -> EnterPinScreenDestination.argsFrom(argsContainer) as T
    IdScreenArgs::class.java -> IdScreenDestination.argsFrom(argsContainer) as T
    LoginOrRegisterScreenArgs::class.java -> LoginOrRegisterScreenDestination.argsFrom(argsContainer) as T
    LoginUsingPhoneNumberScreenArgs::class.java -> LoginUsingPhoneNumberScreenDestination.argsFrom(argsContainer) as T
    ResetPinQuizScreenArgs::class.java -> ResetPinQuizScreenDestination.argsFrom(argsContainer) as T
    VerifyPhoneScreenArgs::class.java -> VerifyPhoneScreenDestination.argsFrom(argsContainer) as T
    ConfirmBankDetailsScreenArgs::class.java -> ConfirmBankDetailsScreenDestination.argsFrom(argsContainer) as T
    // CardDepositModalDestination.NavArgs and CardDepositScreenArgs are different keys leading to
    // different destinations, so the modal's and the screen's arguments are resolved separately.
    CardDepositModalDestination.NavArgs::class.java -> CardDepositModalDestination.argsFrom(argsContainer) as T
    CardDepositScreenArgs::class.java -> CardDepositScreenDestination.argsFrom(argsContainer) as T
    InstantEftDepositScreenArgs::class.java -> InstantEftDepositScreenDestination.argsFrom(argsContainer) as T
    HelpArticleScreenArgs::class.java -> HelpArticleScreenDestination.argsFrom(argsContainer) as T
    HelpCategoryScreenArgs::class.java -> HelpCategoryScreenDestination.argsFrom(argsContainer) as T
    HomeScreenArgs::class.java -> HomeScreenDestination.argsFrom(argsContainer) as T
    RegistrationScreenArgs::class.java -> RegistrationScreenDestination.argsFrom(argsContainer) as T
    SpendConfirmationModalDestination.NavArgs::class.java -> SpendConfirmationModalDestination.argsFrom(argsContainer) as T
    EnterBillDetailsScreenArgs::class.java -> EnterBillDetailsScreenDestination.argsFrom(argsContainer) as T
    MakeBillPaymentScreenArgs::class.java -> MakeBillPaymentScreenDestination.argsFrom(argsContainer) as T
    AddPassengerTypeScreenArgs::class.java -> AddPassengerTypeScreenDestination.argsFrom(argsContainer) as T
    CheckoutSummaryScreenArgs::class.java -> CheckoutSummaryScreenDestination.argsFrom(argsContainer) as T
    // The key name and the destination name differ here: OutBoundTripsListScreenArgs resolves
    // through OutboundTripsScreenDestination. Searching for either name alone will not reveal this
    // pairing.
    OutBoundTripsListScreenArgs::class.java -> OutboundTripsScreenDestination.argsFrom(argsContainer) as T
    PassengerDetailsScreenArgs::class.java -> PassengerDetailsScreenDestination.argsFrom(argsContainer) as T
    PassengerInfoScreenArgs::class.java -> PassengerInfoScreenDestination.argsFrom(argsContainer) as T
    PaymentSuccessScreenArgs::class.java -> PaymentSuccessScreenDestination.argsFrom(argsContainer) as T
    ReturnTripsScreenArgs::class.java -> ReturnTripsScreenDestination.argsFrom(argsContainer) as T
    DeliveryDetailsScreenArgs::class.java -> DeliveryDetailsScreenDestination.argsFrom(argsContainer) as T
    MakeDstvPaymentScreenArgs::class.java -> MakeDstvPaymentScreenDestination.argsFrom(argsContainer) as T
    GlobalAirtimeQuotationScreenArgs::class.java -> GlobalAirtimeQuotationScreenDestination.argsFrom(argsContainer) as T
    GlobalDataQuotationsScreenArgs::class.java -> GlobalDataQuotationsScreenDestination.argsFrom(argsContainer) as T
    // BasketScreenArgs is served by CheckoutScreenDestination. A caller asking for
    // BasketScreenArgs gets whatever CheckoutScreenDestination.argsFrom builds from the handle.
    BasketScreenArgs::class.java -> CheckoutScreenDestination.argsFrom(argsContainer) as T
    CollectionPointOperatorScreenArgs::class.java -> CollectionPointOperatorScreenDestination.argsFrom(argsContainer) as T
    CollectionPointScreenArgs::class.java -> CollectionPointScreenDestination.argsFrom(argsContainer) as T
    CollectionPointsInfoScreenArgs::class.java -> CollectionPointsInfoScreenDestination.argsFrom(argsContainer) as T
    OrderDetailsScreenArgs::class.java -> OrderDetailsScreenDestination.argsFrom(argsContainer) as T
    ProductsScreenArgs::class.java -> ProductsScreenDestination.argsFrom(argsContainer) as T
    // Unlike most keys, this class ends in NavArgs rather than ScreenArgs. Its destination is
    // CampaignDetailsScreenDestination.
    CampaignDetailsNavArgs::class.java -> CampaignDetailsScreenDestination.argsFrom(argsContainer) as T
    ProviderScreenArgs::class.java -> ProviderScreenDestination.argsFrom(argsContainer) as T
    ServiceOrderScreenArgs::class.java -> ServiceOrderScreenDestination.argsFrom(argsContainer) as T
    ServicePaymentScreenArgs::class.java -> ServicePaymentScreenDestination.argsFrom(argsContainer) as T
    ServiceDetailsScreenArgs::class.java -> ServiceDetailsScreenDestination.argsFrom(argsContainer) as T
    InsuranceScreenArgs::class.java -> InsuranceScreenDestination.argsFrom(argsContainer) as T
    LeadsScreenArgs::class.java -> LeadsScreenDestination.argsFrom(argsContainer) as T
    ShopScreenArgs::class.java -> ShopScreenDestination.argsFrom(argsContainer) as T
    // UtilityScreenDestination has no separate args import; its nested NavArgs type is the key.
    UtilityScreenDestination.NavArgs::class.java -> UtilityScreenDestination.argsFrom(argsContainer) as T
    VouchersScreenArgs::class.java -> VouchersScreenDestination.argsFrom(argsContainer) as T 
    EnterSendAmountScreenArgs::class.java -> EnterSendAmountScreenDestination.argsFrom(argsContainer) as T
    // Any class not in the table, including one never meant as arguments, reaches else and throws
    // IllegalStateException naming the class. The failure happens at the lookup call itself, not
    // later when a field is read.
    TransactionDetailsScreenArgs::class.java -> TransactionDetailsScreenDestination.argsFrom(argsContainer) as T
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    }
}

/**
 * Mirror of the SavedStateHandle lookup for a NavBackStackEntry container: same keys, same
 * destinations, same order, calling each destination's argsFrom with the back-stack entry. Keeping
 * both tables in step lets either extension resolve the same set of arguments classes. A pair
 * present in only one table makes the other container type throw.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    // As in the first table, equality on Class selects the branch. Example: a request for
    // TransactionDetailsScreenArgs passes every earlier key and is served by the last branch
    // before else.
    return when (argsClass) {
    // The destination-nested NavArgs keys sit at the same positions here as in the
    // SavedStateHandle table.
    ErrorModalDestination.NavArgs::class.java -> ErrorModalDestination.argsFrom(argsContainer) as T
    SuccessModalDestination.NavArgs::class.java -> SuccessModalDestination.argsFrom(argsContainer) as T
    AgentDetailsScreenArgs::class.java -> AgentDetailsScreenDestination.argsFrom(argsContainer) as T
    AuthAbortModalDestination.NavArgs::class.java -> AuthAbortModalDestination.argsFrom(argsContainer) as T
    CreatePinScreenArgs::class.java -> CreatePinScreenDestination.argsFrom(argsContainer) as T
    EnterPinScreenArgs::class.java -> EnterPinScreenDestination.argsFrom(argsContainer) as T
    IdScreenArgs::class.java -> IdScreenDestination.argsFrom(argsContainer) as T
    LoginOrRegisterScreenArgs::class.java -> LoginOrRegisterScreenDestination.argsFrom(argsContainer) as T
    LoginUsingPhoneNumberScreenArgs::class.java -> LoginUsingPhoneNumberScreenDestination.argsFrom(argsContainer) as T
    ResetPinQuizScreenArgs::class.java -> ResetPinQuizScreenDestination.argsFrom(argsContainer) as T
    VerifyPhoneScreenArgs::class.java -> VerifyPhoneScreenDestination.argsFrom(argsContainer) as T
    ConfirmBankDetailsScreenArgs::class.java -> ConfirmBankDetailsScreenDestination.argsFrom(argsContainer) as T
    CardDepositModalDestination.NavArgs::class.java -> CardDepositModalDestination.argsFrom(argsContainer) as T
    CardDepositScreenArgs::class.java -> CardDepositScreenDestination.argsFrom(argsContainer) as T
    InstantEftDepositScreenArgs::class.java -> InstantEftDepositScreenDestination.argsFrom(argsContainer) as T
    HelpArticleScreenArgs::class.java -> HelpArticleScreenDestination.argsFrom(argsContainer) as T
    HelpCategoryScreenArgs::class.java -> HelpCategoryScreenDestination.argsFrom(argsContainer) as T
    HomeScreenArgs::class.java -> HomeScreenDestination.argsFrom(argsContainer) as T
    RegistrationScreenArgs::class.java -> RegistrationScreenDestination.argsFrom(argsContainer) as T
    SpendConfirmationModalDestination.NavArgs::class.java -> SpendConfirmationModalDestination.argsFrom(argsContainer) as T
    EnterBillDetailsScreenArgs::class.java -> EnterBillDetailsScreenDestination.argsFrom(argsContainer) as T
    MakeBillPaymentScreenArgs::class.java -> MakeBillPaymentScreenDestination.argsFrom(argsContainer) as T
    AddPassengerTypeScreenArgs::class.java -> AddPassengerTypeScreenDestination.argsFrom(argsContainer) as T
    CheckoutSummaryScreenArgs::class.java -> CheckoutSummaryScreenDestination.argsFrom(argsContainer) as T
    // Same cross-named pairing as in the first table: the outbound trips list args come from
    // OutboundTripsScreenDestination.
    OutBoundTripsListScreenArgs::class.java -> OutboundTripsScreenDestination.argsFrom(argsContainer) as T
    PassengerDetailsScreenArgs::class.java -> PassengerDetailsScreenDestination.argsFrom(argsContainer) as T
    PassengerInfoScreenArgs::class.java -> PassengerInfoScreenDestination.argsFrom(argsContainer) as T
    PaymentSuccessScreenArgs::class.java -> PaymentSuccessScreenDestination.argsFrom(argsContainer) as T
    ReturnTripsScreenArgs::class.java -> ReturnTripsScreenDestination.argsFrom(argsContainer) as T
    DeliveryDetailsScreenArgs::class.java -> DeliveryDetailsScreenDestination.argsFrom(argsContainer) as T
    MakeDstvPaymentScreenArgs::class.java -> MakeDstvPaymentScreenDestination.argsFrom(argsContainer) as T
    GlobalAirtimeQuotationScreenArgs::class.java -> GlobalAirtimeQuotationScreenDestination.argsFrom(argsContainer) as T
    GlobalDataQuotationsScreenArgs::class.java -> GlobalDataQuotationsScreenDestination.argsFrom(argsContainer) as T
    // BasketScreenArgs again resolves through CheckoutScreenDestination, this time reading from
    // the back-stack entry.
    BasketScreenArgs::class.java -> CheckoutScreenDestination.argsFrom(argsContainer) as T
    CollectionPointOperatorScreenArgs::class.java -> CollectionPointOperatorScreenDestination.argsFrom(argsContainer) as T
    CollectionPointScreenArgs::class.java -> CollectionPointScreenDestination.argsFrom(argsContainer) as T
    CollectionPointsInfoScreenArgs::class.java -> CollectionPointsInfoScreenDestination.argsFrom(argsContainer) as T
    OrderDetailsScreenArgs::class.java -> OrderDetailsScreenDestination.argsFrom(argsContainer) as T
    ProductsScreenArgs::class.java -> ProductsScreenDestination.argsFrom(argsContainer) as T
    CampaignDetailsNavArgs::class.java -> CampaignDetailsScreenDestination.argsFrom(argsContainer) as T
    ProviderScreenArgs::class.java -> ProviderScreenDestination.argsFrom(argsContainer) as T
    ServiceOrderScreenArgs::class.java -> ServiceOrderScreenDestination.argsFrom(argsContainer) as T
    ServicePaymentScreenArgs::class.java -> ServicePaymentScreenDestination.argsFrom(argsContainer) as T
    ServiceDetailsScreenArgs::class.java -> ServiceDetailsScreenDestination.argsFrom(argsContainer) as T
    InsuranceScreenArgs::class.java -> InsuranceScreenDestination.argsFrom(argsContainer) as T
    LeadsScreenArgs::class.java -> LeadsScreenDestination.argsFrom(argsContainer) as T
    ShopScreenArgs::class.java -> ShopScreenDestination.argsFrom(argsContainer) as T
    UtilityScreenDestination.NavArgs::class.java -> UtilityScreenDestination.argsFrom(argsContainer) as T
    VouchersScreenArgs::class.java -> VouchersScreenDestination.argsFrom(argsContainer) as T 
    EnterSendAmountScreenArgs::class.java -> EnterSendAmountScreenDestination.argsFrom(argsContainer) as T
    // Last mapped key. A new arguments class added after it must also get a branch in the
    // SavedStateHandle table, or only this container type will resolve it.
    TransactionDetailsScreenArgs::class.java -> TransactionDetailsScreenDestination.argsFrom(argsContainer) as T
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    }
}
