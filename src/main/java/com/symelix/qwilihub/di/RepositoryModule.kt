/*
 * Binds each repository interface the app injects to its default implementation in Hilt's
 * application-wide graph. Each provider builds its implementation from shared inputs: a
 * FirebaseFunctions client made here, a Preferences object, and, for repositories that use the
 * local SymelixDatabase, the IO coroutine dispatcher. Dagger matches providers by return type.
 * UserRepository is built from TransactionRepository and CardsRepository, and it is then passed to
 * the bill, commissions, partner, spend and store voucher repositories. Only the marketing
 * repository is scoped, so every other provider runs again, and makes a fresh instance, at each
 * injection point.
 */
package com.symelix.qwilihub.di

import android.app.Application

import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.AdminRepository
import com.symelix.qwilihub.data.repo.BillRepository
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.data.repo.CardsRepository
import com.symelix.qwilihub.data.repo.CommissionsRepository
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.DataStorePreferencesRepository
import com.symelix.qwilihub.data.repo.DefaultAdminRepository
import com.symelix.qwilihub.data.repo.DefaultBillRepository
import com.symelix.qwilihub.data.repo.DefaultBusBookingRepository
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultCommissionsRepository
import com.symelix.qwilihub.data.repo.DefaultConfigurationRepository
import com.symelix.qwilihub.data.repo.DefaultDeliveryAddressRepository
import com.symelix.qwilihub.data.repo.DefaultDepositRepository
import com.symelix.qwilihub.data.repo.DefaultHelpRepository
import com.symelix.qwilihub.data.repo.DefaultLeadsRepository
import com.symelix.qwilihub.data.repo.DefaultMarketingRepository
import com.symelix.qwilihub.data.repo.DefaultPartnerRepository
import com.symelix.qwilihub.data.repo.DefaultPointsRepository
import com.symelix.qwilihub.data.repo.DefaultProductRepository
import com.symelix.qwilihub.data.repo.DefaultSendRepository
import com.symelix.qwilihub.data.repo.DefaultShopRepository
import com.symelix.qwilihub.data.repo.DefaultSpendRepository
import com.symelix.qwilihub.data.repo.DefaultStoreVoucherRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.data.repo.DefaultVerificationRepository
import com.symelix.qwilihub.data.repo.DeliveryAddressRepository
import com.symelix.qwilihub.data.repo.DepositRepository
import com.symelix.qwilihub.data.repo.HelpRepository
import com.symelix.qwilihub.data.repo.LeadsRepository
import com.symelix.qwilihub.data.repo.MarketingRepository
import com.symelix.qwilihub.data.repo.PartnerRepository
import com.symelix.qwilihub.data.repo.PointsRepository
import com.symelix.qwilihub.data.repo.PreferencesRepository
import com.symelix.qwilihub.data.repo.ProductRepository
import com.symelix.qwilihub.data.repo.SendRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.StoreVoucherRepository
import com.symelix.qwilihub.data.repo.TransactionRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.data.repo.VerificationRepository
import com.symelix.qwilihub.service.ApiService
import com.symelix.qwilihub.util.TimeUtil

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * Takes only a functions client and preferences, with no database or dispatcher, like the
     * deposit, product, send, verification and bus booking providers.
     */
    @Provides
    fun provideAdminRepository(
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): AdminRepository {
        return DefaultAdminRepository(
            functions,
            preferences,
        )
    }

    @Provides
    fun provideBillRepository(
        db: SymelixDatabase,
        preferences: Preferences,
        timeUtil: TimeUtil,
        userRepository: UserRepository,
        functions: FirebaseFunctions,
    ): BillRepository {
        // Arguments are positional and follow the constructor, not the parameter list above:
        // functions comes before the dispatcher, and timeUtil is last.
        return DefaultBillRepository(
            db,
            functions,
            Dispatchers.IO,
            userRepository,
            preferences,
            timeUtil
        )
    }

    @Provides
    fun provideCardsRepository(
        db: SymelixDatabase,
    ): CardsRepository {
        // Dispatchers.IO is passed as a constructor argument rather than injected, so every
        // database-backed repository here gets this same fixed dispatcher, and tests cannot swap
        // it through Hilt.
        return DefaultCardsRepository(db, Dispatchers.IO)
    }

    @Provides
    fun provideCommissionsRepository(
        db: SymelixDatabase,
        userRepository: UserRepository,
    ): CommissionsRepository {
        // Unlike most database-backed constructors here, the dispatcher comes directly after db,
        // and there is no functions client.
        return DefaultCommissionsRepository(
            db,
            Dispatchers.IO,
            userRepository
        )
    }

    @Provides
    fun provideConfigurationRepository(
        db: SymelixDatabase,
        remoteConfig: FirebaseRemoteConfig,
        functions: FirebaseFunctions,
        preferences: Preferences,
        apiService: ApiService,
    ): ConfigurationRepository {
        // Combines the database, Remote Config, callable functions and ApiService; the dispatcher
        // is the second argument, right after db.
        return DefaultConfigurationRepository(
            db,
            Dispatchers.IO,
            remoteConfig,
            functions,
            preferences,
            apiService
        )
    }

    /**
     * Dagger binds on the return type DeliveryAddressRepository, so the method name plays no part
     * in resolution.
     */
    @Provides
    fun provideDeliveryDetailsRepository(
        db: SymelixDatabase
    ): DeliveryAddressRepository {
        return DefaultDeliveryAddressRepository(db, Dispatchers.IO)
    }

    @Provides
    fun provideDepositRepository(
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): DepositRepository {
        return DefaultDepositRepository(
            functions,
            preferences,
        )
    }

    /**
     * Unscoped, so Firebase.functions is called again for every repository that asks for a
     * FirebaseFunctions.
     */
    @Provides
    fun provideFirebaseFunctions(): FirebaseFunctions {
        // Fixes the region the callable functions are addressed in. Every repository in this
        // module that takes FirebaseFunctions gets a client for this one region.
        return Firebase.functions("europe-west1")
    }

    @Provides
    fun provideHelpRepository(
        db: SymelixDatabase,
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): HelpRepository {
        return DefaultHelpRepository(
            db,
            Dispatchers.IO,
            functions,
            preferences,
        )
    }

    @Singleton
    @Provides
    fun provideMarketingRepository(
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): MarketingRepository {
        return DefaultMarketingRepository(
            functions,
            preferences,
        )
    }

    @Provides
    fun providePartnerRepository(
        db: SymelixDatabase,
        userRepository: UserRepository,
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): PartnerRepository {
        // Needs UserRepository, which in turn needs TransactionRepository and CardsRepository, so
        // each injection of this builds all three as well.
        return DefaultPartnerRepository(
            db,
            functions,
            Dispatchers.IO,
            userRepository,
            preferences
        )
    }

    @Provides
    fun providePointsRepository(
        db: SymelixDatabase,
        preferences: Preferences,
        functions: FirebaseFunctions,
    ): PointsRepository {
        return DefaultPointsRepository(
            db,
            functions,
            Dispatchers.IO,
            preferences,
        )
    }

    /**
     * Hilt itself supplies Application in SingletonComponent, so this provider needs no other
     * binding.
     */
    @Provides
    fun providePreferencesRepository(app: Application): PreferencesRepository {
        return DataStorePreferencesRepository(app)
    }

    @Provides
    fun provideProductRepository(
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): ProductRepository {
        return DefaultProductRepository(
            functions,
            preferences
        )
    }

    @Provides
    fun provideSendRepository(
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): SendRepository {
        return DefaultSendRepository(
            functions,
            preferences,
        )
    }

    /**
     * Has the widest set of inputs in the module, adding Json and PlacesClient to the usual
     * database, preferences, time and functions inputs.
     */
    @Provides
    fun provideShopRepository(
        db: SymelixDatabase,
        preferences: Preferences,
        timeUtil: TimeUtil,
        functions: FirebaseFunctions,
        json: Json,
        placesClient: PlacesClient,
    ): ShopRepository {
        // The dispatcher is the last argument here, after json and placesClient. In the other
        // database-backed constructors it follows db or functions.
        return DefaultShopRepository(
            db,
            preferences,
            timeUtil,
            functions,
            json,
            placesClient,
            Dispatchers.IO, )
    }

    @Provides
    fun provideSpendRepository(
        db: SymelixDatabase,
        userRepository: UserRepository,
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): SpendRepository {
        // Takes the same argument order as the partner and store voucher constructors: db,
        // functions, dispatcher, userRepository, preferences.
        return DefaultSpendRepository(
            db,
            functions,
            Dispatchers.IO,
            userRepository,
            preferences,
        )
    }

    @Provides
    fun provideStoreVoucherRepository(
        db: SymelixDatabase,
        userRepository: UserRepository,
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): StoreVoucherRepository {
        return DefaultStoreVoucherRepository(
            db,
            functions,
            Dispatchers.IO,
            userRepository,
            preferences,
        )
    }

    /**
     * TransactionRepository must not take a UserRepository, because UserRepository takes it.
     * Dagger reports such a dependency cycle at compile time.
     */
    @Provides
    fun provideTransactionRepository(
        db: SymelixDatabase,
        preferences: Preferences,
        functions: FirebaseFunctions,
    ): TransactionRepository {
        return DefaultTransactionRepository(
            db,
            functions,
            Dispatchers.IO,
            preferences,
        )
    }

    /**
     * Sits in the middle of the graph: it needs the transaction and cards repositories, and five
     * others need it. Because it is unscoped, each of those five gets its own
     * DefaultUserRepository, and each one builds its own TransactionRepository and
     * CardsRepository.
     */
    @Provides
    fun provideUserRepository(
        db: SymelixDatabase,
        transactionRepo: TransactionRepository,
        cardsRepository: CardsRepository,
        preferences: Preferences,
        functions: FirebaseFunctions,
    ): UserRepository {
        // The two repositories come after the dispatcher and before preferences, matching the
        // constructor rather than the parameter list.
        return DefaultUserRepository(
            db,
            functions,
            Dispatchers.IO,
            transactionRepo,
            cardsRepository,
            preferences,
        )
    }

    @Provides
    fun provideVerificationRepository(
        functions: FirebaseFunctions,
        preferences: Preferences,
    ): VerificationRepository {
        return DefaultVerificationRepository(
            functions,
            preferences,
        )
    }

    /**
     * Binds LeadsRepository whatever the method is called, since Dagger matches the return type.
     */
    @Provides
    fun provideVideoRepository(
        db: SymelixDatabase,
        functions: FirebaseFunctions,
        preferences: Preferences
    ): LeadsRepository {
        return DefaultLeadsRepository(
            db,
            functions,
            Dispatchers.IO,
            preferences,
        )
    }

    /**
     * The only provider named with "provides". Dagger ignores method names, so this binding
     * behaves exactly like the others.
     */
    @Provides
    fun providesBusBookingRepository(
        functions: FirebaseFunctions,
        preferences: Preferences
    ): BusBookingRepository {
        return DefaultBusBookingRepository(
            functions,
            preferences,
        )
    }

}
