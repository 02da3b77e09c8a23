/*
 * Supplies PointsDao by resolving a SymelixDatabase from databaseProvider and asking AppModule to
 * derive the DAO from it; create and the constructor only store the module and the provider.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.local.dao.PointsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePointsDaoFactory implements Factory<PointsDao> {
  public final AppModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public AppModule_ProvidePointsDaoFactory(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PointsDao get() {
    // Each call resolves the database again before delegating, so the DAO always comes from the
    // provider's current database.
    return providePointsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvidePointsDaoFactory create(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new AppModule_ProvidePointsDaoFactory(module, databaseProvider);
  }

  public static PointsDao providePointsDao(AppModule instance, SymelixDatabase database) {
    // checkNotNullFromProvides rejects a null DAO with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePointsDao(database));
  }
}
