/*
 * Supplies CloudStorage instances to Dagger: the constructor keeps a Provider of the
 * application-qualified Context, and get() pulls a Context from it and passes it to newInstance,
 * which calls the CloudStorage constructor directly.
 */
package com.symelix.qwilihub.data.remote;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the factory is unscoped, so each get() builds a new CloudStorage.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CloudStorage_Factory implements Factory<CloudStorage> {
  public final Provider<Context> contextProvider;

  public CloudStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudStorage get() {
    return newInstance(contextProvider.get());
  }

  public static CloudStorage_Factory create(Provider<Context> contextProvider) {
    return new CloudStorage_Factory(contextProvider);
  }

  public static CloudStorage newInstance(Context context) {
    return new CloudStorage(context);
  }
}
