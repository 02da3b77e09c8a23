/*
 * Builds suspend lambdas that read help articles and their sections through the repository's
 * database DAO. Nothing is read until a returned lambda is invoked within a coroutine scope.
 */
package app.repository

import com.symelix.qwilihub.data.local.entities.HelpArticle
import kotlinx.coroutines.CoroutineScope

object HelpArticleLoader {
    // Article together with its sections, or null when the article does not exist
    fun articleWithSections(repo: HelpRepository, articleId: Long?): suspend CoroutineScope.() -> Pair<HelpArticle, List<*>>? = {
        val database = repo.database
        val article = database.helpArticleDao().getHelpArticleById(articleId)
        if (article == null) {
            null
        } else {
            // Sections are queried only after the article is found, so a missing id costs a single
            // lookup and yields null.
            val sections = database.helpArticleDao().getSectionsForArticle(articleId)
            article to sections
        }
    }

    fun sections(repo: HelpRepository, articleId: Long?): suspend CoroutineScope.() -> List<*> = {
        repo.database.helpArticleDao().getSectionsForArticle(articleId)
    }
}
