/*
 * Builds a GMSHelper from a single Context dependency. The qualifier metadata marks that Context
 * as the application context, so the provider is expected to supply that one rather than an
 * activity context. get() resolves the provider on every call and passes the result to
 * newInstance, which calls the constructor. create() only wraps the provider.
 */
package com.symelix.qwilihub.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class GMSHelper_Factory implements Factory<GMSHelper> {
  public final Provider<Context> contextProvider;

  public GMSHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GMSHelper get() {
    // The context is resolved per call; nothing is cached in the factory.
    return newInstance(contextProvider.get());
  }

  public static GMSHelper_Factory create(Provider<Context> contextProvider) {
    return new GMSHelper_Factory(contextProvider);
  }

  public static GMSHelper newInstance(Context context) {
    return new GMSHelper(context);
  }
}
