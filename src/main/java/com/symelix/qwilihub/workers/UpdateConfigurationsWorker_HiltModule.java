/*
 * Registers the configurations worker's assisted factory in the application-wide component.
 */
package com.symelix.qwilihub.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = UpdateConfigurationsWorker.class
)
public interface UpdateConfigurationsWorker_HiltModule {
  /**
   * Adds it to a map keyed by the worker's fully qualified class name, which Hilt's worker factory
   * uses to find the builder for the class name WorkManager asks for.
   */
  @Binds
  @IntoMap
  @StringKey("com.symelix.qwilihub.workers.UpdateConfigurationsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UpdateConfigurationsWorker_AssistedFactory factory);
}
