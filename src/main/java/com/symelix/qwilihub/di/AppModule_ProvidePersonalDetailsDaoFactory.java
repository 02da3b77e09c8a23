/*
 * Provides PersonalDetailsDao through AppModule: the factory holds the module and a
 * SymelixDatabase provider, and get() resolves the database and delegates to the static
 * providePersonalDetailsDao. That static method can also be called directly with a module and
 * database already in hand.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.local.dao.PersonalDetailsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePersonalDetailsDaoFactory implements Factory<PersonalDetailsDao> {
  public final AppModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public AppModule_ProvidePersonalDetailsDaoFactory(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonalDetailsDao get() {
    // databaseProvider.get() runs before the module call, so an exception from the database
    // provider propagates out of get() before the module is reached.
    return providePersonalDetailsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvidePersonalDetailsDaoFactory create(AppModule module,
      Provider<SymelixDatabase> databaseProvider) {
    return new AppModule_ProvidePersonalDetailsDaoFactory(module, databaseProvider);
  }

  public static PersonalDetailsDao providePersonalDetailsDao(AppModule instance,
      SymelixDatabase database) {
    // Null results from the module become NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalDetailsDao(database));
  }
}
