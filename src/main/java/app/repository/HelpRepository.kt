/*
 * Fetches help articles from the remote endpoint and returns a SideEffect. A decoded HelpResponse
 * becomes Success, a decoding exception or a transport Failure becomes Failure, and cancellation
 * is rethrown.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.remote.json.HelpResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import network.ApiClient
import network.ApiResponseBody
import remote.decodeResult
import remote.send

class HelpRepository(
    val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val requestOptions: SpendRecorder,
    private val remoteSource: ApiClient
) {

    suspend fun updateHelpArticles(): SideEffect {
        // No arguments are sent. The SpendRecorder goes along as the request options.
        return when (val result = remoteSource.send("help-updateHelpArticles", emptyMap(), requestOptions)) {
            is Success -> {
                try {
                    // A null or malformed body fails in decodeResult, and the catch below turns
                    // that exception into Failure.
                    val body = result.value as ApiResponseBody?
                    Success(body.decodeResult(HelpResponse.serializer()))
                } catch (e: CancellationException) {
                    // Rethrown so a cancelled coroutine stops instead of receiving a Failure.
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.exception)
        }
    }

}
