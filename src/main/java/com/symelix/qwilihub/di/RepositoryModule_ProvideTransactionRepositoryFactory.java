/*
 * Provides a TransactionRepository by passing a database, Preferences and FirebaseFunctions to
 * RepositoryModule.provideTransactionRepository. get() reads the three providers afresh on every
 * call and delegates to the static provideTransactionRepository, which throws a
 * NullPointerException instead of returning null. The argument order here is database,
 * preferences, functions, and create and the constructor take their providers in that same order.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideTransactionRepositoryFactory implements Factory<TransactionRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  /**
   * Fields are final and set once here, so the same module and providers serve every later get()
   * call.
   */
  public RepositoryModule_ProvideTransactionRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public TransactionRepository get() {
    return provideTransactionRepository(module, databaseProvider.get(), preferencesProvider.get(), functionsProvider.get());
  }

  public static RepositoryModule_ProvideTransactionRepositoryFactory create(
      RepositoryModule module, Provider<SymelixDatabase> databaseProvider,
      Provider<Preferences> preferencesProvider, Provider<FirebaseFunctions> functionsProvider) {
    return new RepositoryModule_ProvideTransactionRepositoryFactory(module, databaseProvider, preferencesProvider, functionsProvider);
  }

  public static TransactionRepository provideTransactionRepository(RepositoryModule instance,
      SymelixDatabase database, Preferences preferences, FirebaseFunctions functions) {
    // Returns whatever the module produces, as long as it is non-null; the factory adds no caching
    // or scoping of its own.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionRepository(database, preferences, functions));
  }
}
