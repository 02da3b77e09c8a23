/*
 * Holds the state of a commission calculator screen. It decodes two JSON lists from the
 * configuration repository's configs map and turns the per-product-type list into four fractional
 * rates. Each time one of four slider values changes, it recomputes a CalculatedCommission.
 * Sliders, decoded lists, toggled item ids and the info dialog each live in a private
 * MutableStateFlow exposed read-only, while the rates are plain fields that
 * findCommissionPercentages writes and calculateCommission reads.
 */
package com.symelix.qwilihub.ui.commissions

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.remote.json.CommissionByProductType
import com.symelix.qwilihub.data.remote.json.CommissionJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class CommissionsStructureAndCalculatorViewModel @Inject constructor(
    private val configRepo: ConfigurationRepository
) :
    BaseViewModel() {

    private val goldSlider = MutableStateFlow(0L)
    val goldSliderValue = goldSlider.asStateFlow()

    private val silverSlider = MutableStateFlow(0L)
    val silverSliderValue = silverSlider.asStateFlow()

    private val bronzeSlider = MutableStateFlow(0L)
    val bronzeSliderValue = bronzeSlider.asStateFlow()

    private val otherSlider = MutableStateFlow(0L)
    val otherSliderValue = otherSlider.asStateFlow()

    private val mutableCalculatedCommission = MutableStateFlow(CalculatedCommission())
    val calculatedCommission = mutableCalculatedCommission.asStateFlow()

    private val commissionStructureJson = MutableStateFlow<List<CommissionJson>>(emptyList())

    val commissionStructure = commissionStructureJson.asStateFlow()

    private val selectedItemIds = MutableStateFlow<List<Int>>(emptyList())
    val itemIds = selectedItemIds.asStateFlow()

    private val commissionsByProductTypeJson = MutableStateFlow<List<CommissionByProductType>>(emptyList())
    val commissionsByProductType = commissionsByProductTypeJson.asStateFlow()

    /**
     * These hold fractions, not percents: findCommissionPercentages divides the configured
     * percentage by 100, so 10 becomes 0.1, and a type absent from the config gets 0.
     */
    private var goldPercentage = 0f
    private var silverPercentage = 0f
    private var bronzePercentage = 0f
    private var otherPercentage = 0f

    private val mutableInfoDetails = MutableStateFlow<CommissionByProductType?>(null)
    val infoDetails = mutableInfoDetails.asStateFlow()

    private val showInfoDialog = MutableStateFlow(false)
    val infoDialog = showInfoDialog.asStateFlow()

    init {
        runCoroutine {
            // collectLatest cancels a still-running block when a newer configs map arrives, and a
            // missing key resets its list to empty rather than keeping the previous one.
            configRepo.configs.collectLatest { configs ->
                configs["commission_structure"]?.let {
                    val commissions =
                        json.decodeFromString<List<CommissionJson>>(it)
                    commissionStructureJson.value = commissions
                } ?: run {
                    commissionStructureJson.value = emptyList()
                }
                configs["commission_by_product_type"]?.let {
                    val commissions =
                        json.decodeFromString<List<CommissionByProductType>>(it)
                    commissionsByProductTypeJson.value = commissions
                } ?: run {
                    commissionsByProductTypeJson.value = emptyList()
                }
                // Rates are refreshed after the product-type list is replaced so they match it;
                // calculatedCommission itself changes only on the next slider change.
                findCommissionPercentages()
            }
        }
    }

    private fun calculateCommission() {
        // Example: a gold slider of 50 and a configured gold percentage of 10 give 0.5 × 0.1 =
        // 0.05 here, and with the other sliders at 0 the total is 0.05 × 100 = 5. Per-type values
        // stay unscaled; only the total is multiplied by 100.
        val goldCommission = ((goldSliderValue.value / 100f) * goldPercentage)
        val silverCommission = ((silverSliderValue.value / 100f) * silverPercentage)
        val bronzeCommission = ((bronzeSliderValue.value / 100f) * bronzePercentage)
        val otherCommission = ((otherSliderValue.value / 100f) * otherPercentage)
        val totalCommission = (goldCommission + silverCommission + bronzeCommission + otherCommission) * 100
        mutableCalculatedCommission.update {
            it.copy(
                totalCommission = totalCommission,
                goldCommission = goldCommission,
                silverCommission = silverCommission,
                bronzeCommission = bronzeCommission,
                otherCommission = otherCommission
            )
        }
    }

    /**
     * Toggles itemId in the selection, so an id is held at most once; a fresh list is assigned
     * because StateFlow emits only when the new value differs from the current one.
     */
    fun onItemClicked(itemId: Int) {
        val ids = selectedItemIds.value.toMutableList()
        if (ids.contains(itemId)) {
            ids.remove(itemId)
        } else {
            ids.add(itemId)
        }
        selectedItemIds.value = ids
    }

    fun onSliderValueChanged(value: Float, productType: ProductType) {
        when (productType) {
            // toLong truncates toward zero, so 37.9 is stored as 37 before the commission is
            // recomputed.
            ProductType.GOLD -> goldSlider.value = value.toLong()
            ProductType.SILVER -> silverSlider.value = value.toLong()
            ProductType.BRONZE -> bronzeSlider.value = value.toLong()
            ProductType.OTHER -> otherSlider.value = value.toLong()
        }
        calculateCommission()
    }

    /**
     * Details are set before the flag so an observer reacting to true already sees the matching
     * item; dismissing clears only the flag and leaves the details in place.
     */
    fun showInfoDialog(info: CommissionByProductType) {
        mutableInfoDetails.value = info
        showInfoDialog.value = true
    }

    fun onInfoDialogDismiss() {
        showInfoDialog.value = false
    }

    fun findCommissionPercentages() {
        val products = commissionsByProductTypeJson.value
        // find takes the first entry of each type, so later entries with the same type are
        // ignored.
        goldPercentage = (products.find { it.productType == ProductType.GOLD }?.percentage ?: 0f) / 100
        silverPercentage = (products.find { it.productType == ProductType.SILVER }?.percentage ?: 0f) / 100
        bronzePercentage = (products.find { it.productType == ProductType.BRONZE }?.percentage ?: 0f) / 100
        otherPercentage = (products.find { it.productType == ProductType.OTHER }?.percentage ?: 0f) / 100
    }
}
