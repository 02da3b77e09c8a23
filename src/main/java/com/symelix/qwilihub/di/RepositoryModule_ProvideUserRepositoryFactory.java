/*
 * Builds a UserRepository from a database, a TransactionRepository, a CardsRepository, Preferences
 * and FirebaseFunctions through RepositoryModule.provideUserRepository. On each get(), the five
 * providers are queried in that order, and their values go to the static provideUserRepository,
 * which throws a NullPointerException if the module yields null. Two of the inputs are themselves
 * repositories, so a get() here can set off the providers that build them before this repository
 * exists.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.CardsRepository;
import com.symelix.qwilihub.data.repo.TransactionRepository;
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
public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  /**
   * Called on every get() before the cards provider; a failure here means the cards, preferences
   * and functions providers are never queried for that call.
   */
  public final Provider<TransactionRepository> transactionRepositoryProvider;

  public final Provider<CardsRepository> cardsRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  /**
   * Only stores its arguments and calls none of the providers, so the repositories this one
   * depends on are not built until get() runs.
   */
  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<FirebaseFunctions> functionsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module, databaseProvider.get(), transactionRepositoryProvider.get(), cardsRepositoryProvider.get(), preferencesProvider.get(), functionsProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<FirebaseFunctions> functionsProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, databaseProvider, transactionRepositoryProvider, cardsRepositoryProvider, preferencesProvider, functionsProvider);
  }

  /**
   * Accepts already-built dependencies, bypassing the providers entirely, and applies the same
   * non-null rule to the module's result.
   */
  public static UserRepository provideUserRepository(RepositoryModule instance,
      SymelixDatabase database, TransactionRepository transactionRepository,
      CardsRepository cardsRepository, Preferences preferences, FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(database, transactionRepository, cardsRepository, preferences, functions));
  }
}
