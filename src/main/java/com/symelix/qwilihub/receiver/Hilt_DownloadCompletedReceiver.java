/*
 * Base receiver that injects DownloadCompletedReceiver's fields on the first broadcast it handles.
 * onReceive calls inject, which checks the volatile injected flag, then checks it again under
 * injectLock, so overlapping deliveries inject at most once.
 */
package com.symelix.qwilihub.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_DownloadCompletedReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object injectLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    // Marked CallSuper: an overriding onReceive must call this so that injected fields are filled
    // before it uses them.
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((DownloadCompletedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDownloadCompletedReceiver(UnsafeCasts.<DownloadCompletedReceiver>unsafeCast(this));
          // The flag is set only after the injector call returns, so a lookup that throws leaves
          // it false and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
