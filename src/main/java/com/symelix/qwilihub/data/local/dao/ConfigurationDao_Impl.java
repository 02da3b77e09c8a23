/*
 * Stores configuration entries as key, value and source rows in the configurations table and
 * exposes them as Room flows. insert writes entries in one transaction with insert-or-replace.
 * Both reads re-run automatically whenever that table changes: one emits all keys as a map, the
 * other emits a single key's value.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.Configuration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationDao_Impl implements ConfigurationDao {
  public final RoomDatabase __db;

  // Reused by every insert. It binds key and value as strings and source as a long with no null
  // checks, so the key and value getters must return non-null strings.
  public final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  public ConfigurationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguration = new EntityInsertionAdapter<Configuration>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row conflicting on a unique or primary key is replaced, so writing an existing key
        // overwrites its stored value and source.
        return "INSERT OR REPLACE INTO `configurations` (`key`,`value`,`source`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Configuration entity) {
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
        statement.bindLong(3, entity.getSource());
      }
    };
  }

  @Override
  public void insert(final Configuration... configuration) {
    __db.assertNotSuspendingTransaction();
    // All entries in the array commit together or, if one fails, none do.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfiguration.insert(configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Map<String, String>> getConfigFlow() {
    // Only key and value are read; source is stored but never reaches the map.
    final String _sql = "SELECT key, value FROM configurations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"configurations"}, new Callable<Map<String, String>>() {
      @Override
      @NonNull
      public Map<String, String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // LinkedHashMap keeps keys in the order the cursor returned their rows.
          final Map<String, String> _result = new LinkedHashMap<String, String>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // A null value is stored against the key before any containsKey check, so a null row
            // replaces any earlier value for that key.
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _result.put(_tmpKey, null);
              continue;
            }
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            // For duplicate keys the first non-null value wins: rows (a, x) then (a, y) give a=x.
            // But rows (a, null) then (a, y) give a=null, since the key is already present when y
            // arrives.
            if (!_result.containsKey(_tmpKey)) {
              _result.put(_tmpKey, _tmpValue);
            }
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
  public Flow<String> getConfigValueFlow(final String key) {
    // The key is bound once here, so each returned flow follows a single key for its whole life.
    final String _sql = "SELECT value FROM configurations WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"configurations"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Null is emitted both when no row has this key and when the row's value is null, so a
          // collector cannot tell the two apart. Only the first matching row is read.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
