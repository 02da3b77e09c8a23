/*
 * Turns the shared configuration map into the single link string that the generate-order screen
 * shows.
 */
package com.symelix.qwilihub.ui.sell.mukuru

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Holds how to generate a Mukuru order: the "mukuru_link" configuration, empty while unset.
 */
@HiltViewModel
class MukuruGenerateOrderViewModel @Inject constructor(
    configurationRepository: ConfigurationRepository
) : ViewModel() {

    /**
     * Collection starts eagerly in viewModelScope when the view model is created. A missing key
     * yields an empty string, and each escaped backslash-n pair becomes a real line break.
     */
    val mukuruLink: StateFlow<String> = configurationRepository.configs
        .map { it["mukuru_link"].orEmpty().replace("\\n", "\n") }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")
}
