/*
 * Creates DefaultConnectivityService objects from a Context provider. get resolves the Context at
 * call time and passes it to newInstance, which calls the constructor. create only wraps the
 * provider, so nothing is resolved until get runs.
 */
package com.symelix.qwilihub.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
    "KotlinInternalInJava",
    "cast"
})
public final class DefaultConnectivityService_Factory implements Factory<DefaultConnectivityService> {
  public final Provider<Context> contextProvider;

  public DefaultConnectivityService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultConnectivityService get() {
    // Every call builds a new service, because this factory keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static DefaultConnectivityService_Factory create(Provider<Context> contextProvider) {
    return new DefaultConnectivityService_Factory(contextProvider);
  }

  public static DefaultConnectivityService newInstance(Context context) {
    return new DefaultConnectivityService(context);
  }
}
