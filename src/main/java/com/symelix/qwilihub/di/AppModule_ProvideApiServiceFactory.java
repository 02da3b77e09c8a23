/*
 * Supplies ApiService to the dependency graph by calling provideApiService on the held AppModule
 * every time get() runs; this class keeps no cached instance.
 * Preconditions.checkNotNullFromProvides turns a null result into an exception. The static create
 * and provideApiService methods let callers build the factory, or get the value directly from a
 * module.
 */
package com.symelix.qwilihub.di;

import com.symelix.qwilihub.service.ApiService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  public final AppModule module;

  public AppModule_ProvideApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }

  public static AppModule_ProvideApiServiceFactory create(AppModule module) {
    return new AppModule_ProvideApiServiceFactory(module);
  }

  public static ApiService provideApiService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService());
  }
}
