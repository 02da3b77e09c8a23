/*
 * Stores billers in the billers table and reads them back either as a live Flow or through one-off
 * blocking lookups. insert replaces rows whose primary key already exists, and removeBillers
 * empties the table, each in its own transaction. getBillers reruns whenever Room reports that
 * billers changed. getSelectedBillerInfo and getBillerIds run once on the calling thread and
 * release their query objects before returning.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.BillerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillerDao_Impl implements BillerDao {
  public final RoomDatabase __db;

  // INSERT OR REPLACE keyed on the table's primary key, so inserting a biller whose key already
  // exists overwrites that row's type, name and image name.
  public final EntityInsertionAdapter<BillerInfo> __insertionAdapterOfBillerInfo;

  public final SharedSQLiteStatement __preparedStmtOfRemoveBillers;

  public BillerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillerInfo = new EntityInsertionAdapter<BillerInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `billers` (`biller_id`,`biller_type`,`display_name`,`image_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BillerInfo entity) {
        statement.bindString(1, entity.getBiller_id());
        statement.bindString(2, entity.getBiller_type());
        statement.bindString(3, entity.getDisplay_name());
        statement.bindString(4, entity.getImage_name());
      }
    };
    this.__preparedStmtOfRemoveBillers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM billers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BillerInfo... biller) {
    // Room throws here if this is called from inside a suspending transaction, because this method
    // blocks the calling thread for its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillerInfo.insert(biller);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeBillers() {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the one compiled DELETE if no other caller holds it; the outer finally
    // releases it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBillers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveBillers.release(_stmt);
    }
  }

  @Override
  public Flow<List<BillerInfo>> getBillers() {
    final String _sql = "SELECT * FROM billers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the billers table; any write to it, including insert or removeBillers here,
    // makes Room rerun call() and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"billers"}, new Callable<List<BillerInfo>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<BillerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBillerId = CursorUtil.getColumnIndexOrThrow(_cursor, "biller_id");
          final int _cursorIndexOfBillerType = CursorUtil.getColumnIndexOrThrow(_cursor, "biller_type");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
          // getCount presizes the list; an empty table gives an empty list, never null.
          final List<BillerInfo> _result = new ArrayList<BillerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillerInfo _item;
            final String _tmpBiller_id = _cursor.getString(_cursorIndexOfBillerId);
            final String _tmpBiller_type = _cursor.getString(_cursorIndexOfBillerType);
            final String _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpImage_name = _cursor.getString(_cursorIndexOfImageName);
            _item = new BillerInfo(_tmpBiller_id,_tmpBiller_type,_tmpDisplay_name,_tmpImage_name);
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
  public BillerInfo getSelectedBillerInfo(final String billerId) {
    final String _sql = "SELECT * FROM billers WHERE biller_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound as text to the single placeholder, so it is matched exactly rather than
    // spliced into the SQL.
    _statement.bindString(1, billerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillerId = CursorUtil.getColumnIndexOrThrow(_cursor, "biller_id");
      final int _cursorIndexOfBillerType = CursorUtil.getColumnIndexOrThrow(_cursor, "biller_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final BillerInfo _result;
      // Only the first matching row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpBiller_id = _cursor.getString(_cursorIndexOfBillerId);
        final String _tmpBiller_type = _cursor.getString(_cursorIndexOfBillerType);
        final String _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpImage_name = _cursor.getString(_cursorIndexOfImageName);
        _result = new BillerInfo(_tmpBiller_id,_tmpBiller_type,_tmpDisplay_name,_tmpImage_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow queries, this one-shot query is released here once the cursor is closed,
      // so the pooled object can be reused.
      _statement.release();
    }
  }

  @Override
  public List<String> getBillerIds() {
    final String _sql = "SELECT biller_id FROM billers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Reading column 0 works because the query selects biller_id alone.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps directly to a String.
    return Collections.emptyList();
  }
}
