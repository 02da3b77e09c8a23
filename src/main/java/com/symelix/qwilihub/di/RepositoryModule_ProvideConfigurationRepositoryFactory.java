/*
 * Assembles a ConfigurationRepository from five dependencies: the local database, Firebase Remote
 * Config, Firebase Functions, Preferences and an ApiService. get() fetches each one from its
 * provider in that order and passes them to RepositoryModule.provideConfigurationRepository
 * through the static helper. That helper throws a NullPointerException if the module returns null.
 * The class holds only the module and the providers, and keeps no built repository between calls.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.service.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  // Supplies the FirebaseRemoteConfig argument, which is second in the argument order used by
  // get().
  public final Provider<FirebaseRemoteConfig> configProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  // Supplies the ApiService, which is resolved last in get() and so only after the other four
  // providers succeed.
  public final Provider<ApiService> serviceProvider;

  public RepositoryModule_ProvideConfigurationRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<FirebaseRemoteConfig> configProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider,
      Provider<ApiService> serviceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.configProvider = configProvider;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // If any of the five providers throws, evaluation stops there, and neither the later providers
    // nor the module method are called.
    return provideConfigurationRepository(module, databaseProvider.get(), configProvider.get(), functionsProvider.get(), preferencesProvider.get(), serviceProvider.get());
  }

  public static RepositoryModule_ProvideConfigurationRepositoryFactory create(
      RepositoryModule module, Provider<SymelixDatabase> databaseProvider,
      Provider<FirebaseRemoteConfig> configProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider, Provider<ApiService> serviceProvider) {
    return new RepositoryModule_ProvideConfigurationRepositoryFactory(module, databaseProvider, configProvider, functionsProvider, preferencesProvider, serviceProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(RepositoryModule instance,
      SymelixDatabase database, FirebaseRemoteConfig config, FirebaseFunctions functions,
      Preferences preferences, ApiService service) {
    // Static, so a caller that already holds the five dependencies can call the module method with
    // the same non-null check without creating a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationRepository(database, config, functions, preferences, service));
  }
}
