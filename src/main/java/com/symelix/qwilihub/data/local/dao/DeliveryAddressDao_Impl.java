/*
 * Stores and reads delivery addresses in the delivery_address table through the Room database
 * passed to the constructor. The constructor builds one insert adapter and one shared delete
 * statement, and later calls reuse both. Writes run in their own transaction. The two list queries
 * return flows that rerun their SELECT whenever the table changes. Each flow returns at most three
 * rows, highest id first: one keeps rows that have a street name, the other keeps rows for a
 * single location that carry an operator id.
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

import com.symelix.qwilihub.data.local.entities.DeliveryAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryAddressDao_Impl implements DeliveryAddressDao {
  // Database that every query, statement and transaction below runs on; the adapter and the shared
  // statement are built against it.
  public final RoomDatabase __db;

  // Reused by every insert call to bind and execute one statement per address.
  public final EntityInsertionAdapter<DeliveryAddress> __insertionAdapterOfDeliveryAddress;

  // Shared DELETE statement; each acquire must be paired with a release so later calls can reuse
  // it.
  public final SharedSQLiteStatement __preparedStmtOfRemoveCollectionPoints;

  public DeliveryAddressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeliveryAddress = new EntityInsertionAdapter<DeliveryAddress>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an entity with no id set does not force row 0;
        // OR REPLACE makes a row that clashes with an existing unique value overwrite it instead
        // of failing.
        return "INSERT OR REPLACE INTO `delivery_address` (`id`,`contact_number`,`street_number_name`,`suburb_name`,`latitude`,`longitude`,`is_geo_address`,`location_id`,`collection_point_id`,`operator_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DeliveryAddress value) {
        // Positions 1 to 10 follow the column list in createQuery; changing the order on one side
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // The three text columns are bound directly with no null branch, unlike the nullable
        // columns further down.
        stmt.bindString(2, value.getContact_number());
        stmt.bindString(3, value.getStreet_number_name());
        stmt.bindString(4, value.getSuburb_name());
        // Coordinates are boxed Doubles; a missing coordinate is stored as SQL NULL rather than 0.
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLongitude());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers map any nonzero
        // value back to true.
        final int _tmp = value.is_geo_address() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // IDs left unset are stored as NULL. This matters to the delete and to the operator
        // filter, because a SQL comparison with NULL is never true.
        if (value.getLocation_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation_id());
        }
        if (value.getCollection_point_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCollection_point_id());
        }
        if (value.getOperator_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOperator_id());
        }
      }
    };
    this.__preparedStmtOfRemoveCollectionPoints = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows whose location_id is a non-empty string. Rows with NULL survive, since
        // NULL != '' yields NULL, not true. For example, rows with location_id 'L1', '' and NULL
        // leave the last two.
        final String _query = "DELETE FROM delivery_address WHERE location_id != ''";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeliveryAddress... deliveryAddresses) {
    // Rejects a blocking call made while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All addresses are written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfDeliveryAddress.insert(deliveryAddresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<DeliveryAddress>> getDeliveryDetails() {
    // Excludes rows whose street name is empty or NULL, then keeps at most the three with the
    // highest id.
    final String _sql = "SELECT * FROM delivery_address WHERE street_number_name != '' ORDER BY id DESC LIMIT 3";
    // The statement has no bind arguments. It lives as long as the flow and is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow reruns call() on each change to delivery_address; false means the read is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"delivery_address"}, new Callable<List<DeliveryAddress>>() {
      @Override
      @NonNull
      public List<DeliveryAddress> call() throws Exception {
        // Each emission opens a fresh cursor on the same statement and closes it in finally, even
        // if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run; a missing column throws rather than
          // reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_number");
          final int _cursorIndexOfStreetNumberName = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number_name");
          final int _cursorIndexOfSuburbName = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb_name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsGeoAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "is_geo_address");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfCollectionPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_point_id");
          final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_id");
          final List<DeliveryAddress> _result = new ArrayList<DeliveryAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeliveryAddress _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContact_number;
            _tmpContact_number = _cursor.getString(_cursorIndexOfContactNumber);
            final String _tmpStreet_number_name;
            _tmpStreet_number_name = _cursor.getString(_cursorIndexOfStreetNumberName);
            final String _tmpSuburb_name;
            _tmpSuburb_name = _cursor.getString(_cursorIndexOfSuburbName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final boolean _tmp_geo_address;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGeoAddress);
            // Any nonzero stored value maps to true, matching the 1 or 0 written by bind.
            _tmp_geo_address = _tmp != 0;
            final String _tmpLocation_id;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpCollection_point_id;
            if (_cursor.isNull(_cursorIndexOfCollectionPointId)) {
              _tmpCollection_point_id = null;
            } else {
              _tmpCollection_point_id = _cursor.getString(_cursorIndexOfCollectionPointId);
            }
            final String _tmpOperator_id;
            if (_cursor.isNull(_cursorIndexOfOperatorId)) {
              _tmpOperator_id = null;
            } else {
              _tmpOperator_id = _cursor.getString(_cursorIndexOfOperatorId);
            }
            _item = new DeliveryAddress(_tmpId,_tmpContact_number,_tmpStreet_number_name,_tmpSuburb_name,_tmpLatitude,_tmpLongitude,_tmp_geo_address,_tmpLocation_id,_tmpCollection_point_id,_tmpOperator_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected and returns the pooled query statement. The
      // statement cannot be released inside call(), because every emission reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DeliveryAddress>> getCollectionPoints(final String location_id) {
    // Matches rows for the given location whose operator_id is neither empty nor NULL, capped at
    // the three highest ids.
    final String _sql = "SELECT * FROM delivery_address WHERE location_id = ? AND operator_id != '' ORDER BY id DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the flow is built, so every rerun filters on the same location.
    _statement.bindString(_argIndex, location_id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"delivery_address"}, new Callable<List<DeliveryAddress>>() {
      @Override
      @NonNull
      public List<DeliveryAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_number");
          final int _cursorIndexOfStreetNumberName = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number_name");
          final int _cursorIndexOfSuburbName = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb_name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsGeoAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "is_geo_address");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfCollectionPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_point_id");
          final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_id");
          final List<DeliveryAddress> _result = new ArrayList<DeliveryAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeliveryAddress _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContact_number;
            _tmpContact_number = _cursor.getString(_cursorIndexOfContactNumber);
            final String _tmpStreet_number_name;
            _tmpStreet_number_name = _cursor.getString(_cursorIndexOfStreetNumberName);
            final String _tmpSuburb_name;
            _tmpSuburb_name = _cursor.getString(_cursorIndexOfSuburbName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final boolean _tmp_geo_address;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGeoAddress);
            _tmp_geo_address = _tmp != 0;
            final String _tmpLocation_id;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpCollection_point_id;
            if (_cursor.isNull(_cursorIndexOfCollectionPointId)) {
              _tmpCollection_point_id = null;
            } else {
              _tmpCollection_point_id = _cursor.getString(_cursorIndexOfCollectionPointId);
            }
            final String _tmpOperator_id;
            if (_cursor.isNull(_cursorIndexOfOperatorId)) {
              _tmpOperator_id = null;
            } else {
              _tmpOperator_id = _cursor.getString(_cursorIndexOfOperatorId);
            }
            _item = new DeliveryAddress(_tmpId,_tmpContact_number,_tmpStreet_number_name,_tmpSuburb_name,_tmpLatitude,_tmpLongitude,_tmp_geo_address,_tmpLocation_id,_tmpCollection_point_id,_tmpOperator_id);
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
  public void removeCollectionPoints() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared DELETE. The outer finally returns it even if the transaction throws, so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCollectionPoints.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored; deleting zero rows still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveCollectionPoints.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to an int, boxed number, boolean or String.
    return Collections.emptyList();
  }
}
