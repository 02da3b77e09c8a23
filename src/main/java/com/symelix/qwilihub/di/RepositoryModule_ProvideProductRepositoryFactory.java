/*
 * Supplies a ProductRepository from Firebase Functions and Preferences. get() resolves Functions
 * first and Preferences second, then passes both to RepositoryModule.provideProductRepository
 * through the static helper, which rejects a null result. The factory holds only the module and
 * the two providers, so every get() reaches the module method.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.ProductRepository;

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
public final class RepositoryModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  // Stores references only. A null provider would surface as a NullPointerException at the first
  // get(), not here.
  public RepositoryModule_ProvideProductRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProductRepository get() {
    // Both providers are resolved afresh on each call. Whether the same Preferences or Functions
    // object is shared depends on those bindings.
    return provideProductRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideProductRepositoryFactory create(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideProductRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  public static ProductRepository provideProductRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    // Static, so callers with ready-made dependencies get the same non-null check without creating
    // a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideProductRepository(functions, preferences));
  }
}
