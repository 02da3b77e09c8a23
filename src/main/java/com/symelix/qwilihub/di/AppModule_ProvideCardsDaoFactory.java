/*
 * Supplies a CardsDao to Dagger by asking the stored AppModule to build one from the database
 * obtained through databaseProvider. get() resolves the database first and then delegates to the
 * static provideCardsDao, which can also be called directly by code that already holds both
 * objects.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.local.dao.CardsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCardsDaoFactory implements Factory<CardsDao> {
  public final AppModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public AppModule_ProvideCardsDaoFactory(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CardsDao get() {
    return provideCardsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideCardsDaoFactory create(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new AppModule_ProvideCardsDaoFactory(module, databaseProvider);
  }

  public static CardsDao provideCardsDao(AppModule instance, SymelixDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null DAO fails here rather than later at its user.
    return Preconditions.checkNotNullFromProvides(instance.provideCardsDao(database));
  }
}
