/*
 * Keeps a pair of a HelpArticle and a list, starting empty and exposed read-only through
 * categories, and starts a coroutine when created.
 */
package app.help

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.data.local.entities.HelpArticle
import app.repository.HelpRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import agent.ui.CoroutineStateMachine
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.ui.help.HelpCategoryScreenArgs

class CategoryViewModel(
    val repository: HelpRepository,
    handle: SavedStateHandle,
) : BaseViewModel() {
    val categoryState = MutableStateFlow(Pair(HelpArticle(), emptyList<Any>()))
    val categories: StateFlow<Pair<HelpArticle, List<Any>>> = categoryState.asStateFlow()
    /**
     * Property initializers run before init in declaration order, so args and categoryState exist
     * when the coroutine built with 17 is launched.
     */
    val args = android.support.v4.media.session.a.A(HelpCategoryScreenArgs::class.java, handle) as HelpCategoryScreenArgs

    init {
        runCoroutine(
            CoroutineStateMachine(
                this,
                null,
                17,
            )
        )
    }

}
