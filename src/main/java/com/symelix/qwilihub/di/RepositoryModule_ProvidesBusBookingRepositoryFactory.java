/*
 * Creates a BusBookingRepository by passing FirebaseFunctions and Preferences to
 * RepositoryModule.providesBusBookingRepository. get() pulls one value from each provider per
 * call, functions first, and delegates to the static providesBusBookingRepository, which throws a
 * NullPointerException if the module returns null. The factory itself caches no instance, so each
 * get() reaches the module method again.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.BusBookingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesBusBookingRepositoryFactory implements Factory<BusBookingRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  /**
   * Only stores references; both providers stay untouched until get() is called.
   */
  public RepositoryModule_ProvidesBusBookingRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BusBookingRepository get() {
    return providesBusBookingRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvidesBusBookingRepositoryFactory create(
      RepositoryModule module, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvidesBusBookingRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  /**
   * Builds directly from supplied values, skipping the providers, under the same non-null rule as
   * get().
   */
  public static BusBookingRepository providesBusBookingRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesBusBookingRepository(functions, preferences));
  }
}
