/*
 * Supplies a PreferencesRepository from the Android Application alone. get() resolves the
 * application provider and passes the result to RepositoryModule.providePreferencesRepository
 * through the static helper. That helper throws a NullPointerException on a null return. Unlike
 * most factories here, this one needs no database or Firebase dependency.
 */
package com.symelix.qwilihub.di;

import android.app.Application;

import com.symelix.qwilihub.data.repo.PreferencesRepository;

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
public final class RepositoryModule_ProvidePreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  public final RepositoryModule module;

  // Supplies the Application handed to the module. It is the only dependency of this binding.
  public final Provider<Application> applicationProvider;

  public RepositoryModule_ProvidePreferencesRepositoryFactory(RepositoryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferencesRepository get() {
    // Resolves the application on every call. The module method runs again each time, since
    // nothing is cached here.
    return providePreferencesRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvidePreferencesRepositoryFactory create(
      RepositoryModule module, Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvidePreferencesRepositoryFactory(module, applicationProvider);
  }

  public static PreferencesRepository providePreferencesRepository(RepositoryModule instance,
      Application application) {
    // The null check turns a null module result into a NullPointerException instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesRepository(application));
  }
}
