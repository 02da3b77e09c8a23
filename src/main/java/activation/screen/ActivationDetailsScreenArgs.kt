/*
 * Carries the single activation record handed to the activation details screen.
 */
package activation.screen

import com.symelix.qwilihub.data.local.entities.ActivationData

data class ActivationDetailsScreenArgs(
    val activation: ActivationData
)
