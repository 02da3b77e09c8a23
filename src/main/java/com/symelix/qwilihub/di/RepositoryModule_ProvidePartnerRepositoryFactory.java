/*
 * Supplies a PartnerRepository from the database, a UserRepository, Firebase Functions and
 * Preferences. The constructor or create() stores the module with four providers. get() resolves
 * them in that order and passes them to RepositoryModule.providePartnerRepository through the
 * static helper. The helper turns a null result into a NullPointerException. No repository is
 * cached, so every get() reaches the module method.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.PartnerRepository;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvidePartnerRepositoryFactory implements Factory<PartnerRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  // Resolved second in get(), after the database and before Functions. A failure here stops the
  // two later providers from being called.
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  // Only references are stored here; no provider is called until get().
  public RepositoryModule_ProvidePartnerRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PartnerRepository get() {
    // Each call makes four provider calls before the module runs. Any reuse of those dependencies
    // depends on their own bindings.
    return providePartnerRepository(module, databaseProvider.get(), userRepositoryProvider.get(), functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvidePartnerRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvidePartnerRepositoryFactory(module, databaseProvider, userRepositoryProvider, functionsProvider, preferencesProvider);
  }

  public static PartnerRepository providePartnerRepository(RepositoryModule instance,
      SymelixDatabase database, UserRepository userRepository, FirebaseFunctions functions,
      Preferences preferences) {
    // Static, so the module method can be called with ready-made dependencies and the same
    // non-null check, without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.providePartnerRepository(database, userRepository, functions, preferences));
  }
}
