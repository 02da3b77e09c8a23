/*
 * Supplies VoucherDao to Dagger by letting AppModule derive it from the SymelixDatabase returned
 * by databaseProvider; the constructor and create store references only, so the provider is not
 * called before get().
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.local.dao.VoucherDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideVoucherDaoFactory implements Factory<VoucherDao> {
  public final AppModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public AppModule_ProvideVoucherDaoFactory(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VoucherDao get() {
    // The database is resolved first; an exception from the provider propagates before the module
    // is called.
    return provideVoucherDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideVoucherDaoFactory create(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new AppModule_ProvideVoucherDaoFactory(module, databaseProvider);
  }

  public static VoucherDao provideVoucherDao(AppModule instance, SymelixDatabase database) {
    // Null module results become NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVoucherDao(database));
  }
}
