/*
 * Supplies the Preferences object built by PreferencesModule from the Application; this is the
 * same Preferences type that RepositoryModule_ProvideAdminRepositoryFactory receives through its
 * preferencesProvider. get() resolves the Application and delegates to the static
 * providePreferences.
 */
package com.symelix.qwilihub.di;

import android.app.Application;

import com.symelix.qwilihub.common.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope recorded: every get() invokes the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesModule_ProvidePreferencesFactory implements Factory<Preferences> {
  public final PreferencesModule module;

  public final Provider<Application> applicationProvider;

  public PreferencesModule_ProvidePreferencesFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Preferences get() {
    return providePreferences(module, applicationProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesFactory create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvidePreferencesFactory(module, applicationProvider);
  }

  public static Preferences providePreferences(PreferencesModule instance, Application application) {
    // A null Preferences from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(application));
  }
}
