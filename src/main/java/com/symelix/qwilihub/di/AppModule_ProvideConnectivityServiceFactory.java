/*
 * Provides a ConnectivityService built by AppModule from the Application. The factory stores the
 * module and an Application provider; get() fetches the Application on every call and hands both
 * to the static provideConnectivityService.
 */
package com.symelix.qwilihub.di;

import android.app.Application;

import com.symelix.qwilihub.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() calls the module method again; this factory keeps no
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideConnectivityServiceFactory implements Factory<ConnectivityService> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideConnectivityServiceFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityService get() {
    return provideConnectivityService(module, applicationProvider.get());
  }

  public static AppModule_ProvideConnectivityServiceFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideConnectivityServiceFactory(module, applicationProvider);
  }

  public static ConnectivityService provideConnectivityService(AppModule instance,
      Application application) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityService(application));
  }
}
