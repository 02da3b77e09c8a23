/*
 * Keeps the points_events table of offers. insert stores or replaces events, and
 * removePointsEvents deletes a chosen set of ids. Four reads return the rows as a blocking list,
 * as LiveData of all rows or of daily deals only, or as bare ids. Writes run in their own
 * transaction, and the two LiveData reads are tied to Room's invalidation tracker for
 * points_events, so a write through insert or removePointsEvents reruns their queries for active
 * observers. The two flags are stored as 1 or 0 and read back with nonzero as true, and
 * getLiveDailyDeals relies on that encoding in its filter.
 */
package com.symelix.qwilihub.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symelix.qwilihub.data.local.entities.PointsEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointsEventsDao_Impl implements PointsEventsDao {
  public final RoomDatabase __db;

  // Binds one PointsEvents per row of an INSERT OR REPLACE, so an event whose key already exists
  // is overwritten with the new values for every column.
  public final EntityInsertionAdapter<PointsEvents> __insertionAdapterOfPointsEvents;

  public PointsEventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointsEvents = new EntityInsertionAdapter<PointsEvents>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `points_events` (`event_id`,`click_action_id`,`title`,`points`,`details`,`video_url`,`app_package_name`,`partner_id`,`is_daily_deal`,`is_points_event`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PointsEvents entity) {
        // Placeholder n matches the nth column in createQuery; changing one list without the other
        // shifts every value into the wrong column.
        statement.bindString(1, entity.getEvent_id());
        statement.bindString(2, entity.getClick_action_id());
        statement.bindString(3, entity.getTitle());
        // points is bound as a double; the reads below narrow it back to a float.
        statement.bindDouble(4, entity.getPoints());
        statement.bindString(5, entity.getDetails());
        statement.bindString(6, entity.getVideo_url());
        statement.bindString(7, entity.getApp_package_name());
        statement.bindString(8, entity.getPartner_id());
        final int _tmp;
        // SQLite has no boolean type, so each flag goes in as 1 for true and 0 for false;
        // getLiveDailyDeals filters on exactly 1.
        _tmp = entity.is_daily_deal() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.is_points_event() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void insert(final PointsEvents... events) {
    // Blocking write; Room checks that it is not called from inside a coroutine-based transaction
    // on another thread.
    __db.assertNotSuspendingTransaction();
    // A single transaction covers the whole varargs batch: passing three events either stores all
    // three or, on an exception, none of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPointsEvents.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removePointsEvents(final List<String> eventsIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built at call time because its length depends on the input. For ids a, b and
    // c the SQL becomes DELETE FROM points_events WHERE event_id IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM points_events WHERE event_id IN (");
    final int _inputSize = eventsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because the placeholder count changes. The ids are
    // bound as parameters, never written into the SQL text.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind indices are 1-based and follow list order, one per placeholder appended above. An empty
    // list leaves IN () with nothing bound, which SQLite accepts and which matches no row.
    int _argIndex = 1;
    for (String _item : eventsIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The delete runs in a transaction; ending it lets Room's invalidation tracker pick up the
    // change to points_events for the LiveData reads.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public LiveData<List<PointsEvents>> getLivePointsEvents() {
    // Returns every row with no ORDER BY, so the list comes in whatever order SQLite yields.
    final String _sql = "SELECT * FROM points_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tables array names what to watch: any committed change to points_events reruns call on
    // Room's query executor while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"points_events"}, false, new Callable<List<PointsEvents>>() {
      @Override
      @Nullable
      public List<PointsEvents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name on each run; getColumnIndexOrThrow fails if the
          // table lacks a column rather than letting the code read the wrong one.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfClickActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "click_action_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package_name");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfIsDailyDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_daily_deal");
          final int _cursorIndexOfIsPointsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_points_event");
          // An empty table gives an empty list, not null.
          final List<PointsEvents> _result = new ArrayList<PointsEvents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PointsEvents _item;
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpClick_action_id;
            _tmpClick_action_id = _cursor.getString(_cursorIndexOfClickActionId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final float _tmpPoints;
            // Stored as a double by bind and read as a float here.
            _tmpPoints = _cursor.getFloat(_cursorIndexOfPoints);
            final String _tmpDetails;
            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            final String _tmpVideo_url;
            _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpApp_package_name;
            _tmpApp_package_name = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpPartner_id;
            _tmpPartner_id = _cursor.getString(_cursorIndexOfPartnerId);
            final boolean _tmpIs_daily_deal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDailyDeal);
            // Any nonzero value reads as true: 1 gives true and 0 gives false.
            _tmpIs_daily_deal = _tmp != 0;
            final boolean _tmpIs_points_event;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPointsEvent);
            _tmpIs_points_event = _tmp_1 != 0;
            _item = new PointsEvents(_tmpEvent_id,_tmpClick_action_id,_tmpTitle,_tmpPoints,_tmpDetails,_tmpVideo_url,_tmpApp_package_name,_tmpPartner_id,_tmpIs_daily_deal,_tmpIs_points_event);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query stays in use for every rerun and is released only when the Callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public List<PointsEvents> getPointsEvents() {
    // Same query as getLivePointsEvents, but run once on the calling thread. Room rejects it on
    // the main thread unless the database allows main-thread queries.
    final String _sql = "SELECT * FROM points_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfClickActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "click_action_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package_name");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
      final int _cursorIndexOfIsDailyDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_daily_deal");
      final int _cursorIndexOfIsPointsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_points_event");
      // Collects all rows at once into a list sized to the cursor's row count.
      final List<PointsEvents> _result = new ArrayList<PointsEvents>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointsEvents _item;
        final String _tmpEvent_id;
        _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpClick_action_id;
        _tmpClick_action_id = _cursor.getString(_cursorIndexOfClickActionId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final float _tmpPoints;
        _tmpPoints = _cursor.getFloat(_cursorIndexOfPoints);
        final String _tmpDetails;
        _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        final String _tmpVideo_url;
        _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpApp_package_name;
        _tmpApp_package_name = _cursor.getString(_cursorIndexOfAppPackageName);
        final String _tmpPartner_id;
        _tmpPartner_id = _cursor.getString(_cursorIndexOfPartnerId);
        final boolean _tmpIs_daily_deal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDailyDeal);
        _tmpIs_daily_deal = _tmp != 0;
        final boolean _tmpIs_points_event;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPointsEvent);
        _tmpIs_points_event = _tmp_1 != 0;
        _item = new PointsEvents(_tmpEvent_id,_tmpClick_action_id,_tmpTitle,_tmpPoints,_tmpDetails,_tmpVideo_url,_tmpApp_package_name,_tmpPartner_id,_tmpIs_daily_deal,_tmpIs_points_event);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this one-shot read returns its pooled query as soon as the
      // cursor closes, even when mapping throws.
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<String> getPointEventIds() {
    // Selects only event_id, so the single result column is read at index 0 without a name lookup.
    final String _sql = "SELECT event_id FROM points_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row contributes one id string; an empty table gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally right after the cursor, so the pooled query is reused even if reading
      // fails.
      _statement.release();
    }
  }

  @Override
  @NonNull
  public LiveData<List<PointsEvents>> getLiveDailyDeals() {
    // Filters on the stored integer 1, which bind writes when is_daily_deal is true.
    final String _sql = "SELECT * FROM points_events WHERE is_daily_deal = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the whole points_events table, so a change to any row, daily deal or not, reruns the
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"points_events"}, false, new Callable<List<PointsEvents>>() {
      @Override
      @Nullable
      public List<PointsEvents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfClickActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "click_action_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package_name");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfIsDailyDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_daily_deal");
          final int _cursorIndexOfIsPointsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_points_event");
          // Rows are mapped as in getLivePointsEvents; is_daily_deal reads true for every row,
          // because the filter admits only the value 1.
          final List<PointsEvents> _result = new ArrayList<PointsEvents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PointsEvents _item;
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpClick_action_id;
            _tmpClick_action_id = _cursor.getString(_cursorIndexOfClickActionId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final float _tmpPoints;
            _tmpPoints = _cursor.getFloat(_cursorIndexOfPoints);
            final String _tmpDetails;
            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            final String _tmpVideo_url;
            _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpApp_package_name;
            _tmpApp_package_name = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpPartner_id;
            _tmpPartner_id = _cursor.getString(_cursorIndexOfPartnerId);
            final boolean _tmpIs_daily_deal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDailyDeal);
            _tmpIs_daily_deal = _tmp != 0;
            final boolean _tmpIs_points_event;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPointsEvent);
            _tmpIs_points_event = _tmp_1 != 0;
            _item = new PointsEvents(_tmpEvent_id,_tmpClick_action_id,_tmpTitle,_tmpPoints,_tmpDetails,_tmpVideo_url,_tmpApp_package_name,_tmpPartner_id,_tmpIs_daily_deal,_tmpIs_points_event);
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
    // No type converters are needed: the columns map to String, float and booleans stored as
    // integers.
    return Collections.emptyList();
  }
}
