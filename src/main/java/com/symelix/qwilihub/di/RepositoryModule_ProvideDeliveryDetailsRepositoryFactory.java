/*
 * Supplies a DeliveryAddressRepository through the module method provideDeliveryDetailsRepository,
 * feeding it the database taken from the single provider. get() resolves that provider on each
 * call and goes through the static helper, which turns a null result into a NullPointerException.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.DeliveryAddressRepository;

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
public final class RepositoryModule_ProvideDeliveryDetailsRepositoryFactory implements Factory<DeliveryAddressRepository> {
  public final RepositoryModule module;

  // This is the only dependency. Its get() runs once for every call to this factory's get().
  public final Provider<SymelixDatabase> databaseProvider;

  public RepositoryModule_ProvideDeliveryDetailsRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeliveryAddressRepository get() {
    return provideDeliveryDetailsRepository(module, databaseProvider.get());
  }

  public static RepositoryModule_ProvideDeliveryDetailsRepositoryFactory create(
      RepositoryModule module, Provider<SymelixDatabase> databaseProvider) {
    // Same as calling the constructor with the same two arguments.
    return new RepositoryModule_ProvideDeliveryDetailsRepositoryFactory(module, databaseProvider);
  }

  public static DeliveryAddressRepository provideDeliveryDetailsRepository(RepositoryModule instance,
      SymelixDatabase database) {
    // The method name says delivery details, but it returns a DeliveryAddressRepository, and that
    // return type is what this factory produces.
    return Preconditions.checkNotNullFromProvides(instance.provideDeliveryDetailsRepository(database));
  }
}
