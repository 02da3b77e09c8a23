/*
 * Refreshes the local data-package table when the owner's serializer reports that it is available.
 * It calls data-getLocalDataPackages, decodes the reply as Spend, and bulk-inserts its entries.
 * Failures are logged and recorded to Crashlytics instead of being returned, so the caller never
 * learns the outcome.
 */
package app.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.symelix.qwilihub.data.local.entities.Spend
import app.events2.Failure
import app.events2.Success
import kotlinx.coroutines.withContext
import network.FunctionCalls
import java.util.concurrent.CancellationException

class SyncDataPackagesLambda(private val owner: PaymentRepository)  {

    suspend fun invokeSuspend() {
        // The availability check runs on the serializer's own dispatcher; when it returns false,
        // nothing is fetched or logged.
        if (withContext(owner.serializer.dispatcher) { owner.serializer.isAvailable() }) {
            val callResult = FunctionCalls.call(
                client = owner.apiClient,
                recipe = "data-getLocalDataPackages",
                data = emptyMap(),
                dispatcher = owner.dispatcher,
            )
            val response = when (callResult) {
                is Success -> try {
                    // A decode error becomes a Failure and follows the logging path below;
                    // cancellation is rethrown instead.
                    Success(FunctionCalls.decode(callResult.data, Spend.serializer()))
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    Failure(exception)
                }
                is Failure -> Failure(callResult.error)
            }

            if (response is Success) {
                val value = response.data as Spend
                owner.database.dataPackageDao().insert(*(value.data.toTypedArray()))
            }

            if (response is Failure) {
                val exception = response.error as Exception
                FirebaseCrashlytics.getInstance().log("Failure calling data-getLocalDataPackages: $exception")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }
}
