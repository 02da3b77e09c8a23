/*
 * Supplies TransactionDao: get() resolves a SymelixDatabase from databaseProvider and passes it
 * with the stored AppModule to the static provideTransactionDao, which calls the module method and
 * null-checks the result.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.local.dao.TransactionDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped; this factory holds no DAO, so each get() produces the module's result afresh.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTransactionDaoFactory implements Factory<TransactionDao> {
  public final AppModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public AppModule_ProvideTransactionDaoFactory(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransactionDao get() {
    return provideTransactionDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideTransactionDaoFactory create(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new AppModule_ProvideTransactionDaoFactory(module, databaseProvider);
  }

  public static TransactionDao provideTransactionDao(AppModule instance, SymelixDatabase database) {
    // A null DAO from the module throws NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionDao(database));
  }
}
