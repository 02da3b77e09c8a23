/*
 * Maps a fixed integer index to one newly constructed object, most of them screen view models,
 * behind a generic provider interface. Each ProviderFactory is created with a dependency source
 * (component), a per-owner source (module) and an index. get() switches on that index and calls
 * the matching constructor. It takes each argument from a component factory method, from a module
 * member such as savedStateHandle, analytics or tracker, or from a helper object built inline in
 * that branch. No state is kept between calls: every get() runs the constructor again and returns
 * the result typed as Any, so the caller must cast it to the class that the index selects.
 */
package app.di2

import activation.screen.ActivationListViewModel
import activation.screen.ActivationViewModel
import agent.ui.AgentDetailsViewModel
import agent.ui.StatefulCoroutineViewModel
import airtime.confirm.ConfirmDataViewModel
import airtime.quotation.GlobalAirtimeViewModel
import android.location.Geocoder
import app.address.AddressSearchViewModel
import app.airtime2.GlobalQuoteViewModel
import app.checkout.AmountEntryViewModel
import app.auth.AuthViewModel
import app.auth.MapViewModel
import app.auth2.EventCoordinator
import app.auth2.IdScreenViewModel
import app.auth2.OtpViewModel
import app.auth2.PersonalDetailsViewModel
import app.auth2.PinSetupViewModel
import app.auth2.SecuritySetupViewModel
import app.auth2.StartViewModel
import app.billpay.ui.BillDetailsViewModel
import app.billpay.ui.BillPaymentViewModel
import app.biometric2.ProfileViewModel
import app.booking.PassengerDetailsViewModel
import app.booking.PassengerFormViewModel
import app.booking.PassengerSelectionViewModel
import app.booking.PassengerViewModel
import app.booking.PriceSummaryViewModel
import app.booking.PrinterViewModel
import app.booking.SortViewModel
import app.booking.TripDetailsViewModel
import app.bundles.ui.DataPageViewModel
import app.callbacks.RegistrationViewModel
import app.checkout.ui.ActionLambda
import app.checkout.ui.CheckoutViewModel2
import app.commission.CommissionViewModel
import app.commission.SalesStatsViewModel
import app.coroutine.IoDispatcher
import app.customerform.FormViewModel
import app.customerform.ProfileEditViewModel
import app.db.query.RoomQueryRunner
import app.deposit.DepositViewModel
import app.dispatch2.SpendViewModel
import app.functional.UtilityViewModel
import app.help.ArticleViewModel
import app.help.CategoryViewModel
import app.help.HelpViewModel
import app.leads.CitizenFormViewModel
import payment3.UnsavedCardViewModel
import app.payments.instanteft.InstantEftDepositEffectsViewModel
import app.payments.instanteft.InstantEftDepositViewModel
import app.payout.BankDetailsViewModel
import app.payout.BankDetailsViewModel2
import app.phone2.PhoneEntryViewModel
import app.phone2.WithdrawViewModel
import app.points.TransferViewModel
import app.points.WhatsAppViewModel
import app.promo.PromoViewModel
import app.referrals.LoyaltyViewModel
import app.referrals.ReferralActivationsViewModel
import app.referrals.ReferralPerformanceViewModel
import app.repository.AgentService
import app.repository.BnplPaymentClient
import app.repository.CampaignRepository
import app.repository.CardDepositService
import app.repository.GroceryRepository
import app.repository.LeadSubmitter
import app.repository.MoneyTransferService
import app.repository.PointsObserverRepository
import app.repository.ReferredUsersFetcher
import app.repository.StoreRepositoryImpl
import app.screens.ServiceTypesViewModel
import app.shared.SharedState
import app.shop.ShopViewModel
import app.ui.dialog.LanguageViewModel
import barcode.ViewModelWithFlow
import bonus.BonusStructureViewModel
import cache.CacheRefresher
import campaign.CampaignDetailsViewModel
import campaign.CampaignsViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.ui.sell.mall.CheckoutViewModel
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsViewModel
import com.symelix.qwilihub.ui.sell.mall.OrderTypeViewModel
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorViewModel
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointViewModel
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel
import di.InstanceProvider
import dstv.DstvPaymentViewModel
import dstv.DstvPaymentsViewModel
import insurance.ShippingViewModel
import network.FirebaseHelper
import belralio.EnterPointsAmountViewModel
import belralio.EnterPointsPhoneViewModel
import providerscreen.ProviderViewModel
import serviceorder.ServiceOrderViewModel
import support.LazyFactory
import support.QueryFlows
import tracking.Tracker
import util.AppUtils

