/*
 * Reads and writes the collection_points table through Room on a shared RoomDatabase. The
 * constructor prepares two reusable pieces: an insert-or-replace adapter and a delete-all
 * statement. insert and removeCollectionPoints each run one of them inside their own transaction.
 * getCollectionPoints returns a Flow that re-runs its SELECT whenever Room reports a change to
 * collection_points, so an insert or delete through this class pushes a fresh list to collectors.
 * The other three reads run once on the calling thread. Every read looks up the same six text
 * columns by name and passes them to CollectionPointInfo in constructor order.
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

import com.symelix.qwilihub.data.local.entities.CollectionPointInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionPointDao_Impl implements CollectionPointDao {
  // Database that every statement, transaction and flow in this class goes through; reads and
  // writes share it, which is what lets a write invalidate the flow.
  public final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it compiles the INSERT OR
  // REPLACE once and binds one entity per execution.
  public final EntityInsertionAdapter<CollectionPointInfo> __insertionAdapterOfCollectionPointInfo;

  // Pooled DELETE statement; it must be acquired and then released in a finally block, as
  // removeCollectionPoints does, or the compiled statement is never handed back.
  public final SharedSQLiteStatement __preparedStmtOfRemoveCollectionPoints;

  public CollectionPointDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectionPointInfo = new EntityInsertionAdapter<CollectionPointInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key of collection_points is
        // replaced instead of failing, so re-inserting the same point updates it. The column order
        // here fixes the placeholder positions bound below.
        return "INSERT OR REPLACE INTO `collection_points` (`collection_point_id`,`location_id`,`operators`,`service_area`,`suburb`,`region`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CollectionPointInfo entity) {
        // Positions 1 to 6 follow the column list above. All six values go through bindString with
        // no null check, so each getter must return a non-null string.
        statement.bindString(1, entity.getCollection_point_id());
        statement.bindString(2, entity.getLocation_id());
        statement.bindString(3, entity.getOperators());
        statement.bindString(4, entity.getService_area());
        statement.bindString(5, entity.getSuburb());
        statement.bindString(6, entity.getRegion());
      }
    };
    this.__preparedStmtOfRemoveCollectionPoints = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every collection point is removed.
        final String _query = "DELETE FROM collection_points";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CollectionPointInfo... collectionPointInfo) {
    // Fails fast if called while a coroutine-based Room transaction is open on this database,
    // instead of blocking on it.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole varargs array makes the batch atomic: with three points and
    // a failure on the second, endTransaction runs without setTransactionSuccessful and none of
    // the three are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectionPointInfo.insert(collectionPointInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeCollectionPoints() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // goes back even if beginning or committing the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCollectionPoints.acquire();
    try {
      __db.beginTransaction();
      try {
        // Once this commits, Room invalidates collection_points, so any flow from
        // getCollectionPoints re-queries and emits an empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveCollectionPoints.release(_stmt);
    }
  }

  @Override
  public Flow<List<CollectionPointInfo>> getCollectionPoints() {
    final String _sql = "SELECT * FROM collection_points";
    // The statement has no arguments and is reused on every re-run of the flow, so it is released
    // only in finalize below, not after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each query outside a transaction; the array names the one table whose
    // changes re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"collection_points"}, new Callable<List<CollectionPointInfo>>() {
      @Override
      @NonNull
      public List<CollectionPointInfo> call() throws Exception {
        // Runs once per emission; the cursor is closed after every run while the statement stays
        // alive for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so a missing column throws instead
          // of yielding misplaced values.
          final int _cursorIndexOfCollectionPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_point_id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "operators");
          final int _cursorIndexOfServiceArea = CursorUtil.getColumnIndexOrThrow(_cursor, "service_area");
          final int _cursorIndexOfSuburb = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          // getCount presizes the list; an empty table yields an empty list, never null.
          final List<CollectionPointInfo> _result = new ArrayList<CollectionPointInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectionPointInfo _item;
            final String _tmpCollection_point_id;
            _tmpCollection_point_id = _cursor.getString(_cursorIndexOfCollectionPointId);
            final String _tmpLocation_id;
            _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
            final String _tmpOperators;
            _tmpOperators = _cursor.getString(_cursorIndexOfOperators);
            final String _tmpService_area;
            _tmpService_area = _cursor.getString(_cursorIndexOfServiceArea);
            final String _tmpSuburb;
            _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            _item = new CollectionPointInfo(_tmpCollection_point_id,_tmpLocation_id,_tmpOperators,_tmpService_area,_tmpSuburb,_tmpRegion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Ties the return of the pooled statement to garbage collection of the callable, after
        // which the flow can no longer re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public List<CollectionPointInfo> getCollectionPointsByLocation(final String location_id) {
    // Matches location_id exactly. No ORDER BY is given, so rows come back in whatever order
    // SQLite returns them.
    final String _sql = "SELECT * FROM collection_points WHERE location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, location_id);
    // One-shot read on the calling thread; because the statement is not reused, it is released in
    // the finally below.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollectionPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_point_id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "operators");
      final int _cursorIndexOfServiceArea = CursorUtil.getColumnIndexOrThrow(_cursor, "service_area");
      final int _cursorIndexOfSuburb = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final List<CollectionPointInfo> _result = new ArrayList<CollectionPointInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectionPointInfo _item;
        final String _tmpCollection_point_id;
        _tmpCollection_point_id = _cursor.getString(_cursorIndexOfCollectionPointId);
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        final String _tmpOperators;
        _tmpOperators = _cursor.getString(_cursorIndexOfOperators);
        final String _tmpService_area;
        _tmpService_area = _cursor.getString(_cursorIndexOfServiceArea);
        final String _tmpSuburb;
        _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        _item = new CollectionPointInfo(_tmpCollection_point_id,_tmpLocation_id,_tmpOperators,_tmpService_area,_tmpSuburb,_tmpRegion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectionPointInfo> getCollectionPointsByLocationSuburb(final String location_id,
      final String suburb) {
    // The suburb argument is wrapped in % wildcards, so it matches anywhere inside the column:
    // "ark" matches "Parkview". SQLite LIKE ignores ASCII case by default, and a % or _ inside the
    // argument still acts as a wildcard.
    final String _sql = "SELECT * FROM collection_points WHERE location_id = ? AND suburb LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, location_id);
    _argIndex = 2;
    _statement.bindString(_argIndex, suburb);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollectionPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_point_id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "operators");
      final int _cursorIndexOfServiceArea = CursorUtil.getColumnIndexOrThrow(_cursor, "service_area");
      final int _cursorIndexOfSuburb = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final List<CollectionPointInfo> _result = new ArrayList<CollectionPointInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectionPointInfo _item;
        final String _tmpCollection_point_id;
        _tmpCollection_point_id = _cursor.getString(_cursorIndexOfCollectionPointId);
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        final String _tmpOperators;
        _tmpOperators = _cursor.getString(_cursorIndexOfOperators);
        final String _tmpService_area;
        _tmpService_area = _cursor.getString(_cursorIndexOfServiceArea);
        final String _tmpSuburb;
        _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        _item = new CollectionPointInfo(_tmpCollection_point_id,_tmpLocation_id,_tmpOperators,_tmpService_area,_tmpSuburb,_tmpRegion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollectionPointInfo getSelectedCollectionPointInfo(final String collection_point_id) {
    // No LIMIT is applied; only the first row the cursor returns is mapped.
    final String _sql = "SELECT * FROM collection_points WHERE collection_point_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, collection_point_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollectionPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_point_id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "operators");
      final int _cursorIndexOfServiceArea = CursorUtil.getColumnIndexOrThrow(_cursor, "service_area");
      final int _cursorIndexOfSuburb = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final CollectionPointInfo _result;
      // moveToFirst is false when nothing matches, so an unknown id returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpCollection_point_id;
        _tmpCollection_point_id = _cursor.getString(_cursorIndexOfCollectionPointId);
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        final String _tmpOperators;
        _tmpOperators = _cursor.getString(_cursorIndexOfOperators);
        final String _tmpService_area;
        _tmpService_area = _cursor.getString(_cursorIndexOfServiceArea);
        final String _tmpSuburb;
        _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        _result = new CollectionPointInfo(_tmpCollection_point_id,_tmpLocation_id,_tmpOperators,_tmpService_area,_tmpSuburb,_tmpRegion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column here maps straight to a String without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
