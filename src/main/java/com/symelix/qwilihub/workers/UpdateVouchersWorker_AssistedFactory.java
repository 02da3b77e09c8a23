/*
 * Declares the assisted factory Hilt uses to build UpdateVouchersWorker.
 */
package com.symelix.qwilihub.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateVouchersWorker_AssistedFactory extends WorkerAssistedFactory<UpdateVouchersWorker> {
}
