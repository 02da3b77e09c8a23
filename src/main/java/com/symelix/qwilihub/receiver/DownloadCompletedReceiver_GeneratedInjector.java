/*
 * Entry point in the app-wide singleton component through which Hilt fills
 * DownloadCompletedReceiver's injected fields, here its marketing repository.
 */
package com.symelix.qwilihub.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DownloadCompletedReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DownloadCompletedReceiver_GeneratedInjector {
  void injectDownloadCompletedReceiver(DownloadCompletedReceiver downloadCompletedReceiver);
}
