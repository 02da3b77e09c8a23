/*
 * Fetches the user's referrals through the remote user-getReferredUsers call and decodes the
 * envelope into ReferralsResponse. On any failure it logs and reports the error, then returns that
 * same Failure to the caller.
 */
package app.repository

import app.coroutine.IoDispatcher
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import app.reporting.ErrorReporter
import com.symelix.qwilihub.data.remote.json.ReferralsResponse
import java.util.concurrent.CancellationException
import network.ApiClient
import network.ApiResponseBody

class ReferredUsersFetcher(
    private val api: ApiClient,
    private val resultMapper: SpendRecorder,
    private val ioDispatcher: IoDispatcher
) {

    suspend fun fetchReferredUsers(): SideEffect {

        val rendered = MapsRendererHelper.sendRequest(
            api,
            "user-getReferredUsers",
            emptyMap<String, Any?>(),
            resultMapper
        )

        // Cast and decode errors become Failure just like request errors, so both reach the
        // reporting step below; cancellation is rethrown and never reported.
        val decoded = when (rendered) {
            is Success -> try {
                val body = rendered.value as ApiResponseBody
                val value = MapsRendererHelper.decodeResult(body, ReferralsResponse.serializer())
                Success(value)
            } catch (ce: CancellationException) {
                throw ce
            } catch (ex: Exception) {
                Failure(ex)
            }

            is Failure -> Failure(rendered.error)
        }

        return when (decoded) {
            is Failure -> {
                val ex = decoded.error as Exception
                ErrorReporter.instance().logger.log(
                    "Failure calling user-getReferredUsers: $ex"
                )
                ErrorReporter.instance().report(ex)
                // The Failure is returned unchanged after reporting, so callers still see the
                // original error.
                decoded
            }

            is Success -> decoded
        }
    }
}
