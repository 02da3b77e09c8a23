/*
 * Entry point in Hilt's service component through which Hilt fills MessagingService's injected
 * fields, here its user repository.
 */
package com.symelix.qwilihub.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MessagingService_GeneratedInjector {
  void injectMessagingService(MessagingService messagingService);
}
