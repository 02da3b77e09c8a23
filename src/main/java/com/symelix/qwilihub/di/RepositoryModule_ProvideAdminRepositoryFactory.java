/*
 * Supplies AdminRepository by combining a FirebaseFunctions client and the Preferences object,
 * both fetched from providers, through RepositoryModule.provideAdminRepository. The factory stores
 * the module and both providers; get() resolves functions first, then preferences, and hands them
 * to the static provideAdminRepository, which null-checks the module's result.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.AdminRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideAdminRepositoryFactory implements Factory<AdminRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  public RepositoryModule_ProvideAdminRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AdminRepository get() {
    // Java evaluates arguments left to right, so functionsProvider.get() runs before
    // preferencesProvider.get(); an exception from the first prevents the second from being
    // called.
    return provideAdminRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideAdminRepositoryFactory create(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideAdminRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  public static AdminRepository provideAdminRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    // A null repository from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAdminRepository(functions, preferences));
  }
}