/** Builds the instance selected by [providerIndex], wiring dependencies from [component] and [module]. */
class ProviderFactory(
    val component: ServiceModule,
    val module: ActivationOwner,
    val providerIndex: Int,
) : InstanceProvider {
    /**
     * Valid indices are 0 through 82. The when runs on every call, so one factory always yields
     * the same class but a new instance each time. An index outside that range, such as 83 or -1,
     * falls to the else branch and throws an AssertionError carrying that index. Arguments are
     * positional, so any change to a constructor's parameter order must be mirrored in its branch
     * here.
     */
    override fun get(): Any = when (providerIndex) {
        0 -> {


            // Arguments are evaluated left to right before the constructor runs, so each component
            // factory method listed is called once per get(). The savedStateHandle comes from
            // module, which ties the instance to that owner's saved state.
            FormViewModel(component.createUserRepository(), component.createRemoteConfigRepository(),component.createUploadRepository(),component.createFileStore(),module.savedStateHandle)

        }
        1 -> {


            // Takes the same five arguments in the same order as index 0. A change to one of these
            // two constructors does not carry over to the other.
            ActivationViewModel(component.createUserRepository(), component.createRemoteConfigRepository(),component.createUploadRepository(),component.createFileStore(),module.savedStateHandle)

        }
        2 -> {


            // Receives only the upload repository and the file store, with no saved-state handle,
            // so nothing restored from the owner reaches this instance.
            ActivationListViewModel(component.createUploadRepository(),component.createFileStore())

        }
        3 -> {


            // The saved-state handle comes first here, unlike index 0. The order follows this
            // constructor's own parameter list, not a convention shared across branches.
            PassengerSelectionViewModel(module.savedStateHandle, component.createRemoteConfigRepository(),component.createFileStore())

        }
        4 -> {


            // AgentService is built inline from its own createApiClient call with
            // component.appInfo plus the preferences store. This branch therefore creates its own
            // service object on each get() rather than reusing one from another index.
            AgentDetailsViewModel(AgentService(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createFileStore(),module.savedStateHandle)

        }
        5 -> {


            // Uses the same inline AgentService construction as index 4, but without the
            // saved-state handle.
            StatefulCoroutineViewModel(AgentService(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createFileStore())

        }
        6 -> {


            // The class is fully qualified because three different PaymentViewModel classes, from
            // app.airtime, app.payment3 and app.payment, are built at indices 6, 11 and 75. A
            // single simple-name import cannot cover all of them.
            app.airtime.PaymentViewModel(module.savedStateHandle, component.createRemoteConfigRepository(),component.createChatRepository(),component.createUserRepository(),component.createSettingsStore(), module.tikTok(),module.analytics(),component.createFileStore(),component.createPreferencesStore())

        }
        7 -> {


            // This is the imported PromoViewModel from app.promo. Index 62 builds the app.form
            // class of the same simple name with a different argument list.
            PromoViewModel(component.createFileStore(), component.createPreferencesStore(), component.createSettingsStore(), component.createUserRepository(),module.savedStateHandle)

        }
        8 -> {


            BonusStructureViewModel(component.createRemoteConfigRepository(),module.savedStateHandle)

        }
        9 -> {


            // The value from placesLazy.get() is cast with as. If it is not a CampaignRepository,
            // this branch throws ClassCastException instead of returning a view model. Indices 10
            // and 41 rely on the same cast.
            CampaignDetailsViewModel(component.placesLazy.get() as CampaignRepository, component.createRemoteConfigRepository(),module.savedStateHandle)

        }
        10 -> {


            CampaignsViewModel(component.placesLazy.get() as CampaignRepository)

        }
        11 -> {


            // createPreferencesStore() is called twice here: once as the second argument of the
            // inline CardDepositService, and once as a direct constructor argument.
            app.payment3.PaymentViewModel(component.createRemoteConfigRepository(),component.createUserRepository(),component.createCacheStore(),CardDepositService(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createFileStore(),component.createPreferencesStore(), module.tikTok(),module.savedStateHandle)

        }
        12 -> {


            // Indices 12, 55, 56, 59, 70, 71 and 78 are the only branches that pass
            // createSessionRepository().
            PriceSummaryViewModel(component.createSessionRepository(),component.createFileStore(),component.createSettingsStore(),component.createUserRepository(),module.savedStateHandle)

        }
        13 -> {


            // GroceryRepository is built inline from its own createApiClient call and the
            // preferences store, as it is at index 60. The two view models therefore receive
            // separate repository objects.
            CheckoutViewModel(component.createFileStore(),component.createUserRepository(),GroceryRepository(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createPlacesRepository(),component.createRemoteConfigRepository(),component.createPreferencesStore(),module.analytics(),module.tikTok(),component.createSettingsStore(),module.savedStateHandle)

        }
        14 -> {


            PhoneEntryViewModel(module.savedStateHandle,component.createUserRepository(),component.createFileStore())

        }
        15 -> {


            // Passes the same three arguments in the same order as index 14, but to a different
            // class.
            EnterPointsPhoneViewModel(module.savedStateHandle,component.createUserRepository(),component.createFileStore())

        }
        16 -> {


            // The fourth argument wraps ActionLambda(6) with LazyFactory.create. It is built here
            // on each get() rather than supplied by component.
            CollectionPointOperatorViewModel(component.createPlacesRepository(),component.createUserRepository(),component.createRemoteConfigRepository(),LazyFactory.create(ActionLambda(6)),module.savedStateHandle)

        }
        17 -> {


            CollectionPointViewModel(component.createPlacesRepository(),component.createRemoteConfigRepository(),module.savedStateHandle)

        }
        18 -> {


            // The database is held in a local so that one createDatabase() result feeds both the
            // primary slot and the query flow in the quinary slot.
            val database = component.createDatabase()
            // SharedState is filled through apply before the constructor runs, so the view model
            // receives it with all five slots assigned. The quaternary slot holds the IoDispatcher
            // object itself.
            CommissionViewModel(SharedState().apply {
                primary = database
                secondary = FirebaseHelper.createApiClient(component.appInfo)
                tertiary = component.createPreferencesStore()
                quaternary = IoDispatcher
                // quinary is the flow returned by QueryFlows.observe. It is given the database
                // reached via getCardsDao().db, the single table name monthly_commission_stats,
                // and RoomQueryRunner(29).
                quinary = QueryFlows.observe(database.getCardsDao().db, arrayOf("monthly_commission_stats"), RoomQueryRunner(29))
            })

        }
        19 -> {


            BankDetailsViewModel(module.savedStateHandle,component.createUserRepository(),component.createFileStore())

        }
        20 -> {


            SalesStatsViewModel(component.createRemoteConfigRepository())

        }
        21 -> {


            // BankDetailsViewModel2 is a different class from the BankDetailsViewModel at index
            // 19, and it takes the saved-state handle last instead of first.
            BankDetailsViewModel2(component.createUserRepository(),component.createPreferencesStore(),component.createFileStore(),module.savedStateHandle)

        }
        22 -> {


            // FirebaseAuth.getInstance() returns the auth object of the default Firebase app, so
            // this branch and indices 33 and 42 get it there instead of from component.
            PinSetupViewModel(component.createFileStore(),component.createPreferencesStore(),component.createUserRepository(), module.analytics(),module.savedStateHandle,FirebaseAuth.getInstance(), module.tracker())

        }
        23 -> {


            ProfileEditViewModel(component.createUserRepository(),component.createUploadRepository(),component.createRemoteConfigRepository(),component.createFileStore(),component.createPreferencesStore(), module.analytics(),module.tikTok(),component.createSettingsStore(),module.savedStateHandle)

        }
        24 -> {


            DataPageViewModel(module.savedStateHandle, component.createRemoteConfigRepository(),component.createChatRepository(),component.createUserRepository(),component.createSettingsStore(), module.tikTok(),module.analytics(),component.createFileStore(),component.createPreferencesStore())

        }
        25 -> {


            // The Geocoder is constructed per instance on the application found from
            // component.applicationHolder.context. Index 26 does the same.
            DeliveryAddressViewModel(component.createPlacesClient(),Geocoder(AppUtils.findApplication(component.applicationHolder.context)),component.createDraftRepository(),component.createFileStore(),module.savedStateHandle)

        }
        26 -> {


            // The Tracker takes its context from module.appComponent.applicationHolder, while the
            // Geocoder in the same call takes it from component.
            AddressSearchViewModel(component.createPlacesClient(),Geocoder(AppUtils.findApplication(component.applicationHolder.context)),component.createDraftRepository(),component.createFileStore(),Tracker(module.appComponent.applicationHolder.context, 6, false),module.savedStateHandle)

        }
        27 -> {


            DepositViewModel(component.createFileStore(),component.createUserRepository(),component.createRemoteConfigRepository(),component.createSettingsStore())

        }
        28 -> {


            BillDetailsViewModel(component.createUserRepository(),component.createMainRepository(),component.createRemoteConfigRepository(),component.createFileStore(), module.analytics(),component.createSettingsStore(),module.savedStateHandle)

        }
        29 -> {


            DstvPaymentViewModel(component.createUserRepository(),component.createChatRepository(),component.createFileStore(),component.createRemoteConfigRepository(), module.analytics(),component.createSettingsStore(),module.savedStateHandle)

        }
        30 -> {


            InstantEftDepositViewModel(component.createFileStore(),component.createUserRepository(),component.createRemoteConfigRepository(),module.savedStateHandle)

        }
        31 -> {


            // BnplPaymentClient is built inline from an API client and the preferences store, and
            // no other branch creates one.
            AmountEntryViewModel(component.createFileStore(),component.createRemoteConfigRepository(),BnplPaymentClient(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),module.savedStateHandle)

        }
        32 -> {


            // This branch and index 34 pass identical argument lists, each with its own inline
            // MoneyTransferService.
            WithdrawViewModel(component.createFileStore(),component.createPreferencesStore(),component.createUserRepository(),MoneyTransferService(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createSettingsStore(),module.savedStateHandle)

        }
        33 -> {


            // Takes ten arguments, including the secure store. Only indices 33, 69 and 81 pass
            // createSecureStore().
            IdScreenViewModel(component.createPreferencesStore(),component.createFileStore(),component.createUserRepository(),component.createSecureStore(),component.createSettingsStore(), module.analytics(),component.createRemoteConfigRepository(),FirebaseAuth.getInstance(), module.tracker(),module.savedStateHandle)

        }
        34 -> {


            EnterPointsAmountViewModel(component.createFileStore(),component.createPreferencesStore(),component.createUserRepository(),MoneyTransferService(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createSettingsStore(),module.savedStateHandle)

        }
        35 -> {


            GlobalQuoteViewModel(module.savedStateHandle,component.createFileStore(),component.createChatRepository(),component.createRemoteConfigRepository(),component.createSettingsStore())

        }
        36 -> {


            GlobalAirtimeViewModel(component.createUserRepository(),component.createChatRepository(),component.createFileStore(),component.createSettingsStore(), module.tikTok(),module.savedStateHandle)

        }
        37 -> {


            ConfirmDataViewModel(component.createUserRepository(),component.createChatRepository(),component.createFileStore(),component.createSettingsStore(),component.createPreferencesStore(), module.tikTok(),module.savedStateHandle)

        }
        38 -> {


            // Indices 38 to 41 are the only branches that pass createProfileRepository().
            ArticleViewModel(component.createProfileRepository(),module.savedStateHandle)

        }
        39 -> {


            CategoryViewModel(component.createProfileRepository(),module.savedStateHandle)

        }
        40 -> {


            HelpViewModel(component.createProfileRepository(),component.createRemoteConfigRepository(),component.createUserRepository())

        }
        41 -> {


            // This is the widest call, with thirteen arguments. createPlacesRepository() is
            // evaluated twice, at the seventh and eleventh positions. CacheRefresher(22) is
            // constructed here just as it is at index 48.
            SpendViewModel(component.createFileStore(),component.createUserRepository(),component.createImageCache(),component.createPreferencesStore(),component.createMainRepository(),CacheRefresher(22),component.createPlacesRepository(),component.createProfileRepository(),component.createAuthStore(),component.createRemoteConfigRepository(),component.createPlacesRepository(),component.placesLazy.get() as CampaignRepository,component.createSettingsStore())

        }
        42 -> {


            PersonalDetailsViewModel(component.createPreferencesStore(),component.createUserRepository(),FirebaseAuth.getInstance(),component.createFileStore(),component.createSettingsStore(),module.savedStateHandle)

        }
        43 -> {


            ViewModelWithFlow(component.createUserRepository(), module.tikTok())

        }
        44 -> {


            // Builds a CardDepositService of its own the same way index 11 does, separate from
            // that branch's instance.
            InstantEftDepositEffectsViewModel(CardDepositService(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createFileStore(),module.tikTok())

        }
        45 -> {


            ShippingViewModel(component.createRemoteConfigRepository(),component.createPreferencesStore(),component.createUserRepository(),module.savedStateHandle)

        }
        46 -> {


            // LeadSubmitter is assembled from the database, IoDispatcher, the preferences store
            // and an API client, in that order. PointsObserverRepository at index 79 takes the
            // same four arguments in the same order.
            CitizenFormViewModel(component.createUserRepository(),LeadSubmitter(component.createDatabase(),IoDispatcher,component.createPreferencesStore(),FirebaseHelper.createApiClient(component.appInfo)),component.createFileStore(), module.analytics(),component.createSettingsStore(),module.savedStateHandle)

        }
        47 -> {


            // Indices 47, 57, 73 and 74 need only the saved-state handle.
            StartViewModel(module.savedStateHandle)

        }
        48 -> {


            // SetupViewModel has no import line, so the name resolves within package app.di2.
            SetupViewModel(CacheRefresher(22),component.createPreferencesStore(),component.createUserRepository(),component.createRemoteConfigRepository(),component.createSettingsStore(),component.createFileStore())

        }
        49 -> {


            BillPaymentViewModel(component.createUserRepository(),component.createMainRepository(),component.createRemoteConfigRepository(),component.createFileStore(), module.analytics(), module.tikTok(),component.createSettingsStore(),module.savedStateHandle)

        }
        50 -> {


            DstvPaymentsViewModel(module.savedStateHandle, component.createRemoteConfigRepository(),component.createChatRepository(),component.createUserRepository(),component.createSettingsStore(), module.tikTok(),module.analytics(),component.createFileStore(),component.createPreferencesStore())

        }
        51 -> {


            WhatsAppViewModel(component.createRemoteConfigRepository())

        }
        52 -> {


            TransferViewModel(component.createUserRepository(),component.createChatRepository(),component.createFileStore(),component.createPreferencesStore(), module.analytics(),module.tikTok(),component.createSettingsStore(),module.savedStateHandle)

        }
        53 -> {


            OrderDetailsViewModel(component.createRemoteConfigRepository(),module.savedStateHandle)

        }
        54 -> {


            OrderTypeViewModel(component.createDraftRepository(),component.createPlacesRepository(),module.savedStateHandle)

        }
        55 -> {


            SortViewModel(module.savedStateHandle,component.createSessionRepository(),component.createFileStore())

        }
        56 -> {


            PassengerFormViewModel(module.savedStateHandle,component.createSessionRepository(),component.createFileStore())

        }
        57 -> {


            PassengerViewModel(module.savedStateHandle)

        }
        58 -> {


            UnsavedCardViewModel(component.createCacheStore(),component.createPreferencesStore())

        }
        59 -> {


            PrinterViewModel(component.createPreferencesStore(),component.createSessionRepository(),component.createFileStore(),component.createSettingsStore(), module.tikTok(),module.savedStateHandle)

        }
        60 -> {


            ProductsViewModel(component.createFileStore(),component.createUserRepository(),GroceryRepository(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore()),component.createRemoteConfigRepository(),component.createPlacesRepository(),module.analytics(),component.createSettingsStore(),module.savedStateHandle)

        }
        61 -> {


            // Fully qualified to tell app.form.PersonalDetailsViewModel apart from the imported
            // app.auth2 class built at index 42.
            app.form.PersonalDetailsViewModel(component.createUserRepository(),component.createAuthStore(),component.createFileStore(), module.tracker(),module.savedStateHandle)

        }
        62 -> {


            // The app.form PromoViewModel takes four arguments, unlike the five-argument app.promo
            // class at index 7.
            app.form.PromoViewModel(component.createUserRepository(),component.createFileStore(),component.createSettingsStore(),module.savedStateHandle)

        }
        63 -> {


            ProviderViewModel(component.createRemoteConfigRepository(),module.savedStateHandle)

        }
        64 -> {


            LoyaltyViewModel(component.createUserRepository(),component.createRemoteConfigRepository())

        }
        65 -> {


            // ReferredUsersFetcher takes IoDispatcher as its third argument. Indices 65 and 66
            // each build their own instance.
            ReferralActivationsViewModel(ReferredUsersFetcher(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore(),IoDispatcher),component.createUserRepository(),component.createFileStore())

        }
        66 -> {


            ReferralPerformanceViewModel(ReferredUsersFetcher(FirebaseHelper.createApiClient(component.appInfo),component.createPreferencesStore(),IoDispatcher),component.createFileStore(),module.savedStateHandle)

        }
        67 -> {


            // EventCoordinator is built from the auth store and the module tracker only. It is
            // returned through the same Any result as the view models.
            EventCoordinator(component.createAuthStore(), module.tracker())

        }
        68 -> {


            // This branch gets FirebaseAnalytics directly from the application context instead of
            // using module.analytics() as other branches do.
            RegistrationViewModel(component.createUserRepository(),component.createPreferencesStore(),component.createFileStore(),component.createAuthStore(), FirebaseAnalytics.getInstance(AppUtils.findApplication(component.applicationHolder.context)),module.savedStateHandle)

        }
        69 -> {


            SecuritySetupViewModel(component.createFileStore(),component.createSecureStore(),component.createUserRepository(),component.createSettingsStore(),module.savedStateHandle)

        }
        70 -> {


            TripDetailsViewModel(module.savedStateHandle,component.createSessionRepository(),component.createFileStore())

        }
        71 -> {


            PassengerDetailsViewModel(component.createUserRepository(),component.createSessionRepository(),component.createFileStore(),module.savedStateHandle)

        }
        72 -> {


            ProfileViewModel(component.createUserRepository(),component.createRemoteConfigRepository())

        }
        73 -> {


            LanguageViewModel(module.savedStateHandle)

        }
        74 -> {


            ServiceOrderViewModel(module.savedStateHandle)

        }
        75 -> {


            // This is the app.payment PaymentViewModel, separate from the classes at indices 6 and
            // 11, and it takes six arguments.
            app.payment.PaymentViewModel(component.createUserRepository(),component.createChatRepository(),component.createFileStore(),component.createPreferencesStore(),component.createSettingsStore(),module.savedStateHandle)

        }
        76 -> {


            ServiceTypesViewModel(component.createFileStore())

        }
        77 -> {


            ShopViewModel(component.createPlacesRepository(),module.savedStateHandle)

        }
        78 -> {


            MapViewModel(component.createImageCache(),module.savedStateHandle,component.createSessionRepository())

        }
        79 -> {


            // PointsObserverRepository is built inline with its own createDatabase() call. This
            // branch does not share the database local from index 18.
            AuthViewModel(component.createImageCache(),component.createPreferencesStore(),PointsObserverRepository(component.createDatabase(),IoDispatcher,component.createPreferencesStore(),FirebaseHelper.createApiClient(component.appInfo)),component.createUserRepository())

        }
        80 -> {


            UtilityViewModel(module.savedStateHandle, component.createRemoteConfigRepository(),component.createChatRepository(),component.createUserRepository(),component.createSettingsStore(), module.tikTok(),module.analytics(),component.createFileStore(),component.createPreferencesStore())

        }
        81 -> {


            OtpViewModel(component.createFileStore(),component.createSecureStore(),component.createUserRepository(),component.createSettingsStore(),module.savedStateHandle,component.createRemoteConfigRepository())

        }
        82 -> {


            // createUserRepository() is called twice: once for the view model's first argument,
            // and once inside StoreRepositoryImpl. StoreRepositoryImpl takes the database first
            // and IoDispatcher third.
            CheckoutViewModel2(component.createUserRepository(),StoreRepositoryImpl(component.createDatabase(),FirebaseHelper.createApiClient(component.appInfo),IoDispatcher,component.createUserRepository(),component.createPreferencesStore()),component.createRemoteConfigRepository(),component.createFileStore(),component.createPreferencesStore(),component.createSettingsStore(), module.tikTok(),module.savedStateHandle)

        }
        else -> throw AssertionError(providerIndex)
    }
}
