/*
 * Background WorkManager job that Hilt builds with assisted injection and that refreshes store
 * vouchers through the injected repository.
 */
package com.symelix.qwilihub.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.symelix.qwilihub.data.repo.StoreVoucherRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

@HiltWorker
class UpdateVouchersWorker @AssistedInject constructor(

	@Assisted appContext: Context,
	@Assisted params: WorkerParameters,
	val repository: StoreVoucherRepository,
) : CoroutineWorker(appContext, params) {

	override suspend fun doWork(): Result {

		Timber.d("Starting vouchers update")

		repository.updateVouchers()

		// Success is reported whenever the update returns. An exception from updateVouchers is not
		// caught here.
		return Result.success()
	}
}
