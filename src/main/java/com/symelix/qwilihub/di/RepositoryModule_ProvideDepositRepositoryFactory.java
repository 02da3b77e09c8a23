/*
 * Supplies a DepositRepository from Firebase Functions and Preferences, with no database
 * dependency. get() fetches Functions first and Preferences second, then passes both to
 * RepositoryModule.provideDepositRepository. The static helper rejects a null result. The factory
 * keeps only the module and the two providers.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.DepositRepository;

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
public final class RepositoryModule_ProvideDepositRepositoryFactory implements Factory<DepositRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  // The constructor and create() take the same arguments in the same order. The two providers have
  // different types, so swapping them would not compile.
  public RepositoryModule_ProvideDepositRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DepositRepository get() {
    // Each call resolves both providers again. Whether the repository sees the same Preferences
    // object each time depends on that provider's binding.
    return provideDepositRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideDepositRepositoryFactory create(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideDepositRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  public static DepositRepository provideDepositRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    // A null return from the module raises a NullPointerException here rather than reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideDepositRepository(functions, preferences));
  }
}
