/*
 * Reads the help tree from Room and refreshes it through a callable function. The flow readers
 * start from getHelp, which looks up the landing article once and then observes that row by id;
 * getCategories and getHelpCategories switch to the children of each landing article it emits.
 * updateHelpArticles swaps the whole table in one transaction, and all of these flows observe the
 * change.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.remote.json.HelpResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Help articles form a tree: the landing article has no parent, categories are its children and
 * each article lists its own children as sections.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DefaultHelpRepository(
    private val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val functions: FirebaseFunctions,
    private val preferences: Preferences,
) : HelpRepository {

    /**
     * Fetched from the database on each use rather than held in a field.
     */
    private val dao get() = database.helpArticleDao()

    /** An article with its sections; with no id, the landing article. */
    override suspend fun getArticle(id: Long?): Pair<HelpArticle, List<HelpArticle>> = withContext(ioDispatcher) {
        // A missing article becomes a default HelpArticle instead of null, so callers always get a
        // pair.
        val article = (if (id == null) dao.getHelpLandingArticle() else dao.getArticle(id)) ?: HelpArticle()
        // The sections are the article's children; a null id never equals parent_id in SQL, so in
        // that case the list is empty.
        article to dao.getArticles(article.id)
    }

    /**
     * flatMapLatest cancels the previous children query whenever a new landing article is emitted.
     */
    override fun getCategories(): Flow<List<HelpArticle>> =
        getHelp().flatMapLatest { dao.getHelpArticles(it.id) }

    /**
     * With no id and no landing article, getArticles(null) matches nothing and the list is empty.
     */
    override suspend fun getHelpCategories(id: Long?): List<HelpArticle> = withContext(ioDispatcher) {
        dao.getArticles(id ?: dao.getHelpLandingArticle()?.id)
    }

    override fun getHelpCategories(): Flow<Pair<HelpArticle, List<HelpArticle>>> =
        getHelp().flatMapLatest { landing -> dao.getHelpArticles(landing.id).map { landing to it } }

    override suspend fun getHelpLandingArticle(): HelpArticle = withContext(ioDispatcher) {
        dao.getHelpLandingArticle() ?: HelpArticle()
    }

    /** The landing article as it changes. */
    override fun getHelp(): Flow<HelpArticle> =
        flow { emit(getHelpLandingArticle()) }.flatMapLatest { dao.getHelpArticle(it.id) }.filterNotNull()

    /** Fetches the articles and, when they come, replaces the stored ones with them. */
    override suspend fun updateHelpArticles(): ResultOf<HelpResponse> = withContext(ioDispatcher) {
        val response = when (val result = functions.execute("help-updateHelpArticles", emptyMap(), preferences)) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(HelpResponse.serializer()))
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation ends the call instead of becoming a
                // Failure.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
        // A failure or an empty list leaves the stored articles untouched, so a bad reply never
        // empties help.
        if (response is ResultOf.Success && response.value.help_articles.isNotEmpty()) {
            // The delete and the insert run atomically, so observers never see the table empty
            // between them.
            database.runInTransaction {
                dao.removeArticles()
                dao.insert(*response.value.help_articles.toTypedArray())
            }
        }
        response
    }
}
