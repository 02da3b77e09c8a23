/*
 * Decodes the "bonus_structure" entry of the repository configs into a bonus list and keeps a list
 * of clicked item ids. On creation it starts collecting the configs flow. Each emission replaces
 * the bonus list, and a missing entry gives an empty list. Each click toggles one id.
 */
package com.symelix.qwilihub.ui.commissions.bonus

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.remote.json.BonusStructureJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class BonusStructureViewModel @Inject constructor(
    private val configRepository: ConfigurationRepository,
) : BaseViewModel() {

    private val mutableBonusStructure = MutableStateFlow<List<BonusStructureJson>>(emptyList())
    val bonusStructure: StateFlow<List<BonusStructureJson>> = mutableBonusStructure.asStateFlow()

    private val mutableItemIds = MutableStateFlow<List<Int>>(emptyList())
    val itemIds: StateFlow<List<Int>> = mutableItemIds.asStateFlow()

    init {
        runCoroutine {
            // collect configs
            configRepository.configs.collectLatest { configs ->
                // get the raw string from configs
                val rawData = configs["bonus_structure"]
                // decode the string if present, else use an empty list
                val bonusStructureList: List<BonusStructureJson> = rawData?.let {
                    // There is no catch in this block, so text that does not match
                    // BonusStructureJson throws here.
                    json.decodeFromString(it)
                } ?: emptyList()
                // update the state
                mutableBonusStructure.value = bonusStructureList
            }
        }
    }

    fun onItemClicked(itemId: Int) {
        // The value is copied, edited and reassigned, so the StateFlow gets a new list; for
        // example, clicking 5 on [3, 5] gives [3].
        val oldList = mutableItemIds.value.toMutableList()

        if (oldList.contains(itemId)) {
            oldList.remove(itemId)
        } else {
            oldList.add(itemId)
        }
        mutableItemIds.value = oldList
    }
}
