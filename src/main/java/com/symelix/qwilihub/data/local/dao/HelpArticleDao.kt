/*
 * Room access to help articles, linked through parent_id and read as observed lists, single rows
 * or synchronous lists.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.HelpArticle
import kotlinx.coroutines.flow.Flow

@Dao
interface HelpArticleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg helpArticles: HelpArticle)

    /**
     * In SQL, parent_id = NULL is never true, so a null argument returns no rows here or in
     * getArticles; articles without a parent are reached only through getHelpLandingArticle.
     */
    @Query("SELECT * FROM help_articles WHERE parent_id = :parent_id ORDER BY id ASC")
    fun getHelpArticles(parent_id: Long?): Flow<List<HelpArticle>>

    @Query("SELECT * FROM help_articles WHERE id = :id")
    fun getArticle(id: Long?): HelpArticle?

    @Query("SELECT * FROM help_articles WHERE parent_id = :parent_id ORDER BY id ASC")
    fun getArticles(parent_id: Long?): List<HelpArticle>

    @Query("SELECT * FROM help_articles WHERE parent_id IS NULL")
    fun getHelpLandingArticle(): HelpArticle?

    @Query("SELECT * FROM help_articles WHERE id = :id")
    fun getHelpArticle(id: Long?): Flow<HelpArticle?>

    @Query("DELETE FROM help_articles")
    fun removeArticles()
}
