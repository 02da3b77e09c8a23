/*
 * Supplies the Places API PlacesClient built by AppModule from the Application. get() pulls the
 * Application from applicationProvider and forwards it, with the stored module, to
 * providePlacesClient, which checks the result for null.
 */
package com.symelix.qwilihub.di;

import android.app.Application;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata: this factory caches nothing, so each get() asks the module for a client
 * again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePlacesClientFactory implements Factory<PlacesClient> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvidePlacesClientFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlacesClient get() {
    return providePlacesClient(module, applicationProvider.get());
  }

  public static AppModule_ProvidePlacesClientFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidePlacesClientFactory(module, applicationProvider);
  }

  public static PlacesClient providePlacesClient(AppModule instance, Application application) {
    // A null client from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePlacesClient(application));
  }
}
