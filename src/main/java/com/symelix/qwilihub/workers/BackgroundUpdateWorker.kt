/*
 * WorkManager job that refreshes config, store and payment data by launching the three repository
 * updates as sibling coroutines, then reporting success.
 */
package com.symelix.qwilihub.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.repository.ConfigRepository
import app.repository.PaymentGateway
import app.repository.StoreRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class BackgroundUpdateWorker(
    appContext: Context,
    params: WorkerParameters,
    private val configRepo: ConfigRepository,
    private val voucherRepo: StoreRepository,
    private val spendRepo: PaymentGateway,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        Timber.d("Starting workers")

        // Runs the updates concurrently and waits for all of them to finish
        coroutineScope {
            launch { configRepo.update() }
            launch { voucherRepo.update() }
            launch { spendRepo.update() }
        }

        // Success is reached only when all three updates complete without throwing; an exception
        // in one cancels its siblings and escapes doWork instead.
        return Result.success()
    }
}
