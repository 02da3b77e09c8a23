/*
 * Supplies the commissions-dashboard key module's Boolean as a Dagger Factory filed under Hilt's
 * view-model key set, with create() returning one lazily built shared instance.
 */
package com.symelix.qwilihub.ui.commissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CommissionsDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide(); the module method is invoked anew on each call.
    return provide();
  }

  public static CommissionsDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommissionsDashboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, at the first create().
     */
    public static final CommissionsDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommissionsDashboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
