/*
 * Creates a StoreVoucherRepository by drawing a database, a UserRepository, FirebaseFunctions and
 * Preferences from their providers and passing them to
 * RepositoryModule.provideStoreVoucherRepository. Every get() call reads all four providers again,
 * in that order. It then goes through the static provideStoreVoucherRepository, whose null check
 * turns a null module result into a NullPointerException. The factory holds only the module and
 * providers, so no repository exists until get() is called.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.StoreVoucherRepository;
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
public final class RepositoryModule_ProvideStoreVoucherRepositoryFactory implements Factory<StoreVoucherRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  /**
   * Keeps references only; none of the providers is called here, so constructing the factory
   * cannot fail on a dependency.
   */
  public RepositoryModule_ProvideStoreVoucherRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StoreVoucherRepository get() {
    // Provider order matters for side effects: the database is requested before the
    // UserRepository, which is requested before functions and preferences.
    return provideStoreVoucherRepository(module, databaseProvider.get(), userRepositoryProvider.get(), functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideStoreVoucherRepositoryFactory create(
      RepositoryModule module, Provider<SymelixDatabase> databaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideStoreVoucherRepositoryFactory(module, databaseProvider, userRepositoryProvider, functionsProvider, preferencesProvider);
  }

  /**
   * Takes ready-made values instead of providers, so it can build a repository without any
   * provider being involved.
   */
  public static StoreVoucherRepository provideStoreVoucherRepository(RepositoryModule instance,
      SymelixDatabase database, UserRepository userRepository, FirebaseFunctions functions,
      Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoreVoucherRepository(database, userRepository, functions, preferences));
  }
}
