/*
 * Supplies a CardsRepository by resolving the database provider and passing the result to
 * RepositoryModule.provideCardsRepository. get() does that resolution on every call and goes
 * through the static provideCardsRepository, which throws rather than returning null. Nothing is
 * cached in this class.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.CardsRepository;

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
public final class RepositoryModule_ProvideCardsRepositoryFactory implements Factory<CardsRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  // The constructor only stores the module and the provider. No dependency is resolved until get()
  // is called.
  public RepositoryModule_ProvideCardsRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CardsRepository get() {
    return provideCardsRepository(module, databaseProvider.get());
  }

  public static RepositoryModule_ProvideCardsRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new RepositoryModule_ProvideCardsRepositoryFactory(module, databaseProvider);
  }

  public static CardsRepository provideCardsRepository(RepositoryModule instance,
      SymelixDatabase database) {
    // A null from the module method becomes a NullPointerException here, so callers of get() can
    // rely on a non-null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCardsRepository(database));
  }
}
