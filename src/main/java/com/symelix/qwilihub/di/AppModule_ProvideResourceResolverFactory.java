/*
 * Supplies the ResourcesProvider built by AppModule.provideResourceResolver from the Application.
 * The factory keeps the module and an Application provider; get() resolves the Application and
 * delegates to the static method of the same name.
 */
package com.symelix.qwilihub.di;

import android.app.Application;

import com.symelix.qwilihub.common.ResourcesProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() calls the module method afresh.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideResourceResolverFactory implements Factory<ResourcesProvider> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideResourceResolverFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourcesProvider get() {
    return provideResourceResolver(module, applicationProvider.get());
  }

  public static AppModule_ProvideResourceResolverFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideResourceResolverFactory(module, applicationProvider);
  }

  public static ResourcesProvider provideResourceResolver(AppModule instance,
      Application application) {
    // A null ResourcesProvider from the module fails here with NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceResolver(application));
  }
}
