/*
 * Loads a collection point's operators and the collection points configuration into read-only
 * state flows, and tracks which operator is selected. At creation, two coroutines start. One
 * decodes the "collection_points" entry of the configuration map again each time the repository
 * emits. The other fetches the operator list once, for the id from the navigation arguments, and
 * preselects the first entry. onOperatorSelected later overwrites that selection.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.remote.json.CollectionPointsConfig
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@HiltViewModel
class CollectionPointOperatorViewModel @Inject constructor(
    private val repository: ShopRepository,
    private val userRepo: UserRepository,
    private val configRepo: ConfigurationRepository,
    private val json: Json,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Declared above init, so it is set before the coroutine that needs its id starts.
     */
    private val args: CollectionPointOperatorScreenArgs = handle.navArgs()

    private val _selectedOperator = MutableStateFlow<OperatorJson?>(null)
    val selectedOperator: StateFlow<OperatorJson?> = _selectedOperator.asStateFlow()

    private val _configuration = MutableStateFlow<CollectionPointsConfig?>(null)
    val configuration: StateFlow<CollectionPointsConfig?> = _configuration.asStateFlow()

    private val _collectionPointOperators = MutableStateFlow<List<OperatorJson>>(emptyList())
    val collectionPointOperators: StateFlow<List<OperatorJson>> =
        _collectionPointOperators.asStateFlow()

    val loggedIn: Flow<Boolean> = userRepo.loggedIn

    init {
        runCoroutine {
            val configs = configRepo.configs
            configs.collectLatest { jsonees ->
                _configuration.update {
                    // A missing key sets the configuration to null instead of keeping the previous
                    // value.
                    jsonees["collection_points"]?.let {
                        json.decodeFromString<CollectionPointsConfig>(it)
                    }
                }
            }
        }
        runCoroutine {
            val collectionPointId = args.collectionPointId
            val result = repository.findCollectionPointOperators(collectionPointId)
            if (result is ResultOf.Success) {
                // The cast expects the success value to be a CollectionPointInfo whose operators
                // field holds a JSON array of operators.
                val collectionPointInfo = result.value as CollectionPointInfo
                val data = json.decodeFromString(
                    ListSerializer(OperatorJson.serializer()),
                    collectionPointInfo.operators
                )
                _collectionPointOperators.value = data
                // Preselects the first operator, or null for an empty list. On a non-success
                // result, neither flow changes, so they keep their empty list and null values.
                _selectedOperator.value = _collectionPointOperators.value.firstOrNull()
            }
        }
    }

    fun onOperatorSelected(operator: OperatorJson?) {
        _selectedOperator.value = operator
    }
}
