/*
 * Loads the operators that can be chosen for a collection point, tracks which one is selected, and
 * exposes the decoded collection points configuration. Two coroutines start in init. The first
 * keeps the configuration in step with the "collection_points" entry from the config repository.
 * The second looks up the collection point named in the navigation arguments and decodes its
 * operators JSON. If that gives no operators, it loads every collection point of the location and
 * merges their operators, tagging each one with its own point id. Either path selects the first
 * operator found, and onOperatorSelected replaces that selection.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import base.OneOf2
import app.events2.Success
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.remote.json.CollectionPointsConfig
import com.symelix.qwilihub.data.remote.json.OperatorJson
import jsonformat.JsonDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import app.repository.ConfigRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import app.repository.UserRepository
import serialization.appJson

class CollectionPointOperatorViewModel constructor(
    private val repository: ShopRepository,
    private val userRepo: UserRepository,
    private val configRepo: ConfigRepository,
    private val json: JsonDecoder,
    private val handle: SavedStateHandle,
) : BaseViewModel() {
    // Reads the screen's navigation arguments from the saved state
    private val args: CollectionPointOperatorScreenArgs =
        android.support.v4.media.session.a.A(CollectionPointOperatorScreenArgs::class.java, handle) as CollectionPointOperatorScreenArgs
    /**
     * Null until an operator list loads, then holds the first operator or the one passed to
     * onOperatorSelected.
     */
    private val _selectedOperator: MutableStateFlow<OperatorJson?> = MutableStateFlow(null)
    val selectedOperator: StateFlow<OperatorJson?> = _selectedOperator.asStateFlow()
    /**
     * Null until the config repository emits a map with a "collection_points" entry.
     */
    private val _configuration = MutableStateFlow<CollectionPointsConfig?>(null)
    val configuration: StateFlow<CollectionPointsConfig?> = _configuration.asStateFlow()
    /**
     * Filled only by the fallback path, when the collection point itself has no operators.
     */
    private val _locationOperators: MutableStateFlow<List<OperatorJson>> = MutableStateFlow(emptyList())
    val locationOperators: StateFlow<List<OperatorJson>> = _locationOperators.asStateFlow()
    /**
     * Operators decoded from the collection point itself; empty when it has none.
     */
    private val _collectionPointOperators: MutableStateFlow<List<OperatorJson>> = MutableStateFlow(emptyList())
    val collectionPointOperators: StateFlow<List<OperatorJson>> = _collectionPointOperators.asStateFlow()
    /**
     * Exposes the user repository's session flow unchanged.
     */
    val loggedIn: Flow<Boolean> = userRepo.getSessionFlow()

    init {
        runCoroutine {
            // collectLatest restarts the block on each new map, so the configuration follows the
            // latest emission.
            configRepo.observeConfigurations().collectLatest { configMap ->
                this@CollectionPointOperatorViewModel._configuration.update {
                    // A map without a "collection_points" key sets the configuration back to null.
                    configMap.get("collection_points")?.let { config ->
                        appJson.decode(
                            data = config,
                            deserializer = CollectionPointsConfig.Companion.serializer()
                        )
                    }
                }
            }
        }
        runCoroutine {
            val argsLocal: CollectionPointOperatorScreenArgs = this@CollectionPointOperatorViewModel.args
            val collectionPoint: OneOf2<Throwable, CollectionPointInfo?> = repository.lookupCollectionPoint(argsLocal.collectionPointId)
            // A lookup with no info, or operators text that fails to decode, ends as an empty
            // list, and that empty list triggers the location fallback.
            val cps: List<OperatorJson> = collectionPoint.getOrNull()?.let { info ->
                runCatching {
                    json.decode(
                        data = info.operators,
                        deserializer = ListSerializer(OperatorJson.Companion.serializer())
                    )
                }.getOrDefault(defaultValue = emptyList())
            } ?: emptyList()
            this@CollectionPointOperatorViewModel._collectionPointOperators.value = cps
            // Selection is set before the early return. With operators here, the first one is
            // chosen and the location list stays empty. With none, the selection is null until the
            // fallback runs.
            this@CollectionPointOperatorViewModel._selectedOperator.value = cps.firstOrNull()
            if (cps.isNotEmpty()) {
                return@runCoroutine
            }
            // No operators on the collection point itself: fall back to those of the location
            val cps2: OneOf2<Throwable, List<CollectionPointInfo>> = repository.lookupCollectionPoints(argsLocal.locationId)
            // On a non-Success result, the location operators stay empty and the selection stays
            // null.
            if (cps2 is Success) {
                val operators: List<OperatorJson> = cps2.value.flatMap { cp ->
                    val operators: List<OperatorJson> = runCatching {
                        json.decode(
                            data = cp.operators,
                            deserializer = ListSerializer(OperatorJson.Companion.serializer())
                        )
                    }.getOrDefault(defaultValue = emptyList())
                    // Tags each operator with its source point. For example, two points with one
                    // operator each give a two-item list with two different collectionPointId
                    // values.
                    val operatorWithCpId: List<OperatorJson> = operators.map { op ->
                        op.copy(collectionPointId = cp.collection_point_id)
                    }
                    operatorWithCpId
                }
                this@CollectionPointOperatorViewModel._locationOperators.value = operators
                this@CollectionPointOperatorViewModel._selectedOperator.value = operators.firstOrNull()
            }
        }
    }

    /**
     * Accepts any operator; it is not checked against either list.
     */
    fun onOperatorSelected(operator: OperatorJson) {
        this._selectedOperator.value = operator
    }
}
