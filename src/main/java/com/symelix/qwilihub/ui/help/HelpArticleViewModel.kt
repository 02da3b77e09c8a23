/*
 * Loads, once, the help article named by the navigation arguments' parentId together with its
 * child articles, and exposes the pair as read-only state.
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
 * One help article and the articles under it, read from the stored help articles.
 */
@HiltViewModel
class HelpArticleViewModel @Inject constructor(
    private val repository: HelpRepository,
    handle: SavedStateHandle,
) : BaseViewModel() {

    val args = handle.navArgs<HelpArticleScreenArgs>()

    /**
     * Starts from an empty article and list so the screen can draw before loading ends. The value
     * is set once and not refreshed afterwards.
     */
    private val articleState = MutableStateFlow(Pair(HelpArticle(), emptyList<HelpArticle>()))
    val article: StateFlow<Pair<HelpArticle, List<HelpArticle>>> = articleState.asStateFlow()

    init {
        runCoroutine {
            articleState.value = repository.getArticle(args.parentId)
        }
    }
}
