/*
 * Implements store and store-voucher storage on a Room database. Two insertion adapters turn Store
 * and StoreVoucher objects into INSERT OR REPLACE statements, and the query methods map cursor
 * rows back into new objects. Booleans are written as 1 or 0 and read back as "nonzero means
 * true". Each insert and delete runs in its own transaction on the shared RoomDatabase. getStores
 * returns LiveData whose query re-runs when the stores table changes, while getVouchers and
 * getAllVoucherIds query once on the calling thread, and the delete methods build an IN clause
 * with one placeholder per list element.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.Store;
import com.symelix.qwilihub.data.local.entities.StoreVoucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoreVoucherDao_Impl implements StoreVoucherDao {
  /**
   * Database used by both adapters and by every query and delete below; all transactions and
   * cursors in this class are opened on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes Store rows; it is built once in the constructor and reused by every insertStore call.
   */
  public final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  public final EntityInsertionAdapter<StoreVoucher> __insertionAdapterOfStoreVoucher;

  public StoreVoucherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row whose key matches an existing row overwrite it instead of failing
        // the insert; the five placeholders are filled by position in bind below.
        return "INSERT OR REPLACE INTO `stores` (`store_name`,`image_name`,`image_url`,`is_gaming_store`,`is_wifi_store`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Store entity) {
        // store_name is bound with no null check, so a Store must always carry a name, while image
        // name and url may be null and become SQL NULL.
        statement.bindString(1, entity.getStore_name());
        if (entity.getImage_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImage_name());
        }
        if (entity.getImage_url() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage_url());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; getStores reads any nonzero value back as true.
        _tmp = entity.is_gaming_store() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.is_wifi_store() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfStoreVoucher = new EntityInsertionAdapter<StoreVoucher>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The eight placeholders line up with positions 1 to 8 in bind, so a new column needs a
        // matching change in both places.
        return "INSERT OR REPLACE INTO `store_vouchers` (`voucher_id`,`value_in_cents`,`store_name`,`store_image_name`,`store_image_url`,`is_stamp_voucher`,`is_gaming_voucher`,`is_wifi_voucher`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoreVoucher entity) {
        // voucher_id and store_name have no null check and must be non-null; value_in_cents is
        // stored as a whole number of cents.
        statement.bindString(1, entity.getVoucher_id());
        statement.bindLong(2, entity.getValue_in_cents());
        statement.bindString(3, entity.getStore_name());
        if (entity.getStore_image_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStore_image_name());
        }
        if (entity.getStore_image_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStore_image_url());
        }
        final int _tmp;
        _tmp = entity.is_stamp_voucher() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.is_gaming_voucher() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.is_wifi_voucher() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    };
  }

  @Override
  public void insertStore(final Store... stores) {
    // Refuses to start this blocking transaction from inside a suspending one, then wraps the
    // whole batch in a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the varargs array is inserted in this one transaction, so if any row
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole call.
      __insertionAdapterOfStore.insert(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVoucher(final StoreVoucher... vouchers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreVoucher.insert(vouchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Store>> getStores(final boolean gamingStore, final boolean wifiStore) {
    // Both flags must match exactly: getStores(true, false) binds 1 and 0 and returns only stores
    // that are gaming but not wifi, so a store flagged as both is left out.
    final String _sql = "SELECT * FROM stores WHERE is_gaming_store = ? AND is_wifi_store = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = gamingStore ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = wifiStore ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // The LiveData watches the "stores" table and re-runs call() after each change to it. Every
    // run reuses the same bound _statement, which is released only in finalize and not after each
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stores"}, false, new Callable<List<Store>>() {
      @Override
      @Nullable
      public List<Store> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter; a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsGamingStore = CursorUtil.getColumnIndexOrThrow(_cursor, "is_gaming_store");
          final int _cursorIndexOfIsWifiStore = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_store");
          // The list is sized up front from the row count, and an empty table gives an empty list,
          // not null.
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Store _item;
            final String _tmpStore_name;
            _tmpStore_name = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpImage_name;
            // Nullable columns are checked first so that SQL NULL becomes Java null instead of an
            // empty string.
            if (_cursor.isNull(_cursorIndexOfImageName)) {
              _tmpImage_name = null;
            } else {
              _tmpImage_name = _cursor.getString(_cursorIndexOfImageName);
            }
            final String _tmpImage_url;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImage_url = null;
            } else {
              _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpIs_gaming_store;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGamingStore);
            _tmpIs_gaming_store = _tmp_2 != 0;
            final boolean _tmpIs_wifi_store;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsWifiStore);
            _tmpIs_wifi_store = _tmp_3 != 0;
            // Arguments are passed by position, so this order must match the Store constructor.
            _item = new Store(_tmpStore_name,_tmpImage_name,_tmpImage_url,_tmpIs_gaming_store,_tmpIs_wifi_store);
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
  public List<StoreVoucher> getVouchers(final String storeName, final boolean stampVouchers,
      final boolean gamingVouchers, final boolean WifiVouchers) {
    // Name and all three flags must match exactly, and rows come back sorted by value_in_cents
    // from lowest to highest.
    final String _sql = "SELECT * FROM store_vouchers WHERE store_name = ? AND is_stamp_voucher = ? AND is_gaming_voucher = ? AND is_wifi_voucher = ? ORDER BY value_in_cents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, storeName);
    _argIndex = 2;
    final int _tmp = stampVouchers ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = gamingVouchers ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    final int _tmp_2 = WifiVouchers ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    __db.assertNotSuspendingTransaction();
    // Runs at once on the caller's thread and returns a plain list, with no change tracking.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfValueInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "value_in_cents");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
      final int _cursorIndexOfStoreImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_image_name");
      final int _cursorIndexOfStoreImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "store_image_url");
      final int _cursorIndexOfIsStampVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "is_stamp_voucher");
      final int _cursorIndexOfIsGamingVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "is_gaming_voucher");
      final int _cursorIndexOfIsWifiVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wifi_voucher");
      final List<StoreVoucher> _result = new ArrayList<StoreVoucher>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreVoucher _item;
        final String _tmpVoucher_id;
        _tmpVoucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        final long _tmpValue_in_cents;
        _tmpValue_in_cents = _cursor.getLong(_cursorIndexOfValueInCents);
        final String _tmpStore_name;
        _tmpStore_name = _cursor.getString(_cursorIndexOfStoreName);
        final String _tmpStore_image_name;
        if (_cursor.isNull(_cursorIndexOfStoreImageName)) {
          _tmpStore_image_name = null;
        } else {
          _tmpStore_image_name = _cursor.getString(_cursorIndexOfStoreImageName);
        }
        final String _tmpStore_image_url;
        if (_cursor.isNull(_cursorIndexOfStoreImageUrl)) {
          _tmpStore_image_url = null;
        } else {
          _tmpStore_image_url = _cursor.getString(_cursorIndexOfStoreImageUrl);
        }
        final boolean _tmpIs_stamp_voucher;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStampVoucher);
        _tmpIs_stamp_voucher = _tmp_3 != 0;
        final boolean _tmpIs_gaming_voucher;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGamingVoucher);
        _tmpIs_gaming_voucher = _tmp_4 != 0;
        final boolean _tmpIs_wifi_voucher;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsWifiVoucher);
        _tmpIs_wifi_voucher = _tmp_5 != 0;
        // Arguments are passed by position and must follow the StoreVoucher constructor order.
        _item = new StoreVoucher(_tmpVoucher_id,_tmpValue_in_cents,_tmpStore_name,_tmpStore_image_name,_tmpStore_image_url,_tmpIs_stamp_voucher,_tmpIs_gaming_voucher,_tmpIs_wifi_voucher);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both clean-up steps sit in finally, so the cursor is closed and the pooled query released
      // even when mapping throws; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllVoucherIds() {
    final String _sql = "SELECT voucher_id FROM store_vouchers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is used because the query selects only voucher_id.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeVouchers(final List<String> vouchers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count follows the list size: ["a","b","c"] gives "IN (?,?,?)" with values
    // bound at positions 1 to 3.
    _stringBuilder.append("DELETE FROM store_vouchers WHERE voucher_id IN (");
    final int _inputSize = vouchers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound outside the transaction; only the delete itself runs
    // inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : vouchers) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeStores(final List<String> stores) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes rows from the stores table only, matched by store_name.
    _stringBuilder.append("DELETE FROM stores WHERE store_name IN (");
    final int _inputSize = stores.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : stores) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeStoreVouchers(final List<String> storeNames) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches vouchers by store_name rather than voucher_id, so it removes every voucher of each
    // named store.
    _stringBuilder.append("DELETE FROM store_vouchers WHERE store_name IN (");
    final int _inputSize = storeNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : storeNames) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a string, a long or a
    // 0/1 boolean.
    return Collections.emptyList();
  }
}
