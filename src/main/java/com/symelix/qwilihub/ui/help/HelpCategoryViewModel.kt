/*
 * Loads, once, the help category named by categoryId and the articles under it, using the same
 * repository lookup as the article screen. The pair is exposed as read-only state.
 */
package com.symelix.qwilihub.ui.help

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.repo.HelpRepository
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One help category: its own article and the articles listed under it.
 */
@HiltViewModel
class HelpCategoryViewModel @Inject constructor(
    private val repository: HelpRepository,
    handle: SavedStateHandle,
) : BaseViewModel() {

    val args = handle.navArgs<HelpCategoryScreenArgs>()

    /**
     * Empty until the single load in init completes. Later changes to the stored help are not
     * picked up by this instance.
     */
    private val categoryState = MutableStateFlow(Pair(HelpArticle(), emptyList<HelpArticle>()))
    val categories: StateFlow<Pair<HelpArticle, List<HelpArticle>>> = categoryState.asStateFlow()

    init {
        runCoroutine {
            categoryState.value = repository.getArticle(args.categoryId)
        }
    }
}
