/*
 * Reads rows of help_articles through a connection that the caller passes in, because the query is
 * a Function1 value rather than a DAO method. Depending on mode, it returns either a list of one
 * parent's articles in ascending id order or a single article looked up by id. Column positions
 * are looked up by name with l_2.r before any row is read, so the mapping does not depend on the
 * column order of SELECT *. Both branches close their statement in a finally block, so it is
 * released on return and when mapping throws.
 */
package app.data.dao

import com.symelix.qwilihub.data.local.entities.HelpArticle
import app.support2.l_2
import x8.a
import x8.c_2

/**
 * Mode 0 lists the articles whose parent is [key]; any other mode loads the article whose id is [key].
 */
class HelpArticleQuery(
    val key: Long?,
    val mode: Int
) : Function1<a, Any?> {
    override fun invoke(connection: a): Any? {
        when (mode) {
            0 -> {
                val statement: c_2 = connection.B0("SELECT * FROM help_articles WHERE parent_id = ? ORDER BY id ASC")
                try {
                    // A null key goes through h rather than f, so this branch accepts a missing
                    // parent without failing.
                    if (key == null) statement.h(1) else statement.f(1, key)
                    val idIndex: Int = l_2.r(statement, "id")
                    val parentIdIndex: Int = l_2.r(statement, "parent_id")
                    val titleIndex: Int = l_2.r(statement, "title")
                    val headingIndex: Int = l_2.r(statement, "heading")
                    val textIndex: Int = l_2.r(statement, "text")
                    val articles: MutableList<HelpArticle> = mutableListOf()
                    // Each pass while v0() returns true builds one HelpArticle. When no row comes
                    // back, the result is an empty list, not null.
                    while (statement.v0()) {
                        val result: HelpArticle = HelpArticle(
                            id = statement.getLong(idIndex),
                            parent_id = if (statement.isNull(parentIdIndex)) null else statement.getLong(parentIdIndex),
                            title = statement.Z(titleIndex),
                            heading = statement.Z(headingIndex),
                            text = statement.Z(textIndex)
                        )
                        articles.add(result)
                    }
                    return articles
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement: c_2 = connection.B0("SELECT * FROM help_articles WHERE id = ?")
                try {
                    // Unlike the list branch, this one requires a key: `!!` throws
                    // NullPointerException when key is null, before any row is read.
                    statement.f(1, key!!)
                    val idIndex: Int = l_2.r(statement, "id")
                    val parentIdIndex: Int = l_2.r(statement, "parent_id")
                    val titleIndex: Int = l_2.r(statement, "title")
                    val headingIndex: Int = l_2.r(statement, "heading")
                    val textIndex: Int = l_2.r(statement, "text")
                    // Only the first row is read. Later rows are ignored, and when there are no
                    // rows the method returns null.
                    val result: HelpArticle? = if (statement.v0()) {
                        HelpArticle(
                            id = statement.getLong(idIndex),
                            parent_id = if (statement.isNull(parentIdIndex)) null else statement.getLong(parentIdIndex),
                            title = statement.Z(titleIndex),
                            heading = statement.Z(headingIndex),
                            text = statement.Z(textIndex)
                        )
                    } else {
                        null
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
