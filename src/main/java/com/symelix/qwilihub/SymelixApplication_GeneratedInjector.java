/*
 * A Hilt entry point installed in the singleton component, whose one method injects a
 * SymelixApplication's dependencies; OriginatingElement ties it to that class.
 */
package com.symelix.qwilihub;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SymelixApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SymelixApplication_GeneratedInjector {
  void injectSymelixApplication(SymelixApplication symelixApplication);
}
