/*
 * Holds the help article shown on screen, published read-only through article, and starts a
 * coroutine when created.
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
import com.symelix.qwilihub.ui.help.HelpArticleScreenArgs

class ArticleViewModel(
    val repository: HelpRepository,
    handle: SavedStateHandle,
) : BaseViewModel() {
    val articleState = MutableStateFlow(HelpArticle())
    val article: StateFlow<HelpArticle> = articleState.asStateFlow()
    /**
     * Declared before init, so args and articleState are already set when the coroutine below is
     * launched. A value of any other type fails the cast.
     */
    val args = android.support.v4.media.session.a.A(HelpArticleScreenArgs::class.java, handle) as HelpArticleScreenArgs

    init {
        runCoroutine(
            CoroutineStateMachine(
                this,
                null,
                16,
            )
        )
    }

}
