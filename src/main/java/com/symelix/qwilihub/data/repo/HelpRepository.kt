/*
 * Declares the help-content source: articles and categories can be read once through suspend calls
 * or watched as Flows, and updateHelpArticles returns a HelpResponse wrapped in ResultOf.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.remote.json.HelpResponse
import kotlinx.coroutines.flow.Flow

interface HelpRepository {
    suspend fun getArticle(id: Long? = null): Pair<HelpArticle, List<HelpArticle>>
    fun getCategories(): Flow<List<HelpArticle>>
    suspend fun getHelpCategories(id: Long? = null): List<HelpArticle>
    fun getHelpCategories(): Flow<Pair<HelpArticle, List<HelpArticle>>>
    suspend fun getHelpLandingArticle(): HelpArticle
    fun getHelp(): Flow<HelpArticle>
    suspend fun updateHelpArticles(): ResultOf<HelpResponse>
}
