/*
 * Builds a TimeUtil, which needs no dependencies. With no providers to hold, create() returns one
 * shared factory from InstanceHolder. get() still calls newInstance, and that calls the
 * constructor each time, so every get() produces a new TimeUtil.
 */
package com.symelix.qwilihub.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class TimeUtil_Factory implements Factory<TimeUtil> {
  @Override
  public TimeUtil get() {
    return newInstance();
  }

  public static TimeUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeUtil newInstance() {
    return new TimeUtil();
  }

  // Initialized by the JVM on the first read of INSTANCE, so the singleton factory exists only
  // after create() runs.
  public static final class InstanceHolder {
    public static final TimeUtil_Factory INSTANCE = new TimeUtil_Factory();

    private InstanceHolder() {}
  }
}
