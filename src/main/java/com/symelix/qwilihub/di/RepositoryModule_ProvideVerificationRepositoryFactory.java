/*
 * Produces a VerificationRepository by passing FirebaseFunctions and Preferences to
 * RepositoryModule.provideVerificationRepository. get() reads both providers on every call,
 * functions first, and routes the values through the static provideVerificationRepository. The
 * factory caches nothing, so repeated get() calls invoke the module method each time.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.VerificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideVerificationRepositoryFactory implements Factory<VerificationRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  public RepositoryModule_ProvideVerificationRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VerificationRepository get() {
    // If functionsProvider throws, preferencesProvider is never asked, because Java evaluates the
    // arguments left to right.
    return provideVerificationRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideVerificationRepositoryFactory create(
      RepositoryModule module, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider) {
    // Same effect as the constructor; the providers are stored, not called.
    return new RepositoryModule_ProvideVerificationRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  public static VerificationRepository provideVerificationRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    // A null from the module becomes a NullPointerException here rather than a null
    // VerificationRepository handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationRepository(functions, preferences));
  }
}
