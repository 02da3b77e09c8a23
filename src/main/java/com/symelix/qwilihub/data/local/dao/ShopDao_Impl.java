/*
 * Keeps shop records in the shops table. insert stores or replaces them, removeShops clears the
 * table, and getShops looks shops up by a list of ids. Each write runs in its own transaction on
 * the shared RoomDatabase. getShops is a blocking read that builds its IN list for the exact
 * number of ids given and returns matching rows in the order SQLite yields them.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.ShopInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDao_Impl implements ShopDao {
  public final RoomDatabase __db;

  // Writes one ShopInfo per execution; a row that clashes on a primary-key or unique constraint is
  // replaced.
  public final EntityInsertionAdapter<ShopInfo> __insertionAdapterOfShopInfo;

  // Shared DELETE statement reused across calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfRemoveShops;

  public ShopDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopInfo = new EntityInsertionAdapter<ShopInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shops` (`shop_id`,`shop_name`,`shop_type`,`image_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShopInfo entity) {
        // All four columns are bound as text, in the column order of createQuery.
        statement.bindString(1, entity.getShop_id());
        statement.bindString(2, entity.getShop_name());
        statement.bindString(3, entity.getShop_type());
        statement.bindString(4, entity.getImage_url());
      }
    };
    this.__preparedStmtOfRemoveShops = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM shops";
        return _query;
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void insert(final ShopInfo... shops) {
    __db.assertNotSuspendingTransaction();
    // The batch shares one transaction, so an exception on any shop rolls back the shops already
    // inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopInfo.insert(shops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeShops() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the pooled statement
    // always goes back, even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveShops.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveShops.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<ShopInfo> getShops(final List<String> shopIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder list is sized to shopIds: two ids give SELECT * FROM shops WHERE shop_id
    // IN(?,?).
    _stringBuilder.append("SELECT * FROM shops WHERE shop_id IN(");
    final int _inputSize = shopIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per id; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A duplicate id still matches its shop only
    // once, and ids with no row are absent from the result, so the output can be shorter than the
    // input.
    for (String _item : shopIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Blocking read on the calling thread, guarded against running inside a coroutine-based
    // transaction on another thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
      final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_type");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      // Result order follows SQLite, not the order of shopIds; an empty id list matches no row and
      // yields an empty list.
      final List<ShopInfo> _result = new ArrayList<ShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShopInfo _item_1;
        final String _tmpShop_id;
        _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
        final String _tmpShop_name;
        _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
        final String _tmpShop_type;
        _tmpShop_type = _cursor.getString(_cursorIndexOfShopType);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _item_1 = new ShopInfo(_tmpShop_id,_tmpShop_name,_tmpShop_type,_tmpImage_url);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after the cursor closes, even when mapping throws.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column is a String.
    return Collections.emptyList();
  }
}
