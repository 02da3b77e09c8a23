/*
 * Supplies a LeadsRepository by giving a database, FirebaseFunctions and Preferences to the module
 * method provideVideoRepository. Each get() asks the three providers for values in that order and
 * delegates to the static provideVideoRepository, which wraps the module call in a non-null check.
 * The type produced is LeadsRepository, as declared by Factory<LeadsRepository>, while the method
 * names use provideVideoRepository.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.LeadsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideVideoRepositoryFactory implements Factory<LeadsRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  /**
   * Stores the module and three providers unchecked; nothing is fetched until get() runs.
   */
  public RepositoryModule_ProvideVideoRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LeadsRepository get() {
    // Each get() makes a fresh call to every provider, and the factory keeps no repository between
    // calls.
    return provideVideoRepository(module, databaseProvider.get(), functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideVideoRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideVideoRepositoryFactory(module, databaseProvider, functionsProvider, preferencesProvider);
  }

  public static LeadsRepository provideVideoRepository(RepositoryModule instance,
      SymelixDatabase database, FirebaseFunctions functions, Preferences preferences) {
    // The module's result must be non-null; otherwise checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRepository(database, functions, preferences));
  }
}
