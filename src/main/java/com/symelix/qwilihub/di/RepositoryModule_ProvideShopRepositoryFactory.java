/*
 * Supplies a ShopRepository by collecting six dependencies from their providers and passing them
 * to RepositoryModule.provideShopRepository. Each get() call queries every provider afresh, in the
 * order database, preferences, time util, functions, JSON, places client. It then builds the
 * repository through the static provideShopRepository. Nothing is cached here, and a null from the
 * module is turned into an exception before it can be returned.
 */
package com.symelix.qwilihub.di;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.ShopRepository;
import com.symelix.qwilihub.util.TimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideShopRepositoryFactory implements Factory<ShopRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<TimeUtil> timeUtilProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Json> jsonProvider;

  public final Provider<PlacesClient> placesClientProvider;

  /**
   * Stores the module and providers without checking them, so a null provider only fails later,
   * when get() dereferences it.
   */
  public RepositoryModule_ProvideShopRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Json> jsonProvider, Provider<PlacesClient> placesClientProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.functionsProvider = functionsProvider;
    this.jsonProvider = jsonProvider;
    this.placesClientProvider = placesClientProvider;
  }

  @Override
  public ShopRepository get() {
    // Java evaluates these arguments left to right, so a provider that throws stops the calls to
    // the providers after it, and the module method is never reached.
    return provideShopRepository(module, databaseProvider.get(), preferencesProvider.get(), timeUtilProvider.get(), functionsProvider.get(), jsonProvider.get(), placesClientProvider.get());
  }

  public static RepositoryModule_ProvideShopRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Json> jsonProvider, Provider<PlacesClient> placesClientProvider) {
    return new RepositoryModule_ProvideShopRepositoryFactory(module, databaseProvider, preferencesProvider, timeUtilProvider, functionsProvider, jsonProvider, placesClientProvider);
  }

  /**
   * Usable without a factory instance by callers that already hold the six values; the same null
   * check applies as in get().
   */
  public static ShopRepository provideShopRepository(RepositoryModule instance,
      SymelixDatabase database, Preferences preferences, TimeUtil timeUtil,
      FirebaseFunctions functions, Json json, PlacesClient placesClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopRepository(database, preferences, timeUtil, functions, json, placesClient));
  }
}
