/*
 * Produces a SpendRepository from a database, a UserRepository, FirebaseFunctions and Preferences,
 * handing them to RepositoryModule.provideSpendRepository. get() pulls one value from each
 * provider per call and delegates to the static provideSpendRepository, which fails with a
 * NullPointerException if the module returns null. Because UserRepository arrives through a
 * provider, building a SpendRepository also triggers whatever work that provider does to produce
 * its repository.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.SpendRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSpendRepositoryFactory implements Factory<SpendRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  /**
   * Queried on every get(), after the database provider and before the functions provider; if it
   * throws, no SpendRepository is built for that call.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  public RepositoryModule_ProvideSpendRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SpendRepository get() {
    return provideSpendRepository(module, databaseProvider.get(), userRepositoryProvider.get(), functionsProvider.get(), preferencesProvider.get());
  }

  /**
   * Does nothing beyond the constructor, so either can build the factory, with the same argument
   * order.
   */
  public static RepositoryModule_ProvideSpendRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideSpendRepositoryFactory(module, databaseProvider, userRepositoryProvider, functionsProvider, preferencesProvider);
  }

  public static SpendRepository provideSpendRepository(RepositoryModule instance,
      SymelixDatabase database, UserRepository userRepository, FirebaseFunctions functions,
      Preferences preferences) {
    // The null check wraps the module call, so a null module instance fails with a
    // NullPointerException on the method call itself rather than inside the check.
    return Preconditions.checkNotNullFromProvides(instance.provideSpendRepository(database, userRepository, functions, preferences));
  }
}
