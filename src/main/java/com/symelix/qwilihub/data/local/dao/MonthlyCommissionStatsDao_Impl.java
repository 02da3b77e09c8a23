/*
 * Saves and reads monthly commission statistics in the monthly_commission_stats table. Each stats
 * object flattens into seventeen columns: id, last run, three cent totals, and three columns for
 * each of four optional tiers (gold, silver, bronze, other). insertAll writes a whole list through
 * a shared insert adapter in one transaction, and clearMonthlyCommissionStats empties the table
 * with a shared delete statement. getCommissionStats returns a Flow that rebuilds the list,
 * including the nested TierType values, whenever the table changes.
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

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats;
import com.symelix.qwilihub.data.local.entities.TierType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MonthlyCommissionStatsDao_Impl implements MonthlyCommissionStatsDao {
  public final RoomDatabase __db;

  // Insert helper built once in the constructor. Its bind method is where a stats object is split
  // into the seventeen positional parameters of the insert.
  public final EntityInsertionAdapter<MonthlyCommissionStats> __insertionAdapterOfMonthlyCommissionStats;

  public final SharedSQLiteStatement __preparedStmtOfClearMonthlyCommissionStats;

  public MonthlyCommissionStatsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonthlyCommissionStats = new EntityInsertionAdapter<MonthlyCommissionStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here fixes the parameter indexes used in bind: 1 is id, 2 is last_run, and
        // 3 to 5 are the totals. Then come 6-8 gold, 9-11 silver, 12-14 bronze and 15-17 other,
        // each tier ordered as commission, percentage, sales. OR REPLACE overwrites a row that
        // clashes on a key or unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `monthly_commission_stats` (`id`,`last_run`,`basic_commission_in_cents`,`total_sales_in_cents`,`total_bonus_in_cents`,`gold_commission_amount_in_cents`,`gold_decimal_percentage`,`gold_sales_amount_in_cents`,`silver_commission_amount_in_cents`,`silver_decimal_percentage`,`silver_sales_amount_in_cents`,`bronze_commission_amount_in_cents`,`bronze_decimal_percentage`,`bronze_sales_amount_in_cents`,`other_commission_amount_in_cents`,`other_decimal_percentage`,`other_sales_amount_in_cents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MonthlyCommissionStats entity) {
        // The id is bound directly. Every other value is nullable and is written as SQL NULL when
        // absent, so a stats object holding only an id stores one text value and sixteen NULLs.
        statement.bindString(1, entity.getId());
        if (entity.getLast_run() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLast_run());
        }
        if (entity.getBasic_commission_in_cents() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBasic_commission_in_cents());
        }
        if (entity.getTotal_sales_in_cents() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTotal_sales_in_cents());
        }
        if (entity.getTotal_bonus_in_cents() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTotal_bonus_in_cents());
        }
        // A missing tier object writes NULL into all three of its columns. A present tier binds
        // each of its three fields separately, so a tier can be stored with only some of its
        // values set.
        final TierType _tmpGold_tier = entity.getGold_tier();
        if (_tmpGold_tier != null) {
          if (_tmpGold_tier.getCommission_amount_in_cents() == null) {
            statement.bindNull(6);
          } else {
            statement.bindLong(6, _tmpGold_tier.getCommission_amount_in_cents());
          }
          if (_tmpGold_tier.getDecimal_percentage() == null) {
            statement.bindNull(7);
          } else {
            // The decimal percentage is a Long and is stored as an integer column value, not as a
            // floating-point number.
            statement.bindLong(7, _tmpGold_tier.getDecimal_percentage());
          }
          if (_tmpGold_tier.getSales_amount_in_cents() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpGold_tier.getSales_amount_in_cents());
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // Silver fills parameters 9 to 11 in the same commission, percentage, sales order; an
        // index shifted here would write silver values into bronze columns.
        final TierType _tmpSilver_tier = entity.getSilver_tier();
        if (_tmpSilver_tier != null) {
          if (_tmpSilver_tier.getCommission_amount_in_cents() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpSilver_tier.getCommission_amount_in_cents());
          }
          if (_tmpSilver_tier.getDecimal_percentage() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpSilver_tier.getDecimal_percentage());
          }
          if (_tmpSilver_tier.getSales_amount_in_cents() == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmpSilver_tier.getSales_amount_in_cents());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Bronze fills parameters 12 to 14 with the same null handling as the tiers above.
        final TierType _tmpBronze_tier = entity.getBronze_tier();
        if (_tmpBronze_tier != null) {
          if (_tmpBronze_tier.getCommission_amount_in_cents() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpBronze_tier.getCommission_amount_in_cents());
          }
          if (_tmpBronze_tier.getDecimal_percentage() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpBronze_tier.getDecimal_percentage());
          }
          if (_tmpBronze_tier.getSales_amount_in_cents() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpBronze_tier.getSales_amount_in_cents());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // Other fills the last three parameters, 15 to 17, which must match the end of the column
        // list in the insert SQL.
        final TierType _tmpOther_tier = entity.getOther_tier();
        if (_tmpOther_tier != null) {
          if (_tmpOther_tier.getCommission_amount_in_cents() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpOther_tier.getCommission_amount_in_cents());
          }
          if (_tmpOther_tier.getDecimal_percentage() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpOther_tier.getDecimal_percentage());
          }
          if (_tmpOther_tier.getSales_amount_in_cents() == null) {
            statement.bindNull(17);
          } else {
            statement.bindLong(17, _tmpOther_tier.getSales_amount_in_cents());
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    // Shared DELETE statement reused through acquire and release across clears.
    this.__preparedStmtOfClearMonthlyCommissionStats = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM monthly_commission_stats";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MonthlyCommissionStats> infos) {
    // All rows of the list go in within one transaction, so a failure partway through leaves none
    // of them written; an empty list commits an empty transaction. When list entries share a key,
    // the last one written is the one kept, because of the REPLACE conflict rule.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonthlyCommissionStats.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearMonthlyCommissionStats() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement even if the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMonthlyCommissionStats.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearMonthlyCommissionStats.release(_stmt);
    }
  }

  @Override
  public Flow<List<MonthlyCommissionStats>> getCommissionStats() {
    final String _sql = "SELECT * FROM monthly_commission_stats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow observes only monthly_commission_stats; each change to that table re-runs call()
    // and emits a new full list. The pooled query is acquired once for the Flow's lifetime and
    // released in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"monthly_commission_stats"}, new Callable<List<MonthlyCommissionStats>>() {
      @Override
      @NonNull
      public List<MonthlyCommissionStats> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once, before the loop. A schema lacking any of
          // these seventeen columns makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastRun = CursorUtil.getColumnIndexOrThrow(_cursor, "last_run");
          final int _cursorIndexOfBasicCommissionInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_commission_in_cents");
          final int _cursorIndexOfTotalSalesInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "total_sales_in_cents");
          final int _cursorIndexOfTotalBonusInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bonus_in_cents");
          final int _cursorIndexOfGoldCommissionAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_commission_amount_in_cents");
          final int _cursorIndexOfGoldDecimalPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_decimal_percentage");
          final int _cursorIndexOfGoldSalesAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_sales_amount_in_cents");
          final int _cursorIndexOfSilverCommissionAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_commission_amount_in_cents");
          final int _cursorIndexOfSilverDecimalPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_decimal_percentage");
          final int _cursorIndexOfSilverSalesAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_sales_amount_in_cents");
          final int _cursorIndexOfBronzeCommissionAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_commission_amount_in_cents");
          final int _cursorIndexOfBronzeDecimalPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_decimal_percentage");
          final int _cursorIndexOfBronzeSalesAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_sales_amount_in_cents");
          final int _cursorIndexOfOtherCommissionAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "other_commission_amount_in_cents");
          final int _cursorIndexOfOtherDecimalPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_decimal_percentage");
          final int _cursorIndexOfOtherSalesAmountInCents = CursorUtil.getColumnIndexOrThrow(_cursor, "other_sales_amount_in_cents");
          final List<MonthlyCommissionStats> _result = new ArrayList<MonthlyCommissionStats>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthlyCommissionStats _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLast_run;
            // Nullable columns are checked with isNull first, because what getString or getLong
            // return for NULL is implementation-defined; this way a missing value stays null
            // instead of becoming a default.
            if (_cursor.isNull(_cursorIndexOfLastRun)) {
              _tmpLast_run = null;
            } else {
              _tmpLast_run = _cursor.getString(_cursorIndexOfLastRun);
            }
            final Long _tmpBasic_commission_in_cents;
            if (_cursor.isNull(_cursorIndexOfBasicCommissionInCents)) {
              _tmpBasic_commission_in_cents = null;
            } else {
              _tmpBasic_commission_in_cents = _cursor.getLong(_cursorIndexOfBasicCommissionInCents);
            }
            final Long _tmpTotal_sales_in_cents;
            if (_cursor.isNull(_cursorIndexOfTotalSalesInCents)) {
              _tmpTotal_sales_in_cents = null;
            } else {
              _tmpTotal_sales_in_cents = _cursor.getLong(_cursorIndexOfTotalSalesInCents);
            }
            final Long _tmpTotal_bonus_in_cents;
            if (_cursor.isNull(_cursorIndexOfTotalBonusInCents)) {
              _tmpTotal_bonus_in_cents = null;
            } else {
              _tmpTotal_bonus_in_cents = _cursor.getLong(_cursorIndexOfTotalBonusInCents);
            }
            final TierType _tmpGold_tier;
            // A tier object is created only when at least one of its three columns is non-null;
            // all three NULL gives a null tier. A stored TierType whose three fields were all null
            // therefore comes back as null, while one with only a sales amount of 500 comes back
            // as TierType(null, null, 500).
            if (! (_cursor.isNull(_cursorIndexOfGoldCommissionAmountInCents) && _cursor.isNull(_cursorIndexOfGoldDecimalPercentage) && _cursor.isNull(_cursorIndexOfGoldSalesAmountInCents))) {
              final Long _tmpCommission_amount_in_cents;
              if (_cursor.isNull(_cursorIndexOfGoldCommissionAmountInCents)) {
                _tmpCommission_amount_in_cents = null;
              } else {
                _tmpCommission_amount_in_cents = _cursor.getLong(_cursorIndexOfGoldCommissionAmountInCents);
              }
              final Long _tmpDecimal_percentage;
              if (_cursor.isNull(_cursorIndexOfGoldDecimalPercentage)) {
                _tmpDecimal_percentage = null;
              } else {
                _tmpDecimal_percentage = _cursor.getLong(_cursorIndexOfGoldDecimalPercentage);
              }
              final Long _tmpSales_amount_in_cents;
              if (_cursor.isNull(_cursorIndexOfGoldSalesAmountInCents)) {
                _tmpSales_amount_in_cents = null;
              } else {
                _tmpSales_amount_in_cents = _cursor.getLong(_cursorIndexOfGoldSalesAmountInCents);
              }
              _tmpGold_tier = new TierType(_tmpCommission_amount_in_cents,_tmpDecimal_percentage,_tmpSales_amount_in_cents);
            } else {
              _tmpGold_tier = null;
            }
            final TierType _tmpSilver_tier;
            // Silver uses its own three column indexes with the same all-NULL rule; the _1 suffix
            // only keeps these locals apart from the gold ones.
            if (! (_cursor.isNull(_cursorIndexOfSilverCommissionAmountInCents) && _cursor.isNull(_cursorIndexOfSilverDecimalPercentage) && _cursor.isNull(_cursorIndexOfSilverSalesAmountInCents))) {
              final Long _tmpCommission_amount_in_cents_1;
              if (_cursor.isNull(_cursorIndexOfSilverCommissionAmountInCents)) {
                _tmpCommission_amount_in_cents_1 = null;
              } else {
                _tmpCommission_amount_in_cents_1 = _cursor.getLong(_cursorIndexOfSilverCommissionAmountInCents);
              }
              final Long _tmpDecimal_percentage_1;
              if (_cursor.isNull(_cursorIndexOfSilverDecimalPercentage)) {
                _tmpDecimal_percentage_1 = null;
              } else {
                _tmpDecimal_percentage_1 = _cursor.getLong(_cursorIndexOfSilverDecimalPercentage);
              }
              final Long _tmpSales_amount_in_cents_1;
              if (_cursor.isNull(_cursorIndexOfSilverSalesAmountInCents)) {
                _tmpSales_amount_in_cents_1 = null;
              } else {
                _tmpSales_amount_in_cents_1 = _cursor.getLong(_cursorIndexOfSilverSalesAmountInCents);
              }
              _tmpSilver_tier = new TierType(_tmpCommission_amount_in_cents_1,_tmpDecimal_percentage_1,_tmpSales_amount_in_cents_1);
            } else {
              _tmpSilver_tier = null;
            }
            final TierType _tmpBronze_tier;
            // Bronze repeats the rule on its three columns, with _2 locals.
            if (! (_cursor.isNull(_cursorIndexOfBronzeCommissionAmountInCents) && _cursor.isNull(_cursorIndexOfBronzeDecimalPercentage) && _cursor.isNull(_cursorIndexOfBronzeSalesAmountInCents))) {
              final Long _tmpCommission_amount_in_cents_2;
              if (_cursor.isNull(_cursorIndexOfBronzeCommissionAmountInCents)) {
                _tmpCommission_amount_in_cents_2 = null;
              } else {
                _tmpCommission_amount_in_cents_2 = _cursor.getLong(_cursorIndexOfBronzeCommissionAmountInCents);
              }
              final Long _tmpDecimal_percentage_2;
              if (_cursor.isNull(_cursorIndexOfBronzeDecimalPercentage)) {
                _tmpDecimal_percentage_2 = null;
              } else {
                _tmpDecimal_percentage_2 = _cursor.getLong(_cursorIndexOfBronzeDecimalPercentage);
              }
              final Long _tmpSales_amount_in_cents_2;
              if (_cursor.isNull(_cursorIndexOfBronzeSalesAmountInCents)) {
                _tmpSales_amount_in_cents_2 = null;
              } else {
                _tmpSales_amount_in_cents_2 = _cursor.getLong(_cursorIndexOfBronzeSalesAmountInCents);
              }
              _tmpBronze_tier = new TierType(_tmpCommission_amount_in_cents_2,_tmpDecimal_percentage_2,_tmpSales_amount_in_cents_2);
            } else {
              _tmpBronze_tier = null;
            }
            final TierType _tmpOther_tier;
            // The other tier repeats the rule once more, with _3 locals.
            if (! (_cursor.isNull(_cursorIndexOfOtherCommissionAmountInCents) && _cursor.isNull(_cursorIndexOfOtherDecimalPercentage) && _cursor.isNull(_cursorIndexOfOtherSalesAmountInCents))) {
              final Long _tmpCommission_amount_in_cents_3;
              if (_cursor.isNull(_cursorIndexOfOtherCommissionAmountInCents)) {
                _tmpCommission_amount_in_cents_3 = null;
              } else {
                _tmpCommission_amount_in_cents_3 = _cursor.getLong(_cursorIndexOfOtherCommissionAmountInCents);
              }
              final Long _tmpDecimal_percentage_3;
              if (_cursor.isNull(_cursorIndexOfOtherDecimalPercentage)) {
                _tmpDecimal_percentage_3 = null;
              } else {
                _tmpDecimal_percentage_3 = _cursor.getLong(_cursorIndexOfOtherDecimalPercentage);
              }
              final Long _tmpSales_amount_in_cents_3;
              if (_cursor.isNull(_cursorIndexOfOtherSalesAmountInCents)) {
                _tmpSales_amount_in_cents_3 = null;
              } else {
                _tmpSales_amount_in_cents_3 = _cursor.getLong(_cursorIndexOfOtherSalesAmountInCents);
              }
              _tmpOther_tier = new TierType(_tmpCommission_amount_in_cents_3,_tmpDecimal_percentage_3,_tmpSales_amount_in_cents_3);
            } else {
              _tmpOther_tier = null;
            }
            // Constructor order differs from column order: the four tiers come right after the id,
            // and last_run and the three totals come last. Two tiers passed in swapped positions
            // would still compile.
            _item = new MonthlyCommissionStats(_tmpId,_tmpGold_tier,_tmpSilver_tier,_tmpBronze_tier,_tmpOther_tier,_tmpLast_run,_tmpBasic_commission_in_cents,_tmpTotal_sales_in_cents,_tmpTotal_bonus_in_cents);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays open for the next emission.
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
    // No type converters are needed. Every field is stored directly as TEXT or INTEGER, and the
    // tiers are flattened into plain columns by the bind and read code above.
    return Collections.emptyList();
  }
}
