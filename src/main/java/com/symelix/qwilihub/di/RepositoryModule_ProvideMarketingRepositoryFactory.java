/*
 * Supplies a MarketingRepository from Firebase Functions and Preferences. get() resolves both
 * providers in that order and passes them to RepositoryModule.provideMarketingRepository, and the
 * static helper rejects a null result. This is the only factory in the set whose scope metadata
 * names a scope.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.MarketingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records javax.inject.Singleton as the scope of this binding. get() itself still calls the module
 * every time, so keeping a single instance is left to whatever holds this factory or to the module
 * method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideMarketingRepositoryFactory implements Factory<MarketingRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  public RepositoryModule_ProvideMarketingRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MarketingRepository get() {
    // Both providers are resolved on every call. No result is stored in this class, whatever scope
    // is recorded above.
    return provideMarketingRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideMarketingRepositoryFactory create(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideMarketingRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  public static MarketingRepository provideMarketingRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    // Throws a NullPointerException if the module returns null, so a scoped holder never stores
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingRepository(functions, preferences));
  }
}
