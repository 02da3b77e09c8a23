/*
 * Stores voucher records in the vouchers table. Inserts replace rows with a matching key, and
 * clearVouchers deletes every row with a DELETE statement that is compiled once and reused.
 * getVouchers returns a coroutine Flow that re-runs its query whenever the vouchers table changes
 * and emits at most ten rows, ordered by issue_date descending.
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

import com.symelix.qwilihub.data.local.entities.Voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class VoucherDao_Impl implements VoucherDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Voucher> __insertionAdapterOfVoucher;

  /**
   * One compiled DELETE reused by every clearVouchers call; acquire and release must stay paired.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearVouchers;

  public VoucherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucher = new EntityInsertionAdapter<Voucher>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The nine placeholders match positions 1 to 9 in bind below; every value is bound without
        // a null check, so each Voucher field must be non-null.
        return "INSERT OR REPLACE INTO `vouchers` (`reference`,`voucher_code`,`value_in_cents`,`issue_date`,`expiry_date`,`is_redeemed`,`redeem_date`,`redeem_value_in_cents`,`partner_name`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Voucher entity) {
        statement.bindString(1, entity.getReference());
        statement.bindString(2, entity.getVoucher_code());
        statement.bindLong(3, entity.getValue_in_cents());
        statement.bindString(4, entity.getIssue_date());
        statement.bindString(5, entity.getExpiry_date());
        final int _tmp;
        // is_redeemed is stored as 1 or 0, and getVouchers reads any nonzero value back as true.
        _tmp = entity.is_redeemed() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindString(7, entity.getRedeem_date());
        statement.bindLong(8, entity.getRedeem_value_in_cents());
        statement.bindString(9, entity.getPartner_name());
      }
    };
    this.__preparedStmtOfClearVouchers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM vouchers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Voucher... vouchers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoucher.insert(vouchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearVouchers() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement returns
    // to reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearVouchers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearVouchers.release(_stmt);
    }
  }

  @Override
  public Flow<List<Voucher>> getVouchers() {
    // issue_date is bound and read as a string, so the descending order compares text; LIMIT 10
    // caps every emission at ten rows.
    final String _sql = "SELECT * FROM vouchers ORDER BY issue_date desc LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the "vouchers" table and runs call() again after each change. The same
    // bound _statement serves every run and is released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vouchers"}, new Callable<List<Voucher>>() {
      @Override
      @NonNull
      public List<Voucher> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "value_in_cents");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfRedeemed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_redeemed");
          final int _cursorIndexOfRedeemDate = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_date");
          final int _cursorIndexOfRedeemAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_value_in_cents");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_name");
          final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Voucher _item;
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            final String _tmpVoucher_code;
            _tmpVoucher_code = _cursor.getString(_cursorIndexOfCode);
            final long _tmpValue_in_cents;
            _tmpValue_in_cents = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpIssue_date;
            _tmpIssue_date = _cursor.getString(_cursorIndexOfDate);
            final String _tmpExpiry_date;
            _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiry);
            final boolean _tmpIs_redeemed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRedeemed);
            // Any nonzero integer in is_redeemed is read as true.
            _tmpIs_redeemed = _tmp != 0;
            final String _tmpRedeem_date;
            _tmpRedeem_date = _cursor.getString(_cursorIndexOfRedeemDate);
            final long _tmpRedeem_value_in_cents;
            _tmpRedeem_value_in_cents = _cursor.getLong(_cursorIndexOfRedeemAmount);
            final String _tmpPartner_name;
            _tmpPartner_name = _cursor.getString(_cursorIndexOfName);
            // Arguments are passed by position and must follow the Voucher constructor order.
            _item = new Voucher(_tmpReference,_tmpVoucher_code,_tmpValue_in_cents,_tmpIssue_date,_tmpExpiry_date,_tmpIs_redeemed,_tmpRedeem_date,_tmpRedeem_value_in_cents,_tmpPartner_name);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a string, a long or a
    // 0/1 boolean.
    return Collections.emptyList();
  }
}
