/*
 * Supplies DataPackagesDao to Dagger: create stores the AppModule and a SymelixDatabase provider,
 * and get() resolves the database and forwards both to the static provideDataPackagesDao, which
 * calls the module method.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.local.dao.DataPackagesDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideDataPackagesDaoFactory implements Factory<DataPackagesDao> {
  public final AppModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public AppModule_ProvideDataPackagesDaoFactory(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataPackagesDao get() {
    // The database is requested anew on each get(), so the DAO comes from whatever database
    // instance the provider returns at that moment.
    return provideDataPackagesDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideDataPackagesDaoFactory create(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new AppModule_ProvideDataPackagesDaoFactory(module, databaseProvider);
  }

  public static DataPackagesDao provideDataPackagesDao(AppModule instance,
      SymelixDatabase database) {
    // Null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataPackagesDao(database));
  }
}
