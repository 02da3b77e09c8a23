/*
 * Supplies Hilt's application-wide graph with the API and connectivity services, the local
 * database and its DAOs, Firebase and Places clients, a JSON parser and WorkManager. Every DAO
 * provider takes the SymelixDatabase produced by provideSymelixDatabase, so all DAOs come from
 * whatever instance SymelixDatabase.getInstance returns. Only provideWorkManager is scoped
 * @Singleton; the other providers run again for each injection unless the library they call hands
 * back a shared object.
 */
package com.symelix.qwilihub.di

import android.app.Application
import android.content.Context
import android.location.Geocoder
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.symelix.qwilihub.common.AndroidResourcesProvider
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.dao.CardsDao
import com.symelix.qwilihub.data.local.dao.DataPackagesDao
import com.symelix.qwilihub.data.local.dao.PersonalDetailsDao
import com.symelix.qwilihub.data.local.dao.PointsDao
import com.symelix.qwilihub.data.local.dao.TransactionDao
import com.symelix.qwilihub.data.local.dao.VoucherDao
import com.symelix.qwilihub.service.ApiService
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.DefaultApiService
import com.symelix.qwilihub.service.DefaultConnectivityService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Unscoped, so each injection point receives its own DefaultApiService.
     */
    @Provides
    fun provideApiService(): ApiService = DefaultApiService()


    @Provides
    fun provideSymelixDatabase(app: Application): SymelixDatabase =
        SymelixDatabase.getInstance(app)

    @Provides
    fun provideCardsDao(db: SymelixDatabase): CardsDao = db.cardsDao()


    @Provides
    fun provideDataPackagesDao(db: SymelixDatabase): DataPackagesDao =
        db.dataPackagesDao()


    @Provides
    fun provideConnectivityService(app: Application): ConnectivityService =
        DefaultConnectivityService(app)

    @Provides
    fun provideTransactionDao(db: SymelixDatabase): TransactionDao =
        db.transactionDao()

    @Provides
    fun provideVoucherDao(db: SymelixDatabase): VoucherDao =
        db.vouchersDao()
    @Provides
    fun providePersonalDetailsDao(db: SymelixDatabase): PersonalDetailsDao = db.personalDetailsDao()


    @Provides
    fun provideResourceResolver(app: Application): ResourcesProvider =
        AndroidResourcesProvider(app)


    @Provides
    fun provideFirebaseAuth(): FirebaseAuth = Firebase.auth

    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig
        // A minimum fetch interval of 0 seconds makes every fetch go to the server instead of
        // reusing recently cached values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        // The settings are applied asynchronously and the returned Task is not awaited, so the
        // instance is handed out before they take effect.
        remoteConfig.setConfigSettingsAsync(configSettings)
        return remoteConfig
    }

    @Provides
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(app)

    @Provides
    fun providePointsDao(db: SymelixDatabase): PointsDao = db.pointsDao()

    /**
     * Constructed without a Locale, so results follow the device's default locale.
     */
    @Provides
    fun provideGeocoder(app: Application): Geocoder = Geocoder(app)





    /**
     * isLenient accepts loosely formatted JSON such as unquoted keys or string values, and
     * ignoreUnknownKeys skips fields the target class lacks instead of throwing.
     */
    @Provides
    fun provideJson(): Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    @Provides
    fun providePlacesClient(app: Application): PlacesClient {
        // Places has to be initialized before createClient is called, and this unscoped provider
        // repeats the initialization on every injection.
        Places.initializeWithNewPlacesApiEnabled(app.applicationContext, "YOUR_PLACES_API_KEY")
        return Places.createClient(app)
    }






    @Provides
    @Singleton
    fun provideWorkManager(
        @ApplicationContext context: Context,
        workerFactory: HiltWorkerFactory
    ): WorkManager {
        val configuration = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

        WorkManager.initialize(context, configuration)

        return WorkManager.getInstance(context)
    }


}
