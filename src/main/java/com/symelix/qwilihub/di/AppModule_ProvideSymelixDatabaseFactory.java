/*
 * Supplies SymelixDatabase, the database that the CardsDao, PointsDao, TransactionDao and other
 * DAO factories receive through their databaseProvider. get() takes the Application from
 * applicationProvider and has AppModule build the database from it via the static
 * provideSymelixDatabase.
 */
package com.symelix.qwilihub.di;

import android.app.Application;

import com.symelix.qwilihub.data.local.SymelixDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope: each get() calls provideSymelixDatabase again, and the DAO factories that call
 * databaseProvider.get() inherit this behaviour.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSymelixDatabaseFactory implements Factory<SymelixDatabase> {
  /**
   * The module instance is held and used on each call; this factory never constructs AppModule
   * itself.
   */
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideSymelixDatabaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SymelixDatabase get() {
    return provideSymelixDatabase(module, applicationProvider.get());
  }

  public static AppModule_ProvideSymelixDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSymelixDatabaseFactory(module, applicationProvider);
  }

  public static SymelixDatabase provideSymelixDatabase(AppModule instance, Application application) {
    // checkNotNullFromProvides turns a null database from the module into a NullPointerException,
    // so callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(instance.provideSymelixDatabase(application));
  }
}
