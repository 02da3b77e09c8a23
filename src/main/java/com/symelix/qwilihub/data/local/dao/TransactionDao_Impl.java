/*
 * Stores and reads transaction records in the transactions table. Inserts replace rows with the
 * same key, and clearTransactions deletes all rows with a single DELETE statement that is compiled
 * once and reused. getTransactions returns a PagingSource over rows with a nonzero amount, highest
 * entry_id first. getSingleTransaction looks up one entry_id and returns null when no row matches.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransactionDao_Impl implements TransactionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;

  /**
   * Holds one reusable compiled DELETE; each acquire must be paired with a release, which
   * clearTransactions does in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearTransactions;

  public TransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All eight values are bound without null checks, so every Transaction field must be
        // non-null.
        return "INSERT OR REPLACE INTO `transactions` (`entry_id`,`reference`,`type`,`amount`,`balance_after`,`balance_before`,`created_at`,`receipt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Transaction entity) {
        // entry_id is the first column, and the replace on conflict works through it, so inserting
        // an existing entry_id overwrites that row.
        statement.bindLong(1, entity.getEntry_id());
        statement.bindString(2, entity.getReference());
        statement.bindString(3, entity.getType());
        statement.bindLong(4, entity.getAmount());
        statement.bindLong(5, entity.getBalance_after());
        statement.bindLong(6, entity.getBalance_before());
        statement.bindString(7, entity.getCreated_at());
        statement.bindString(8, entity.getReceipt());
      }
    };
    this.__preparedStmtOfClearTransactions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transactions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Transaction... transactions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransaction.insert(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, Transaction> getTransactions() {
    // Rows with amount 0 are left out, and entry_id desc puts the newest first: entries 5 (amount
    // 0), 6 and 7 are listed as 7, then 6.
    final String _sql = "SELECT * FROM transactions WHERE amount != 0 ORDER BY entry_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource loads this query in pages and is tied to the "transactions" table;
    // convertRows maps the cursor for each page.
    return new LimitOffsetPagingSource<Transaction>(_statement, __db, "transactions") {
      @Override
      @NonNull
      public List<Transaction> convertRows(@NonNull final Cursor cursor) {
        // This method reads the cursor it is given but does not close it.
        final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(cursor, "entry_id");
        final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
        // This index reads the "type" column, which is passed as the third constructor argument.
        final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfAfterBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance_after");
        final int _cursorIndexOfBeforeBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance_before");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
        final List<Transaction> _result = new ArrayList<Transaction>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Transaction _item;
          final long _tmpEntry_id;
          _tmpEntry_id = cursor.getLong(_cursorIndexOfEntryId);
          final String _tmpReference;
          _tmpReference = cursor.getString(_cursorIndexOfReference);
          final String _tmpCoupon;
          _tmpCoupon = cursor.getString(_cursorIndexOfCoupon);
          final long _tmpAmount;
          _tmpAmount = cursor.getLong(_cursorIndexOfAmount);
          final long _tmpAfterBalance;
          _tmpAfterBalance = cursor.getLong(_cursorIndexOfAfterBalance);
          final long _tmpBeforeBalance;
          _tmpBeforeBalance = cursor.getLong(_cursorIndexOfBeforeBalance);
          final String _tmpDate;
          _tmpDate = cursor.getString(_cursorIndexOfDate);
          final String _tmpReceipt;
          _tmpReceipt = cursor.getString(_cursorIndexOfReceipt);
          // Arguments are passed by position and must follow the Transaction constructor order.
          _item = new Transaction(_tmpEntry_id,_tmpReference,_tmpCoupon,_tmpAmount,_tmpAfterBalance,_tmpBeforeBalance,_tmpDate,_tmpReceipt);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void clearTransactions() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction, and the outer finally returns it
    // even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTransactions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTransactions.release(_stmt);
    }
  }

  @Override
  public Transaction getSingleTransaction(final long entryId) {
    final String _sql = "SELECT * FROM transactions WHERE entry_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // entryId is the only bound argument; the statement is released in the finally block below.
    _statement.bindLong(_argIndex, entryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalanceAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_after");
      final int _cursorIndexOfBalanceBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_before");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
      final Transaction _result;
      // Only the first row is read; when no row has this entry_id the method returns null, which
      // callers must handle.
      if (_cursor.moveToFirst()) {
        final long _tmpEntry_id;
        _tmpEntry_id = _cursor.getLong(_cursorIndexOfEntryId);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        final long _tmpBalance_after;
        _tmpBalance_after = _cursor.getLong(_cursorIndexOfBalanceAfter);
        final long _tmpBalance_before;
        _tmpBalance_before = _cursor.getLong(_cursorIndexOfBalanceBefore);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpReceipt;
        _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
        _result = new Transaction(_tmpEntry_id,_tmpReference,_tmpType,_tmpAmount,_tmpBalance_after,_tmpBalance_before,_tmpCreated_at,_tmpReceipt);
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
    // No type converters are needed, because every column is a plain long or string.
    return Collections.emptyList();
  }
}
