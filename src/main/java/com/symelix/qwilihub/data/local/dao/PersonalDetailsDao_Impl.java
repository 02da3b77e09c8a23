/*
 * Stores and reads PersonalDetails records in the personal_details table through Room. upsert
 * writes one entity, clearDetails deletes every row, and two readers return the row with the
 * highest id: getCurrentDetails once and blocking, getPersonDetails as a Flow that re-runs its
 * query whenever the table changes. The constructor builds an upsertion adapter from an INSERT
 * statement and an UPDATE-by-id statement that bind the same 27 fields in the same order, plus a
 * reusable DELETE statement. Every operation runs against the single RoomDatabase held in __db,
 * and the blocking writes wrap their statements in a transaction.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.PersonalDetails;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalDetailsDao_Impl implements PersonalDetailsDao {
  // The database that every adapter, shared statement, transaction and query in this class runs
  // against. The constructor passes it to each adapter, so all of them share it.
  public final RoomDatabase __db;

  // Pairs the INSERT adapter with the UPDATE adapter built in the constructor. Room's upsertion
  // adapter tries the insert first and runs the update when the insert hits a unique-constraint
  // conflict.
  public final EntityUpsertionAdapter<PersonalDetails> __upsertionAdapterOfPersonalDetails;

  // The DELETE statement behind clearDetails. Each call must acquire it and then release it, so
  // the compiled statement can be handed out again on later calls.
  public final SharedSQLiteStatement __preparedStmtOfClearDetails;

  // Creates only the adapter and statement objects; their SQL comes from the createQuery overrides
  // below. Field order in every bind method must match the column list in its query string.
  public PersonalDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfPersonalDetails = new EntityUpsertionAdapter<PersonalDetails>(new EntityInsertionAdapter<PersonalDetails>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL for the id column, while any other id, such
        // as 7, is stored as given. The other 26 placeholders map one to one onto the listed
        // columns.
        return "INSERT INTO `personal_details` (`id`,`symelix_id`,`name`,`surname`,`email`,`country_code`,`phone`,`language`,`id_number`,`id_type`,`current_points`,`login_pin`,`first_contact`,`second_contact`,`reset_code`,`wallet_id`,`wallet_balance`,`fcm_token`,`app_update_int`,`referral_code`,`referred_by`,`referral_link`,`payout_method`,`is_blacklisted`,`is_biometric_enrolled`,`biometric_id`,`selfie_request_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonalDetails entity) {
        // Placeholder indexes 1 to 27 follow the column order of the INSERT string. Adding,
        // removing or moving a column means changing both the string and these indexes together.
        statement.bindLong(1, entity.getId());
        // Each nullable string is checked before binding, so a null field is stored as SQL NULL
        // rather than being passed to bindString.
        if (entity.getSymelix_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSymelix_id());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSurname());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        // country_code, and id_type at index 10, are bound with no null check. The readers below
        // also read them without isNull.
        statement.bindString(6, entity.getCountry_code());
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLanguage());
        }
        if (entity.getId_number() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId_number());
        }
        statement.bindString(10, entity.getId_type());
        // current_points is bound as a double. The readers take it back with getFloat.
        statement.bindDouble(11, entity.getCurrent_points());
        if (entity.getLogin_pin() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLogin_pin());
        }
        if (entity.getFirst_contact() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFirst_contact());
        }
        if (entity.getSecond_contact() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSecond_contact());
        }
        if (entity.getReset_code() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getReset_code());
        }
        if (entity.getWallet_id() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWallet_id());
        }
        // wallet_balance is bound as a long. app_update_int at index 19 and selfie_request_count
        // at index 27 are also bound as longs, and the readers turn them back into int and int.
        statement.bindLong(17, entity.getWallet_balance());
        if (entity.getFcm_token() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getFcm_token());
        }
        statement.bindLong(19, entity.getApp_update_int());
        if (entity.getReferral_code() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReferral_code());
        }
        if (entity.getReferred_by() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getReferred_by());
        }
        if (entity.getReferral_link() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getReferral_link());
        }
        if (entity.getPayout_method() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPayout_method());
        }
        // A nullable Boolean is stored as an integer in three states: null binds NULL, true binds
        // 1 and false binds 0. The readers turn any nonzero value back into true.
        final Integer _tmp = entity.is_blacklisted == null ? null : (entity.is_blacklisted ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp.longValue());
        }
        // is_biometric_enrolled uses the same three-state mapping as is_blacklisted: NULL, 1 or 0.
        final Integer _tmp_1 = entity.is_biometric_enrolled == null ? null : (entity.is_biometric_enrolled ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_1.longValue());
        }
        if (entity.getBiometric_id() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBiometric_id());
        }
        statement.bindLong(27, entity.getSelfie_request_count());
      }
    }, new EntityDeletionOrUpdateAdapter<PersonalDetails>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The UPDATE writes all 27 columns, including id, and finds the target row through the
        // 28th placeholder in WHERE `id` = ?.
        return "UPDATE `personal_details` SET `id` = ?,`symelix_id` = ?,`name` = ?,`surname` = ?,`email` = ?,`country_code` = ?,`phone` = ?,`language` = ?,`id_number` = ?,`id_type` = ?,`current_points` = ?,`login_pin` = ?,`first_contact` = ?,`second_contact` = ?,`reset_code` = ?,`wallet_id` = ?,`wallet_balance` = ?,`fcm_token` = ?,`app_update_int` = ?,`referral_code` = ?,`referred_by` = ?,`referral_link` = ?,`payout_method` = ?,`is_blacklisted` = ?,`is_biometric_enrolled` = ?,`biometric_id` = ?,`selfie_request_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonalDetails entity) {
        // The id is bound here without nullif, so an entity with id 0 is matched against a row
        // whose id is really 0. Indexes 1 to 27 repeat the INSERT bindings exactly.
        statement.bindLong(1, entity.getId());
        if (entity.getSymelix_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSymelix_id());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSurname());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        statement.bindString(6, entity.getCountry_code());
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLanguage());
        }
        if (entity.getId_number() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId_number());
        }
        statement.bindString(10, entity.getId_type());
        statement.bindDouble(11, entity.getCurrent_points());
        if (entity.getLogin_pin() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLogin_pin());
        }
        if (entity.getFirst_contact() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFirst_contact());
        }
        if (entity.getSecond_contact() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSecond_contact());
        }
        if (entity.getReset_code() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getReset_code());
        }
        if (entity.getWallet_id() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWallet_id());
        }
        statement.bindLong(17, entity.getWallet_balance());
        if (entity.getFcm_token() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getFcm_token());
        }
        statement.bindLong(19, entity.getApp_update_int());
        if (entity.getReferral_code() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReferral_code());
        }
        if (entity.getReferred_by() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getReferred_by());
        }
        if (entity.getReferral_link() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getReferral_link());
        }
        if (entity.getPayout_method() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPayout_method());
        }
        final Integer _tmp = entity.is_blacklisted == null ? null : (entity.is_blacklisted ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp.longValue());
        }
        final Integer _tmp_1 = entity.is_biometric_enrolled == null ? null : (entity.is_biometric_enrolled ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_1.longValue());
        }
        if (entity.getBiometric_id() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBiometric_id());
        }
        statement.bindLong(27, entity.getSelfie_request_count());
        // The WHERE placeholder receives the same id that index 1 sets, so the update rewrites the
        // other columns of that row but never moves it to another id.
        statement.bindLong(28, entity.getId());
      }
    });
    // The DELETE has no WHERE clause, so executing it removes every row in personal_details.
    this.__preparedStmtOfClearDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM personal_details";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final PersonalDetails details) {
    // Throws if called from inside a suspending Room transaction, where this blocking call could
    // run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction so the insert attempt and any update it falls back to commit
      // together.
      __upsertionAdapterOfPersonalDetails.upsert(details);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even if the upsert throws. If setTransactionSuccessful was never reached, ending the
      // transaction rolls back its changes.
      __db.endTransaction();
    }
  }

  // Deletes every stored record in one transaction. The nested try blocks release the shared
  // statement even when the transaction or the delete throws.
  @Override
  public void clearDetails() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction so that the outer finally can always release it, whatever
    // happens inside.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDetails.acquire();
    try {
      __db.beginTransaction();
      try {
        // The returned row count is discarded, so clearing an empty table is a normal no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDetails.release(_stmt);
    }
  }

  // Returns a Flow that emits the row with the largest id, or null when the table is empty. For
  // example, with rows of id 3 and 5 it emits the row with id 5. It re-emits after each change to
  // personal_details.
  @Override
  public Flow<PersonalDetails> getPersonDetails() {
    final String _sql = "SELECT * FROM personal_details ORDER BY id DESC LIMIT 1";
    // The query takes 0 bind arguments. It is released in finalize below, not after each run,
    // because the Flow re-invokes call() with this same statement on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs without a wrapping transaction. The table-name array is what Room
    // watches to decide when to run call() again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"personal_details"}, new Callable<PersonalDetails>() {
      @Override
      @Nullable
      public PersonalDetails call() {
        // Each invalidation opens a fresh cursor, and the finally block closes it, so no cursor
        // outlives a single emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order SELECT * returns them in does not
          // matter. A renamed or missing column makes getColumnIndexOrThrow throw instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSymelixId = CursorUtil.getColumnIndexOrThrow(_cursor, "symelix_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "id_number");
          final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type");
          final int _cursorIndexOfCurrentPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "current_points");
          final int _cursorIndexOfLoginPin = CursorUtil.getColumnIndexOrThrow(_cursor, "login_pin");
          final int _cursorIndexOfFirstContact = CursorUtil.getColumnIndexOrThrow(_cursor, "first_contact");
          final int _cursorIndexOfSecondContact = CursorUtil.getColumnIndexOrThrow(_cursor, "second_contact");
          final int _cursorIndexOfResetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reset_code");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfWalletBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_balance");
          final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcm_token");
          final int _cursorIndexOfAppUpdateInt = CursorUtil.getColumnIndexOrThrow(_cursor, "app_update_int");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
          final int _cursorIndexOfReferredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "referred_by");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_link");
          final int _cursorIndexOfPayoutMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_method");
          final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
          final int _cursorIndexOfIsBiometricEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_enrolled");
          final int _cursorIndexOfBiometricId = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_id");
          final int _cursorIndexOfSelfieRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_request_count");
          final PersonalDetails _result;
          // On an empty table moveToFirst returns false, and the Flow emits null. With rows
          // present, LIMIT 1 leaves only the highest-id row.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id column is read as an int, even though bind writes it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSymelix_id;
            if (_cursor.isNull(_cursorIndexOfSymelixId)) {
              _tmpSymelix_id = null;
            } else {
              _tmpSymelix_id = _cursor.getString(_cursorIndexOfSymelixId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpCountry_code;
            // country_code is read without an isNull check, matching the unchecked bind in the
            // adapters.
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpId_number;
            if (_cursor.isNull(_cursorIndexOfIdNumber)) {
              _tmpId_number = null;
            } else {
              _tmpId_number = _cursor.getString(_cursorIndexOfIdNumber);
            }
            final String _tmpId_type;
            _tmpId_type = _cursor.getString(_cursorIndexOfIdType);
            final float _tmpCurrent_points;
            // current_points is read as a float, so a value written with bindDouble returns
            // narrowed to float precision.
            _tmpCurrent_points = _cursor.getFloat(_cursorIndexOfCurrentPoints);
            final String _tmpLogin_pin;
            if (_cursor.isNull(_cursorIndexOfLoginPin)) {
              _tmpLogin_pin = null;
            } else {
              _tmpLogin_pin = _cursor.getString(_cursorIndexOfLoginPin);
            }
            final String _tmpFirst_contact;
            if (_cursor.isNull(_cursorIndexOfFirstContact)) {
              _tmpFirst_contact = null;
            } else {
              _tmpFirst_contact = _cursor.getString(_cursorIndexOfFirstContact);
            }
            final String _tmpSecond_contact;
            if (_cursor.isNull(_cursorIndexOfSecondContact)) {
              _tmpSecond_contact = null;
            } else {
              _tmpSecond_contact = _cursor.getString(_cursorIndexOfSecondContact);
            }
            final String _tmpReset_code;
            if (_cursor.isNull(_cursorIndexOfResetCode)) {
              _tmpReset_code = null;
            } else {
              _tmpReset_code = _cursor.getString(_cursorIndexOfResetCode);
            }
            final String _tmpWallet_id;
            if (_cursor.isNull(_cursorIndexOfWalletId)) {
              _tmpWallet_id = null;
            } else {
              _tmpWallet_id = _cursor.getString(_cursorIndexOfWalletId);
            }
            final long _tmpWallet_balance;
            // wallet_balance comes back as a long, matching the bindLong used when it was written.
            _tmpWallet_balance = _cursor.getLong(_cursorIndexOfWalletBalance);
            final String _tmpFcm_token;
            if (_cursor.isNull(_cursorIndexOfFcmToken)) {
              _tmpFcm_token = null;
            } else {
              _tmpFcm_token = _cursor.getString(_cursorIndexOfFcmToken);
            }
            final int _tmpApp_update_int;
            _tmpApp_update_int = _cursor.getInt(_cursorIndexOfAppUpdateInt);
            final String _tmpReferral_code;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferral_code = null;
            } else {
              _tmpReferral_code = _cursor.getString(_cursorIndexOfReferralCode);
            }
            final String _tmpReferred_by;
            if (_cursor.isNull(_cursorIndexOfReferredBy)) {
              _tmpReferred_by = null;
            } else {
              _tmpReferred_by = _cursor.getString(_cursorIndexOfReferredBy);
            }
            final String _tmpReferral_link;
            if (_cursor.isNull(_cursorIndexOfReferralLink)) {
              _tmpReferral_link = null;
            } else {
              _tmpReferral_link = _cursor.getString(_cursorIndexOfReferralLink);
            }
            final String _tmpPayout_method;
            if (_cursor.isNull(_cursorIndexOfPayoutMethod)) {
              _tmpPayout_method = null;
            } else {
              _tmpPayout_method = _cursor.getString(_cursorIndexOfPayoutMethod);
            }
            final Boolean _tmpIs_blacklisted;
            final Integer _tmp;
            // A SQL NULL is first kept as a null Integer so that the Boolean can stay null. A
            // stored 0 becomes false, and 1 or any other nonzero integer becomes true.
            if (_cursor.isNull(_cursorIndexOfIsBlacklisted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsBlacklisted);
            }
            if (_tmp == null) {
              _tmpIs_blacklisted = null;
            } else {
              _tmpIs_blacklisted = _tmp != 0;
            }
            final Boolean _tmpIs_biometric_enrolled;
            final Integer _tmp_1;
            // The same NULL, zero or nonzero decoding that is_blacklisted uses, applied to
            // is_biometric_enrolled.
            if (_cursor.isNull(_cursorIndexOfIsBiometricEnrolled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBiometricEnrolled);
            }
            if (_tmp_1 == null) {
              _tmpIs_biometric_enrolled = null;
            } else {
              _tmpIs_biometric_enrolled = _tmp_1 != 0;
            }
            final String _tmpBiometric_id;
            if (_cursor.isNull(_cursorIndexOfBiometricId)) {
              _tmpBiometric_id = null;
            } else {
              _tmpBiometric_id = _cursor.getString(_cursorIndexOfBiometricId);
            }
            final int _tmpSelfie_request_count;
            _tmpSelfie_request_count = _cursor.getInt(_cursorIndexOfSelfieRequestCount);
            // The arguments follow the entity constructor's parameter order, which here matches
            // the column order of the INSERT. Swapping two same-typed arguments would compile and
            // silently misplace data.
            _result = new PersonalDetails(_tmpId,_tmpSymelix_id,_tmpName,_tmpSurname,_tmpEmail,_tmpCountry_code,_tmpPhone,_tmpLanguage,_tmpId_number,_tmpId_type,_tmpCurrent_points,_tmpLogin_pin,_tmpFirst_contact,_tmpSecond_contact,_tmpReset_code,_tmpWallet_id,_tmpWallet_balance,_tmpFcm_token,_tmpApp_update_int,_tmpReferral_code,_tmpReferred_by,_tmpReferral_link,_tmpPayout_method,_tmpIs_blacklisted,_tmpIs_biometric_enrolled,_tmpBiometric_id,_tmpSelfie_request_count);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every exit path, including a throw from getColumnIndexOrThrow,
          // before the next invalidation opens a new one.
          _cursor.close();
        }
      }

      // Releases the shared RoomSQLiteQuery only when this Callable is finalized, since every
      // re-emission of the Flow reuses the statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The one-shot blocking form of getPersonDetails, using the same SQL and the same column
  // mapping. It returns the highest-id row, or null when the table is empty.
  @Override
  public PersonalDetails getCurrentDetails() {
    final String _sql = "SELECT * FROM personal_details ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the statement is acquired but before the query runs, so a call from a
    // suspending transaction fails before the database is touched.
    __db.assertNotSuspendingTransaction();
    // false means the query runs without a transaction, and null means no cancellation signal is
    // supplied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymelixId = CursorUtil.getColumnIndexOrThrow(_cursor, "symelix_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "id_number");
      final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type");
      final int _cursorIndexOfCurrentPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "current_points");
      final int _cursorIndexOfLoginPin = CursorUtil.getColumnIndexOrThrow(_cursor, "login_pin");
      final int _cursorIndexOfFirstContact = CursorUtil.getColumnIndexOrThrow(_cursor, "first_contact");
      final int _cursorIndexOfSecondContact = CursorUtil.getColumnIndexOrThrow(_cursor, "second_contact");
      final int _cursorIndexOfResetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reset_code");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfWalletBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_balance");
      final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcm_token");
      final int _cursorIndexOfAppUpdateInt = CursorUtil.getColumnIndexOrThrow(_cursor, "app_update_int");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
      final int _cursorIndexOfReferredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "referred_by");
      final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_link");
      final int _cursorIndexOfPayoutMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_method");
      final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
      final int _cursorIndexOfIsBiometricEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_enrolled");
      final int _cursorIndexOfBiometricId = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_id");
      final int _cursorIndexOfSelfieRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_request_count");
      final PersonalDetails _result;
      // When the table is empty, moveToFirst fails and the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSymelix_id;
        if (_cursor.isNull(_cursorIndexOfSymelixId)) {
          _tmpSymelix_id = null;
        } else {
          _tmpSymelix_id = _cursor.getString(_cursorIndexOfSymelixId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSurname;
        if (_cursor.isNull(_cursorIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpId_number;
        if (_cursor.isNull(_cursorIndexOfIdNumber)) {
          _tmpId_number = null;
        } else {
          _tmpId_number = _cursor.getString(_cursorIndexOfIdNumber);
        }
        final String _tmpId_type;
        _tmpId_type = _cursor.getString(_cursorIndexOfIdType);
        final float _tmpCurrent_points;
        _tmpCurrent_points = _cursor.getFloat(_cursorIndexOfCurrentPoints);
        final String _tmpLogin_pin;
        if (_cursor.isNull(_cursorIndexOfLoginPin)) {
          _tmpLogin_pin = null;
        } else {
          _tmpLogin_pin = _cursor.getString(_cursorIndexOfLoginPin);
        }
        final String _tmpFirst_contact;
        if (_cursor.isNull(_cursorIndexOfFirstContact)) {
          _tmpFirst_contact = null;
        } else {
          _tmpFirst_contact = _cursor.getString(_cursorIndexOfFirstContact);
        }
        final String _tmpSecond_contact;
        if (_cursor.isNull(_cursorIndexOfSecondContact)) {
          _tmpSecond_contact = null;
        } else {
          _tmpSecond_contact = _cursor.getString(_cursorIndexOfSecondContact);
        }
        final String _tmpReset_code;
        if (_cursor.isNull(_cursorIndexOfResetCode)) {
          _tmpReset_code = null;
        } else {
          _tmpReset_code = _cursor.getString(_cursorIndexOfResetCode);
        }
        final String _tmpWallet_id;
        if (_cursor.isNull(_cursorIndexOfWalletId)) {
          _tmpWallet_id = null;
        } else {
          _tmpWallet_id = _cursor.getString(_cursorIndexOfWalletId);
        }
        final long _tmpWallet_balance;
        _tmpWallet_balance = _cursor.getLong(_cursorIndexOfWalletBalance);
        final String _tmpFcm_token;
        if (_cursor.isNull(_cursorIndexOfFcmToken)) {
          _tmpFcm_token = null;
        } else {
          _tmpFcm_token = _cursor.getString(_cursorIndexOfFcmToken);
        }
        final int _tmpApp_update_int;
        _tmpApp_update_int = _cursor.getInt(_cursorIndexOfAppUpdateInt);
        final String _tmpReferral_code;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferral_code = null;
        } else {
          _tmpReferral_code = _cursor.getString(_cursorIndexOfReferralCode);
        }
        final String _tmpReferred_by;
        if (_cursor.isNull(_cursorIndexOfReferredBy)) {
          _tmpReferred_by = null;
        } else {
          _tmpReferred_by = _cursor.getString(_cursorIndexOfReferredBy);
        }
        final String _tmpReferral_link;
        if (_cursor.isNull(_cursorIndexOfReferralLink)) {
          _tmpReferral_link = null;
        } else {
          _tmpReferral_link = _cursor.getString(_cursorIndexOfReferralLink);
        }
        final String _tmpPayout_method;
        if (_cursor.isNull(_cursorIndexOfPayoutMethod)) {
          _tmpPayout_method = null;
        } else {
          _tmpPayout_method = _cursor.getString(_cursorIndexOfPayoutMethod);
        }
        final Boolean _tmpIs_blacklisted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsBlacklisted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsBlacklisted);
        }
        if (_tmp == null) {
          _tmpIs_blacklisted = null;
        } else {
          _tmpIs_blacklisted = _tmp != 0;
        }
        final Boolean _tmpIs_biometric_enrolled;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsBiometricEnrolled)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsBiometricEnrolled);
        }
        if (_tmp_1 == null) {
          _tmpIs_biometric_enrolled = null;
        } else {
          _tmpIs_biometric_enrolled = _tmp_1 != 0;
        }
        final String _tmpBiometric_id;
        if (_cursor.isNull(_cursorIndexOfBiometricId)) {
          _tmpBiometric_id = null;
        } else {
          _tmpBiometric_id = _cursor.getString(_cursorIndexOfBiometricId);
        }
        final int _tmpSelfie_request_count;
        _tmpSelfie_request_count = _cursor.getInt(_cursorIndexOfSelfieRequestCount);
        // The arguments use the same constructor order as the Flow reader, and both readers must
        // change together with the entity.
        _result = new PersonalDetails(_tmpId,_tmpSymelix_id,_tmpName,_tmpSurname,_tmpEmail,_tmpCountry_code,_tmpPhone,_tmpLanguage,_tmpId_number,_tmpId_type,_tmpCurrent_points,_tmpLogin_pin,_tmpFirst_contact,_tmpSecond_contact,_tmpReset_code,_tmpWallet_id,_tmpWallet_balance,_tmpFcm_token,_tmpApp_update_int,_tmpReferral_code,_tmpReferred_by,_tmpReferral_link,_tmpPayout_method,_tmpIs_blacklisted,_tmpIs_biometric_enrolled,_tmpBiometric_id,_tmpSelfie_request_count);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in the same finally block, because this
      // query runs only once.
      _cursor.close();
      // The query is released right away, unlike the Flow version, which holds its query until
      // finalization.
      _statement.release();
    }
  }

  // Returns an empty list because every column here maps with built-in cursor and statement calls.
  // The Boolean fields are converted inline to and from integers.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
