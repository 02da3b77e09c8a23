/*
 * Handles one emitted value from a flow being collected for the home view model, and the kind
 * decides which owner state is written. Kind 0 decodes and stores the biometric config. Kind 1
 * stores personal details and starts follow-up jobs. The remaining kinds copy lists straight into
 * the bills, transactions or promotions flows.
 */
package app.dispatch2

import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import kotlin.coroutines.Continuation
import tasks.ViewModelTask
import app.money.StringHelper

class ConfigLoadJob(
    val owner: HomeViewModel,
    // Completion slot of the lambda shape; the coroutine machinery supplies its own.
    val completion: Continuation<*>?,
    val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // A missing or null biometric_config entry leaves biometricConfig null, while a
                // malformed JSON string throws from decodeFromString before anything is stored.
                val config = input as Map<*, *>
                val biometricJson = config["biometric_config"] as String?
                val biometricConfig = biometricJson?.let {
                    StringHelper.json.decodeFromString(BiometricConfigJson.serializer(), it)
                }

                owner.biometricConfig.value = biometricConfig
                owner.runCoroutine(BiometricConfigJob(owner, null, 1))
            }
            1 -> {
                val details = input as PersonalDetails?
                owner.personalDetails = details
                owner.runCoroutine(ViewModelTask(owner, null, 7))
                owner.runCoroutine(VerificationSyncJob(owner, null, 1))

                // Both sides fall back to defaults when absent. With no details and no config, 0 >
                // 3 is false. With a count of 4 and a max_skippable of 3, isRefreshing becomes
                // true.
                val selfieCount = details?.selfie_request_count ?: 0
                val maxSkippable = owner.biometricConfig.value?.max_skippable ?: 3
                val shouldSkip = selfieCount > maxSkippable
                owner.isRefreshing.value = shouldSkip
            }
            2 -> {
                // The element type is fixed by the target flow
                @Suppress("UNCHECKED_CAST")
                val bills = input as List<Nothing>
                owner.bills.value = bills
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val transactions = input as List<Nothing>
                owner.transactions.value = transactions
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val promotions = input as List<Nothing>
                owner.promotions.value = promotions
            }
        }
    }
}
