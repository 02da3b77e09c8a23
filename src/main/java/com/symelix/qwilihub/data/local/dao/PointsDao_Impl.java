/*
 * Stores point transaction rows in points_transactions and serves them to the Paging library,
 * newest first. insert and clearPointsTransactions each run in one transaction. A
 * LimitOffsetPagingSource reads pages of the ordered query, and Room invalidates it when the table
 * changes, so any write through this class makes the active source reload. Each page's rows are
 * mapped back to PointTransaction by column name.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.PointTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointsDao_Impl implements PointsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PointTransaction> __insertionAdapterOfPointTransaction;

  public final SharedSQLiteStatement __preparedStmtOfClearPointsTransactions;

  public PointsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointTransaction = new EntityInsertionAdapter<PointTransaction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row that clashes on a primary-key or unique constraint is replaced rather than
        // rejected, so re-inserting an entry refreshes it.
        return "INSERT OR REPLACE INTO `points_transactions` (`entry_id`,`created_at`,`event_name`,`point_value`,`point_balance`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PointTransaction entity) {
        statement.bindLong(1, entity.getEntry_id());
        statement.bindString(2, entity.getCreated_at());
        // event_name is the only column with a null branch; a null value is stored as SQL NULL.
        if (entity.getEvent_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEvent_name());
        }
        // Both point amounts are bound as doubles but read back in convertRows with getFloat, so
        // they return at float precision.
        statement.bindDouble(4, entity.getPoint_value());
        statement.bindDouble(5, entity.getPoint_balance());
      }
    };
    this.__preparedStmtOfClearPointsTransactions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM points_transactions";
        return _query;
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void insert(final PointTransaction... transactions) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch, so a failure on any row rolls back all of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPointTransaction.insert(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPointsTransactions() {
    __db.assertNotSuspendingTransaction();
    // Cached statement from the shared pool; the outer finally returns it even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPointsTransactions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPointsTransactions.release(_stmt);
    }
  }

  @Override
  @NonNull
  public PagingSource<Integer, PointTransaction> getPointsTransactions() {
    // created_at is a String, so rows are ordered by text comparison. This gives newest first only
    // if the stored text sorts the same way as time.
    final String _sql = "SELECT * FROM points_transactions ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The source appends LIMIT and OFFSET to this query for each page and watches
    // points_transactions; a change there invalidates it, and the pager then builds a new source.
    return new LimitOffsetPagingSource<PointTransaction>(_statement, __db, "points_transactions") {
      @Override
      @NonNull
      public List<PointTransaction> convertRows(@NonNull final Cursor cursor) {
        // Column indices are looked up by name for each page, so the mapping does not depend on
        // the table's column order; a missing column throws instead of reading the wrong one.
        final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(cursor, "entry_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor, "event_name");
        final int _cursorIndexOfPointValue = CursorUtil.getColumnIndexOrThrow(cursor, "point_value");
        final int _cursorIndexOfPointBalance = CursorUtil.getColumnIndexOrThrow(cursor, "point_balance");
        // The list is sized to the page's row count. The cursor starts before the first row, so
        // moveToNext visits each row once.
        final List<PointTransaction> _result = new ArrayList<PointTransaction>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PointTransaction _item;
          final long _tmpEntry_id;
          _tmpEntry_id = cursor.getLong(_cursorIndexOfEntryId);
          final String _tmpCreated_at;
          _tmpCreated_at = cursor.getString(_cursorIndexOfCreatedAt);
          final String _tmpEvent_name;
          // A NULL event_name stays null instead of being read as a string.
          if (cursor.isNull(_cursorIndexOfEventName)) {
            _tmpEvent_name = null;
          } else {
            _tmpEvent_name = cursor.getString(_cursorIndexOfEventName);
          }
          final float _tmpPoint_value;
          _tmpPoint_value = cursor.getFloat(_cursorIndexOfPointValue);
          final float _tmpPoint_balance;
          _tmpPoint_balance = cursor.getFloat(_cursorIndexOfPointBalance);
          _item = new PointTransaction(_tmpEntry_id,_tmpCreated_at,_tmpEvent_name,_tmpPoint_value,_tmpPoint_balance);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: the columns map to long, String or float.
    return Collections.emptyList();
  }
}
