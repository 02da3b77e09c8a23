package activation.screen

import com.symelix.qwilihub.data.local.entities.ActivationData

/**
 * Immutable snapshot of the activation entities a list screen shows.
 */
data class ActivationListUiState(
    val activations: List<ActivationData>
)
