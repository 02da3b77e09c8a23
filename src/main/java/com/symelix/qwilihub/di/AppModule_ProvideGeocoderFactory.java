/*
 * Supplies an android.location.Geocoder made by AppModule from the Application; get() resolves the
 * Application through applicationProvider and passes it, with the stored module, to the static
 * provideGeocoder.
 */
package com.symelix.qwilihub.di;

import android.app.Application;
import android.location.Geocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideGeocoderFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Geocoder get() {
    // Unscoped, so every call reaches the module again and this factory keeps no Geocoder between
    // calls.
    return provideGeocoder(module, applicationProvider.get());
  }

  public static AppModule_ProvideGeocoderFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideGeocoderFactory(module, applicationProvider);
  }

  public static Geocoder provideGeocoder(AppModule instance, Application application) {
    // A null Geocoder from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(application));
  }
}
