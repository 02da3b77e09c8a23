/*
 * Stores data package offers in the data_packages table and reads them back per network name.
 * insert writes packages in one transaction using insert-or-replace. getDataPackages runs a
 * blocking query on the calling thread and maps each row into DataPackages, cheapest first.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.DataPackages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataPackagesDao_Impl implements DataPackagesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DataPackages> __insertionAdapterOfDataPackages;

  public DataPackagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPackages = new EntityInsertionAdapter<DataPackages>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row conflicting on a unique or primary key is replaced, so re-inserting a product with
        // the same key updates its price and description.
        return "INSERT OR REPLACE INTO `data_packages` (`product_id`,`network_name`,`cost_in_rands`,`product_description`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataPackages entity) {
        // product_id and cost_in_rands are bound as numbers and network_name as a string with no
        // null check. product_description is the only column that may be null, in which case
        // bindNull is used.
        statement.bindLong(1, entity.getProduct_id());
        statement.bindString(2, entity.getNetwork_name());
        statement.bindDouble(3, entity.getCost_in_rands());
        if (entity.getProduct_description() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProduct_description());
        }
      }
    };
  }

  @Override
  public void insert(final DataPackages... dataPackages) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so either all packages are stored or, on failure,
    // none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataPackages.insert(dataPackages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DataPackages> getDataPackages(final String networkName) {
    // Exact match on the network name, sorted by cost ascending, so index 0 holds the cheapest
    // package. Packages with equal cost come back in no defined order.
    final String _sql = "SELECT * FROM data_packages WHERE network_name = ? ORDER BY cost_in_rands";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, networkName);
    // Blocking read that must not run inside a coroutine-based Room transaction; the statement is
    // released in the finally because it is not reused.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfCostInRands = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_in_rands");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
      final List<DataPackages> _result = new ArrayList<DataPackages>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataPackages _item;
        final int _tmpProduct_id;
        _tmpProduct_id = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpNetwork_name;
        _tmpNetwork_name = _cursor.getString(_cursorIndexOfNetworkName);
        final double _tmpCost_in_rands;
        _tmpCost_in_rands = _cursor.getDouble(_cursorIndexOfCostInRands);
        final String _tmpProduct_description;
        // The null check keeps a missing description as null instead of whatever getString returns
        // for a null column.
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProduct_description = null;
        } else {
          _tmpProduct_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        _item = new DataPackages(_tmpProduct_id,_tmpNetwork_name,_tmpCost_in_rands,_tmpProduct_description);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: all four columns map directly to int, String or double.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
