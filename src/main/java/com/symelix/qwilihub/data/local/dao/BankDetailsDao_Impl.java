/*
 * Persists and observes bank account details in the bank_details table through a Room database.
 * Writes go through insert, which replaces any row whose primary key clashes, and through
 * clearBankDetails, which empties the table. Each write runs synchronously in its own transaction.
 * Reads come from getBankDetails, a Flow that reruns its single-row query each time Room reports a
 * change to bank_details, so collectors see later inserts or clears without asking again.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.BankDetails;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankDetailsDao_Impl implements BankDetailsDao {
  public final RoomDatabase __db;

  // Binds the four entity fields, in column order, to an INSERT OR REPLACE statement, so a row
  // with an existing primary key overwrites the old one rather than failing.
  public final EntityInsertionAdapter<BankDetails> __insertionAdapterOfBankDetails;

  // One compiled DELETE reused across calls; acquire hands it out, and release must follow so the
  // next caller can use it.
  public final SharedSQLiteStatement __preparedStmtOfClearBankDetails;

  public BankDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankDetails = new EntityInsertionAdapter<BankDetails>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bank_details` (`id`,`bank_name`,`account_holder`,`account_number`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BankDetails entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getBank_name());
        statement.bindString(3, entity.getAccount_holder());
        statement.bindString(4, entity.getAccount_number());
      }
    };
    this.__preparedStmtOfClearBankDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bank_details";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BankDetails... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity passed in is written inside this one transaction, so if one row fails none of
      // them are committed.
      __insertionAdapterOfBankDetails.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearBankDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBankDetails.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in finally so that a failed delete still returns the shared statement for reuse.
      __preparedStmtOfClearBankDetails.release(_stmt);
    }
  }

  @Override
  public Flow<BankDetails> getBankDetails() {
    // There is no ORDER BY, so if the table held several rows, the row returned is whichever one
    // SQLite yields first.
    final String _sql = "SELECT * FROM bank_details LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bank_details"}, new Callable<BankDetails>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public BankDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_name");
          final int _cursorIndexOfAccountHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "account_holder");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
          final BankDetails _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBank_name = _cursor.getString(_cursorIndexOfBankName);
            final String _tmpAccount_holder = _cursor.getString(_cursorIndexOfAccountHolder);
            final String _tmpAccount_number = _cursor.getString(_cursorIndexOfAccountNumber);
            _result = new BankDetails(_tmpId,_tmpBank_name,_tmpAccount_holder,_tmpAccount_number);
          } else {
            // An empty table yields null, so collectors must handle a missing value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
