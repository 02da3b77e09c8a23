/*
 * Stores help articles in the help_articles table, where each row may point to a parent through
 * parent_id and rows with NULL parent_id are what the landing query reads. Inserts and the full
 * wipe each run in their own transaction. Reads come in two forms over the same SQL. Blocking
 * one-shot methods release their statement as soon as they finish. Flows rerun on any change to
 * help_articles and release their statement only when their callable is collected. To fetch an
 * article's children, a caller passes that article's id as parent_id, because a NULL argument
 * matches nothing under an = comparison.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.HelpArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HelpArticleDao_Impl implements HelpArticleDao {
  // Database that every query, transaction and shared statement below runs against.
  public final RoomDatabase __db;

  // Reused by each insert call to bind and execute one statement per article.
  public final EntityInsertionAdapter<HelpArticle> __insertionAdapterOfHelpArticle;

  // Shared statement for the full wipe; each acquire must be paired with a release.
  public final SharedSQLiteStatement __preparedStmtOfRemoveArticles;

  public HelpArticleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelpArticle = new EntityInsertionAdapter<HelpArticle>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif so it does not pin row 0; OR REPLACE
        // overwrites a row that clashes on a unique value instead of failing.
        return "INSERT OR REPLACE INTO `help_articles` (`id`,`parent_id`,`title`,`heading`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HelpArticle value) {
        stmt.bindLong(1, value.getId());
        // A missing parent is stored as NULL, which is exactly what getHelpLandingArticle filters
        // on with IS NULL.
        if (value.getParent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParent_id());
        }
        // Title, heading and text are bound directly with no null branch, unlike parent_id.
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getHeading());
        stmt.bindString(5, value.getText());
      }
    };
    this.__preparedStmtOfRemoveArticles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: every article is deleted, landing rows included.
        final String _query = "DELETE FROM help_articles";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HelpArticle... helpArticles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch commits or rolls back together; if one article throws,
      // setTransactionSuccessful is skipped and endTransaction undoes the earlier rows.
      __insertionAdapterOfHelpArticle.insert(helpArticles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<HelpArticle>> getHelpArticles(final Long parent_id) {
    // parent_id = ? is never true when the argument is NULL. A null parent_id therefore yields an
    // empty list rather than the top-level rows; the landing query uses IS NULL for those.
    final String _sql = "SELECT * FROM help_articles WHERE parent_id = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parent_id);
    }
    // Reruns call() on each change to help_articles and emits the fresh list; false means the read
    // is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"help_articles"}, new Callable<List<HelpArticle>>() {
      // Releases the pooled statement once the callable is collected. Releasing it earlier would
      // break later emissions, which reuse the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<HelpArticle> call() throws Exception {
        // A fresh cursor is opened per emission and closed in finally, even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final List<HelpArticle> _result = new ArrayList<HelpArticle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HelpArticle _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpParent_id;
            // Reading NULL with getLong would give 0, so the null check keeps a top-level article
            // distinct from a child of article 0.
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHeading;
            _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new HelpArticle(_tmpId,_tmpParent_id,_tmpTitle,_tmpHeading,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public HelpArticle getArticle(final Long id) {
    // Blocking single-row lookup by id, with the same result as getHelpArticle but without
    // observation.
    final String _sql = "SELECT * FROM help_articles WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Rejects this blocking read while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final HelpArticle _result;
      // Only the first row is read; an empty cursor gives null, which is also what a null id
      // produces, since id = NULL matches no row.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpHeading;
        _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result = new HelpArticle(_tmpId,_tmpParent_id,_tmpTitle,_tmpHeading,_tmpText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use because this read runs once, unlike the flow versions that keep
      // their statement.
      _statement.release();
    }
  }

  @Override
  public List<HelpArticle> getArticles(final Long parent_id) {
    // Same SQL and null rule as getHelpArticles, but run once on the calling thread and returned
    // as a plain list.
    final String _sql = "SELECT * FROM help_articles WHERE parent_id = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parent_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      // The cursor count only sizes the list; an unmatched parent_id returns an empty list, never
      // null.
      final List<HelpArticle> _result = new ArrayList<HelpArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HelpArticle _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpHeading;
        _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item = new HelpArticle(_tmpId,_tmpParent_id,_tmpTitle,_tmpHeading,_tmpText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HelpArticle getHelpLandingArticle() {
    // If several rows have NULL parent_id, only the first row the cursor yields is used; with no
    // ORDER BY, SQL does not fix which one that is.
    final String _sql = "SELECT * FROM help_articles WHERE parent_id IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final HelpArticle _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpHeading;
        _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result = new HelpArticle(_tmpId,_tmpParent_id,_tmpTitle,_tmpHeading,_tmpText);
      } else {
        // No top-level article stored, so the caller gets null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<HelpArticle> getHelpArticle(final Long id) {
    final String _sql = "SELECT * FROM help_articles WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Emits the current article on every change to help_articles, including changes to other rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"help_articles"}, new Callable<HelpArticle>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public HelpArticle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final HelpArticle _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHeading;
            _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result = new HelpArticle(_tmpId,_tmpParent_id,_tmpTitle,_tmpHeading,_tmpText);
          } else {
            // Emits null when the row is absent or is later deleted, for example by
            // removeArticles, so collectors must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void removeArticles() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared DELETE; the outer finally returns it even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveArticles.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is ignored; an already empty table still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveArticles.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: the columns map to long, boxed Long and String.
    return Collections.emptyList();
  }
}
