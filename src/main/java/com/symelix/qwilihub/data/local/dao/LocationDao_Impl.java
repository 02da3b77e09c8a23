/*
 * Stores and reads location rows in the locations table through a RoomDatabase. The constructor
 * prepares one reusable insert adapter and one shared delete statement, and insert and
 * removeLocations each run those inside their own transaction. The blocking reads take a pooled
 * query, bind their argument, map each cursor row to a LocationInfo by column name, then close the
 * cursor and release the query in finally blocks. getLocations instead returns a Flow that re-runs
 * the same mapping whenever Room reports the locations table as changed.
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

import com.symelix.qwilihub.data.local.entities.LocationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  // Database that every statement in this class runs against; the blocking methods also use it to
  // open transactions and to assert they are not called from inside a suspending transaction.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LocationInfo> __insertionAdapterOfLocationInfo;

  public final SharedSQLiteStatement __preparedStmtOfRemoveLocations;

  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationInfo = new EntityInsertionAdapter<LocationInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE resolves a primary key or unique constraint conflict by deleting the old row
        // and writing the new one, so inserting an existing location again overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `locations` (`location_id`,`location_name`,`shops`,`image_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocationInfo entity) {
        // Indexes are 1-based and follow the column list above: id, name, shops, image URL. Each
        // value is bound as text with no null branch.
        statement.bindString(1, entity.getLocation_id());
        statement.bindString(2, entity.getLocation_name());
        statement.bindString(3, entity.getShops());
        statement.bindString(4, entity.getImage_url());
      }
    };
    // Shared DELETE statement handed out through acquire and release, so repeated clears reuse one
    // compiled statement.
    this.__preparedStmtOfRemoveLocations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocationInfo... info) {
    // The whole varargs batch shares one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the call; a call with no arguments
    // commits nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeLocations() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement even when the transaction throws, so the next
    // removeLocations can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLocations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveLocations.release(_stmt);
    }
  }

  @Override
  public List<LocationInfo> getLocationsByShopType(final String shoptype) {
    // The scalar subquery yields one shop_id for the given type, which is wrapped as '%id%'. For
    // an id of S1, a shops value of 'S1,S4' matches, as does any other value containing the text
    // S1. If several ids match, SQLite uses only the first row of the subquery. If none match, the
    // subquery is NULL, the pattern becomes NULL and no rows come back.
    final String _sql = "SELECT * FROM locations WHERE shops LIKE '%'||(SELECT DISTINCT shop_id FROM shops WHERE shop_type = ?)||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shoptype);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
      final int _cursorIndexOfShops = CursorUtil.getColumnIndexOrThrow(_cursor, "shops");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the order in which SELECT * returns columns; a missing column throws.
      final List<LocationInfo> _result = new ArrayList<LocationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationInfo _item;
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        final String _tmpShops;
        _tmpShops = _cursor.getString(_cursorIndexOfShops);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _item = new LocationInfo(_tmpLocation_id,_tmpLocation_name,_tmpShops,_tmpImage_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released here on every path, including when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<LocationInfo>> getLocations() {
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the locations table and calls call() again after each change to it, emitting a
    // fresh list. The single query object is reused for every emission and is released only in
    // finalize, when the Callable is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"locations"}, new Callable<List<LocationInfo>>() {
      @Override
      @NonNull
      public List<LocationInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfShops = CursorUtil.getColumnIndexOrThrow(_cursor, "shops");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final List<LocationInfo> _result = new ArrayList<LocationInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationInfo _item;
            final String _tmpLocation_id;
            _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
            final String _tmpLocation_name;
            _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
            final String _tmpShops;
            _tmpShops = _cursor.getString(_cursorIndexOfShops);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _item = new LocationInfo(_tmpLocation_id,_tmpLocation_name,_tmpShops,_tmpImage_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LocationInfo getSelectedLocationInfo(final String location_id) {
    final String _sql = "SELECT * FROM locations WHERE location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, location_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
      final int _cursorIndexOfShops = CursorUtil.getColumnIndexOrThrow(_cursor, "shops");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final LocationInfo _result;
      // Only the first matching row is read; no match yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        final String _tmpShops;
        _tmpShops = _cursor.getString(_cursorIndexOfShops);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _result = new LocationInfo(_tmpLocation_id,_tmpLocation_name,_tmpShops,_tmpImage_url);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Room reads this list to learn which type converters the DAO needs. It is empty because every
    // column is bound and read as plain text.
    return Collections.emptyList();
  }
}
