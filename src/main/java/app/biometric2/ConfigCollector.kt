/*
 * Suspending collector whose caseIndex picks what it sends to ProfileViewModel: case 0 decodes the
 * biometric_config JSON string from a map and publishes it on submitFlow, and other cases publish
 * incoming PersonalDetails on personalDetails.
 */
package app.biometric2

import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import config.JsonConfig

class ConfigCollector(
    val viewModel: ProfileViewModel,
    val caseIndex: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(data: Any?) {
        when (this.caseIndex) {
            0 -> {
                val payload = data as Map<*, *>
                val flow = this.viewModel.submitFlow
                // A missing or null biometric_config entry publishes null without decoding.
                val configStr = payload["biometric_config"] as String?
                val config = if (configStr != null) {
                    JsonConfig.json.decode(configStr, BiometricConfigJson.Companion.serializer()) as BiometricConfigJson?
                } else {
                    null
                }
                flow.publish(config)
            }
            else -> {
                val details = data as PersonalDetails
                this.viewModel.personalDetails.publish(details)
            }
        }
    }
}
