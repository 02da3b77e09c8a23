/*
 * Supplies a CommissionsRepository from a database and a UserRepository. Each is fetched from its
 * provider when get() runs and then passed to RepositoryModule.provideCommissionsRepository. The
 * static provideCommissionsRepository wraps that call in a non-null check, and create() builds the
 * factory from the same inputs as the constructor.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.CommissionsRepository;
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
public final class RepositoryModule_ProvideCommissionsRepositoryFactory implements Factory<CommissionsRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  // This provider is resolved after the database provider on every get(), because Java evaluates
  // arguments left to right.
  public final Provider<UserRepository> userRepositoryProvider;

  public RepositoryModule_ProvideCommissionsRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CommissionsRepository get() {
    // Each invocation makes a fresh pair of provider calls. Whether the same database or user
    // repository object is reused depends on how those providers are bound.
    return provideCommissionsRepository(module, databaseProvider.get(), userRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideCommissionsRepositoryFactory create(
      RepositoryModule module, Provider<SymelixDatabase> databaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RepositoryModule_ProvideCommissionsRepositoryFactory(module, databaseProvider, userRepositoryProvider);
  }

  public static CommissionsRepository provideCommissionsRepository(RepositoryModule instance,
      SymelixDatabase database, UserRepository userRepository) {
    // The non-null check turns a null module result into a NullPointerException instead of letting
    // null reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCommissionsRepository(database, userRepository));
  }
}
