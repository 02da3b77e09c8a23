/*
 * Declares the fragment-component entry point through which Hilt injects
 * InstantEftDepositFragment's members when the fragment is attached.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InstantEftDepositFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InstantEftDepositFragment_GeneratedInjector {
  void injectInstantEftDepositFragment(InstantEftDepositFragment instantEftDepositFragment);
}
