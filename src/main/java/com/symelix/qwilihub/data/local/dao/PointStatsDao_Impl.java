/*
 * Reads and writes the point_stats table through Room. insert stores rows, replacing any that
 * collide on a key; clearPointStats empties the table; getPointStats exposes one row as LiveData.
 * Each write runs inside its own transaction on the shared RoomDatabase. Room's invalidation
 * tracker reruns the read whenever point_stats changes, so a write through insert or
 * clearPointStats is what pushes a new value to observers.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.PointStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointStatsDao_Impl implements PointStatsDao {
  public final RoomDatabase __db;

  // Binds one PointStats per execution of the INSERT OR REPLACE statement; a row that violates a
  // primary-key or unique constraint is deleted and the new one is written in its place.
  public final EntityInsertionAdapter<PointStats> __insertionAdapterOfPointStats;

  // Pooled DELETE statement: acquire hands out the cached compiled statement when it is free, and
  // every acquire must be matched by a release.
  public final SharedSQLiteStatement __preparedStmtOfClearPointStats;

  public PointStatsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointStats = new EntityInsertionAdapter<PointStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `point_stats` (`id`,`monthly_points_earned`,`monthly_referral_points`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PointStats entity) {
        // Placeholders are 1-based and follow the column list in createQuery: id, then the two
        // monthly counters as integers.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getMonthly_points_earned());
        statement.bindLong(3, entity.getMonthly_referral_points());
      }
    };
    this.__preparedStmtOfClearPointStats = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM point_stats";
        return _query;
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void insert(final PointStats... stats) {
    // Room check that this blocking call is not made from inside a coroutine-based transaction on
    // the wrong thread.
    __db.assertNotSuspendingTransaction();
    // All rows of one call share a transaction; if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPointStats.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPointStats() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it returns to the pool even when the
    // delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPointStats.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPointStats.release(_stmt);
    }
  }

  @Override
  @NonNull
  public LiveData<PointStats> getPointStats() {
    // There is no ORDER BY, so with several rows LIMIT 1 returns whichever row SQLite yields
    // first.
    final String _sql = "SELECT * FROM point_stats LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs the query outside a transaction; the LiveData reruns call on Room's query
    // executor whenever point_stats is invalidated and it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"point_stats"}, false, new Callable<PointStats>() {
      @Override
      @Nullable
      public PointStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMonthlyPointsEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_points_earned");
          final int _cursorIndexOfMonthlyReferralPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_referral_points");
          final PointStats _result;
          // An empty table yields null, so observers must handle a null value before the first
          // insert and after clearPointStats.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpMonthly_points_earned;
            _tmpMonthly_points_earned = _cursor.getLong(_cursorIndexOfMonthlyPointsEarned);
            final long _tmpMonthly_referral_points;
            _tmpMonthly_referral_points = _cursor.getLong(_cursorIndexOfMonthlyReferralPoints);
            _result = new PointStats(_tmpId,_tmpMonthly_points_earned,_tmpMonthly_referral_points);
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
        // The pooled query is handed back only when this Callable is finalized, because the
        // LiveData may rerun it at any time until then.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps straight to a String or a long.
    return Collections.emptyList();
  }
}
