/*
 * Keeps payment cards in the cards table and tracks, for each card, whether it is primary and
 * whether it is saved; both flags are stored as 1 or 0. Every write method blocks and runs a
 * single statement in its own transaction. As a result, a sequence such as makePrimary followed by
 * makeOthersBackUp is not atomic as a whole. Two Flows observe the table: getCards emits saved
 * cards with the primary one first, and getPrimaryCard emits a primary card or null. Both Flows
 * rerun whenever any method here writes to cards.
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

import com.symelix.qwilihub.data.local.entities.CardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardsDao_Impl implements CardsDao {
  public final RoomDatabase __db;

  // Binds the six columns in order, with each boolean written as 1 for true and 0 for false, which
  // is the encoding the query filters below test for.
  public final EntityInsertionAdapter<CardData> __insertionAdapterOfCardData;

  public final SharedSQLiteStatement __preparedStmtOfClearAllCards;

  // Sets is_primary on the given card only and leaves the other cards' flags alone, so two cards
  // can both be primary until makeOthersBackUp clears the rest.
  public final SharedSQLiteStatement __preparedStmtOfMakePrimary;

  // The subquery sorts by is_primary descending and takes one row. If a card is already primary it
  // selects that card, so the update changes nothing. Only when no card is primary does it promote
  // one, and which of the tied rows it picks is unspecified.
  public final SharedSQLiteStatement __preparedStmtOfMakeNextCardPrimary;

  // Clears is_primary on every card except the given id; the given card's own flag keeps whatever
  // value it had.
  public final SharedSQLiteStatement __preparedStmtOfMakeOthersBackUp;

  // Removes rows whose card_id equals the bound id; an unknown id deletes nothing.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCard;

  // Marks a card as saved, which makes it appear in getCards and keeps it out of
  // deleteUnsavedCards.
  public final SharedSQLiteStatement __preparedStmtOfSaveUsedCard;

  // Removes every card whose is_saved is 0, leaving saved cards and their primary flags untouched.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUnsavedCards;

  public CardsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardData = new EntityInsertionAdapter<CardData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cards` (`card_id`,`masked_card_number`,`card_type`,`expiry_date`,`is_primary`,`is_saved`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CardData entity) {
        statement.bindString(1, entity.getCard_id());
        statement.bindString(2, entity.getMasked_card_number());
        statement.bindString(3, entity.getCard_type());
        statement.bindString(4, entity.getExpiry_date());
        final int _tmp;
        _tmp = entity.is_primary() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.is_saved() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    this.__preparedStmtOfClearAllCards = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cards";
        return _query;
      }
    };
    this.__preparedStmtOfMakePrimary = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE cards SET is_primary = 1 WHERE card_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMakeNextCardPrimary = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE cards SET is_primary = 1  WHERE card_id IN (SELECT card_id FROM cards ORDER BY is_primary DESC LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfMakeOthersBackUp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE cards SET is_primary = 0 WHERE card_id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCard = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cards WHERE card_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfSaveUsedCard = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE cards SET is_saved = 1 WHERE card_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnsavedCards = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cards WHERE is_saved = 0 ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CardData... card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every card in the varargs array is written inside this one transaction, and a row with a
      // clashing primary key is replaced.
      __insertionAdapterOfCardData.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllCards() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllCards.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllCards.release(_stmt);
    }
  }

  @Override
  public void makePrimary(final String card_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMakePrimary.acquire();
    _stmt.bindString(1, card_id);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded, so a card_id that matches nothing is a silent
        // no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMakePrimary.release(_stmt);
    }
  }

  @Override
  public void makeNextCardPrimary() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMakeNextCardPrimary.acquire();
    try {
      __db.beginTransaction();
      try {
        // Example: with card A at is_primary 0 and card B at 1, the subquery picks B, so B is
        // rewritten to 1 and A stays 0. With both at 0, one of them becomes 1.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMakeNextCardPrimary.release(_stmt);
    }
  }

  @Override
  public void makeOthersBackUp(final String card_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMakeOthersBackUp.acquire();
    _stmt.bindString(1, card_id);
    try {
      __db.beginTransaction();
      try {
        // Example: with cards A, B and C and card_id B, A and C get is_primary 0, while B keeps
        // whatever value it had before.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMakeOthersBackUp.release(_stmt);
    }
  }

  @Override
  public void deleteCard(final String card_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCard.acquire();
    _stmt.bindString(1, card_id);
    try {
      __db.beginTransaction();
      try {
        // Deleting the primary card leaves no card with is_primary 1 until another call sets one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCard.release(_stmt);
    }
  }

  @Override
  public void saveUsedCard(final String card_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveUsedCard.acquire();
    _stmt.bindString(1, card_id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSaveUsedCard.release(_stmt);
    }
  }

  @Override
  public void deleteUnsavedCards() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsavedCards.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnsavedCards.release(_stmt);
    }
  }

  @Override
  public Flow<List<CardData>> getCards() {
    // Filters to saved cards and sorts primary first, so a saved primary card comes at index 0;
    // the order among the remaining cards is unspecified.
    final String _sql = "SELECT * FROM cards WHERE is_saved = 1 ORDER BY is_primary DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the whole cards table, so even writes that leave the selected rows unchanged make
    // the query rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cards"}, new Callable<List<CardData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<CardData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfMaskedCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_card_number");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_primary");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
          // Presized from the row count; when there are no saved cards the result is an empty
          // list.
          final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardData _item;
            final String _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
            final String _tmpMasked_card_number = _cursor.getString(_cursorIndexOfMaskedCardNumber);
            final String _tmpCard_type = _cursor.getString(_cursorIndexOfCardType);
            final String _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
            final boolean _tmpIs_primary;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
            // Any nonzero stored value reads as true, which matches the 1 or 0 written by the
            // insertion adapter.
            _tmpIs_primary = _tmp != 0;
            final boolean _tmpIs_saved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSaved);
            _tmpIs_saved = _tmp_1 != 0;
            _item = new CardData(_tmpCard_id,_tmpMasked_card_number,_tmpCard_type,_tmpExpiry_date,_tmpIs_primary,_tmpIs_saved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<CardData> getPrimaryCard() {
    // Unlike getCards, this does not filter on is_saved, so an unsaved primary card can be
    // returned. If several cards are primary, LIMIT 1 keeps whichever one SQLite reads first.
    final String _sql = "SELECT * FROM cards WHERE is_primary = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cards"}, new Callable<CardData>() {
      @Override
      public void finalize() {
        // Released only when the callable is garbage-collected, because the Flow reuses this query
        // on every rerun.
        _statement.release();
      }

      @Override
      @Nullable
      public CardData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfMaskedCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_card_number");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_primary");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
          final CardData _result;
          if(_cursor.moveToFirst()) {
            final String _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
            final String _tmpMasked_card_number = _cursor.getString(_cursorIndexOfMaskedCardNumber);
            final String _tmpCard_type = _cursor.getString(_cursorIndexOfCardType);
            final String _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
            final boolean _tmpIs_primary;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIs_primary = _tmp != 0;
            final boolean _tmpIs_saved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSaved);
            _tmpIs_saved = _tmp_1 != 0;
            _result = new CardData(_tmpCard_id,_tmpMasked_card_number,_tmpCard_type,_tmpExpiry_date,_tmpIs_primary,_tmpIs_saved);
          } else {
            // When no card is primary, the result is null.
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
    // No type converters are registered, since the booleans are mapped to integers inline.
    return Collections.emptyList();
  }
}
