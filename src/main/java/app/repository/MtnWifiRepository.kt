/*
 * Calls the backend's Wi-Fi endpoints to activate a SIM service, list activations, buy a data
 * bundle and update the child SIMs under a parent SIM. Each method builds a parameter map, sends
 * it through MapsRendererHelper.sendRequest with the session and decodes the reply with that
 * endpoint's serializer. Decode errors become Failure, while coroutine cancellation is rethrown.
 * After a purchase that reports success, account data is refreshed through UserRepositoryImpl. The
 * purchase and child-SIM calls log any Failure to Crashlytics before returning it.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.ActivateServiceResponse
import com.symelix.qwilihub.data.remote.json.ActivationsResponse
import com.symelix.qwilihub.data.remote.json.UpdateChildSimResponse
import com.symelix.qwilihub.data.remote.json.WifiBundlePurchaseResponse
import network.ApiClient
import java.util.concurrent.CancellationException

class MtnWifiRepository(
    private val bundleSync: UserRepositoryImpl,
    private val apiClient: ApiClient,
    private val session: SpendRecorder
) {

    suspend fun activateService(
        serialNumber: String,
        firstName: String,
        lastName: String,
        notificationMsisdn: String,
        notificationEmail: String
    ): SideEffect<ActivateServiceResponse> {
        // The five values are passed through unchanged under these keys, so any formatting of the
        // number or email must happen before this call.
        val body = mapOf(
            "sim_serial_number" to serialNumber,
            "customer_first_name" to firstName,
            "customer_last_name" to lastName,
            "customer_notification_msisdn" to notificationMsisdn,
            "customer_notification_email" to notificationEmail
        )
        return when (val response =
            MapsRendererHelper.sendRequest(apiClient, "data-mtnWifiActivation", body, session)) {
            is Success -> try {
                Success(
                    MapsRendererHelper.decodeResult(
                        response.value,
                        ActivateServiceResponse.serializer()
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }
    }

    suspend fun getActivations(): SideEffect<ActivationsResponse> {
        val body = emptyMap<String, Any>()

        return when (val response =
            MapsRendererHelper.sendRequest(apiClient, "data-getMtnWifiActivations", body, session)) {
            is Success -> try {
                Success(
                    MapsRendererHelper.decodeResult(
                        response.value,
                        ActivationsResponse.serializer()
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }
    }

    suspend fun purchaseBundle(
        msisdn: String?,
        isChildSimRequest: Boolean,
        bundle: WifiBundle,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): SideEffect<WifiBundlePurchaseResponse> {
        // A null msisdn is put into the map as a null value. The amount is a whole number of
        // cents, so a price of 49.99 is passed as 4999. All keys are sent exactly as written.
        val params = mapOf(
            "beneficiary_msisdn" to msisdn,
            "product_id" to bundle.productId,
            "product_description" to bundle.description,
            "product_part_number" to bundle.partNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference,
            "is_child_sim_request" to isChildSimRequest
        )
        // The outcome is stored rather than returned so that the Crashlytics step below can
        // inspect it first.
        val result: SideEffect<WifiBundlePurchaseResponse> = when (val response =
            MapsRendererHelper.sendRequest(apiClient, "data-mtnWifiBundlePurchase", params, session)) {
            is Success -> try {
                val purchase = MapsRendererHelper.decodeResult(
                    response.value,
                    WifiBundlePurchaseResponse.serializer()
                )
                // A successful purchase changes the account, so reload it.
                if (purchase.success) {
                    // The refresh runs inside the same try, so an exception it throws is caught
                    // below and the call returns Failure even though the decoded purchase reported
                    // success. When success is false, no refresh is made and the response is still
                    // returned as Success.
                    bundleSync.refreshAccountData()
                }
                Success(purchase)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }

        // Only Failure is logged: a message naming the endpoint, plus the exception recorded as a
        // non-fatal report. Cancellation was rethrown above and never reaches this point.
        if (result is Failure) {
            val error = result.error as Exception
            val message = "Failure calling data-mtnWifiBundlePurchase: $error"
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        return result
    }

    suspend fun updateChildSims(
        parentSimSerialNumber: String,
        childSims: List<String>
    ): SideEffect<UpdateChildSimResponse> {
        // Each child serial becomes its own single-key map; for example, listOf("A1", "B2")
        // becomes [{sim_serial_number=A1}, {sim_serial_number=B2}], and an empty list gives an
        // empty childSimEntries list.
        val body = mapOf(
            "parentSimSerialNumber" to parentSimSerialNumber,
            "childSimEntries" to childSims.map { mapOf("sim_serial_number" to it) }
        )
        val result: SideEffect<UpdateChildSimResponse> = when (val response =
            MapsRendererHelper.sendRequest(apiClient, "data-updateMtnChildSims", body, session)) {
            is Success -> try {
                Success(
                    MapsRendererHelper.decodeResult(
                        response.value,
                        UpdateChildSimResponse.serializer()
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }

        // Logged the same way as in purchaseBundle, with this endpoint's name in the message.
        if (result is Failure) {
            val error = result.error as Exception
            val message = "Failure calling data-updateMtnChildSims: $error"
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        return result
    }

}
