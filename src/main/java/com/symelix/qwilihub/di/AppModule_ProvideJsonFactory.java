/*
 * Supplies the kotlinx.serialization Json instance by calling the held AppModule's provideJson on
 * each get(), with no caching here. Preconditions.checkNotNullFromProvides rejects a null with an
 * exception. The static methods create the factory, or obtain the value directly from a module.
 */
package com.symelix.qwilihub.di;

import kotlinx.serialization.json.Json;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideJsonFactory implements Factory<Json> {
  public final AppModule module;

  public AppModule_ProvideJsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJson(module);
  }

  public static AppModule_ProvideJsonFactory create(AppModule module) {
    return new AppModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
