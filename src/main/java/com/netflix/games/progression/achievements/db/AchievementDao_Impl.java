/*
 * Persists achievement records in the SQLite table achievement_table through Room and exposes them
 * as suspend calls and as Flows that re-query on change. Writes use either the insertion adapter
 * (INSERT OR REPLACE of whole entries) or three pre-built shared statements that bump a retry
 * counter or delete a row. Each of those writes runs inside its own transaction, and each method
 * that reads whole rows repeats one decoding path: look up the column indices by name, then turn
 * each row into an AchievementEntry, with Converters translating the type and state columns.
 * Upsert and the two replace methods run interface default bodies inside a Room transaction.
 */
package com.netflix.games.progression.achievements.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every member works through the one RoomDatabase handle. The shared statement fields are compiled
 * once and reused by every call, so each acquire must be matched by a release, or later calls
 * cannot reuse the compiled statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementDao_Impl implements AchievementDao {
  // Database handle that every query, transaction and Flow in this class runs against. It is set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Writes whole AchievementEntry rows using the INSERT OR REPLACE statement defined in the
  // constructor. Both insert and any default interface body that calls insert go through it.
  private final EntityInsertionAdapter<AchievementEntry> __insertionAdapterOfAchievementEntry;

  // One converter instance is shared by the write binding and by every read. It maps achievement
  // type and state to and from the integer columns, so both directions must agree on the same
  // numbering.
  private final Converters __converters = new Converters();

  // Reusable UPDATE that adds one to notify_retry_count for a single row picked by profile, state
  // and name.
  private final SharedSQLiteStatement __preparedStmtOfIncrementNotifyRetryCount;

  // Reusable DELETE that drops a row picked by profile and name. It does not check the state.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAchievement;

  // Reusable UPDATE that adds one to unlock_retry_count. It matches rows the same way as the
  // notify counter statement.
  private final SharedSQLiteStatement __preparedStmtOfIncrementUnlockRetryCount;

  // Only builds the adapter and statement objects. Nothing is compiled here, because each SQL
  // string is compiled when its statement is first acquired. The constructor therefore does no
  // database I/O and can run before the database is opened.
  public AchievementDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievementEntry = new EntityInsertionAdapter<AchievementEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 17 columns listed here map one to one, in order, to placeholders 1 to 17 in bind
        // below. OR REPLACE means a row that clashes with an existing key replaces it whole, so
        // the retry counts and timestamps in the new entry overwrite the stored ones rather than
        // being merged.
        return "INSERT OR REPLACE INTO `achievement_table` (`profile_guid`,`name`,`title`,`locked_description`,`unlocked_description`,`locked_icon_url`,`unlocked_icon_url`,`unlock_timestamp`,`notification_timestamp`,`remote_create_timestamp`,`achievement_type`,`stat_name`,`stat_threshold_value`,`state`,`unlock_retry_count`,`notify_retry_count`,`locked_sort_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one entity. The adapter calls this once for each element of the
      // array passed to insert. Any column added to or reordered in the INSERT must be changed
      // here at the same index.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AchievementEntry entity) {
        // Profile guid and name are bound with no null check, so the entity must carry non-null
        // values for both. Every query below filters on these two columns.
        stmt.bindString(1, entity.getProfileGuid());
        stmt.bindString(2, entity.getName());
        // Each optional text column follows the same pattern: a null property becomes SQL NULL
        // rather than an empty string, and the readers turn NULL back into null.
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getLockedDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLockedDescription());
        }
        if (entity.getUnlockedDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUnlockedDescription());
        }
        if (entity.getLockedIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getLockedIconUrl());
        }
        if (entity.getUnlockedIconUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getUnlockedIconUrl());
        }
        // The three timestamps are boxed Longs and are stored as NULL when absent. SQLite sorts
        // NULL before any number in ascending order, which affects the ORDER BY unlock_timestamp
        // and notification_timestamp queries below.
        if (entity.getUnlockTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getUnlockTimestamp());
        }
        if (entity.getNotificationTimestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getNotificationTimestamp());
        }
        if (entity.getRemoteCreateTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getRemoteCreateTimestamp());
        }
        // The type is stored as whatever integer the converter returns. There is no null branch,
        // so a null type is handled only by whatever the converter itself does.
        stmt.bindLong(11, __converters.achievementTypeToInt(entity.getAchievementType()));
        if (entity.getStatName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getStatName());
        }
        // The threshold and the three integer counters are primitives, so they are always bound as
        // numbers and never as NULL.
        stmt.bindLong(13, entity.getStatThresholdValue());
        // The state is stored as an integer. Every read path throws IllegalStateException if
        // stateFromInt cannot map the stored integer back, so the values written here must
        // round-trip through the converter.
        stmt.bindLong(14, __converters.stateToInt(entity.getState()));
        stmt.bindLong(15, entity.getUnlockRetryCount());
        stmt.bindLong(16, entity.getNotifyRetryCount());
        stmt.bindLong(17, entity.getLockedSortOrder());
      }
    };
    this.__preparedStmtOfIncrementNotifyRetryCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching on state as well as profile and name means the counter moves only while the row
        // is still in the given state. If the state has already changed, zero rows update and the
        // call still returns normally.
        final String _query = "\n    UPDATE achievement_table\n    SET notify_retry_count = notify_retry_count + 1\n    WHERE profile_guid = ?\n    AND state = ?\n    AND name = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAchievement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most the rows that match both profile and name, whatever their state. The
        // affected-row count is returned to the caller.
        final String _query = "DELETE FROM achievement_table where profile_guid = ? AND name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementUnlockRetryCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same shape as the notify update, but on unlock_retry_count. A row whose state no longer
        // equals the bound value is left unchanged.
        final String _query = "\n    UPDATE achievement_table\n    SET unlock_retry_count = unlock_retry_count + 1\n    WHERE profile_guid = ?\n    AND state = ?\n    AND name = ?\n    ";
        return _query;
      }
    };
  }

  // Stores every entry in one write transaction. An empty array runs an empty transaction and
  // leaves the table as it was.
  @Override
  public Object insert(final AchievementEntry[] entries,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable as a write transaction on its transaction
    // dispatcher, so the caller suspends instead of blocking. If the caller is already inside a
    // Room transaction, the work joins it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the batch atomic. If any element fails to insert, the
        // rows already written in this call are rolled back too.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAchievementEntry.insert(entries);
          // Marks success only after every element is inserted. An exception skips this line, so
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not an exception occurred, so the database lock is always given back.
          // Without it the next transaction on this connection would block.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds one to notify_retry_count for the row that matches profile, name and state. The caller is
  // not told whether any row changed.
  @Override
  public Object incrementNotifyRetryCount(final String profileGuid, final String name,
      final int state, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement. Acquiring it while another call still holds it
        // yields a separate statement, so concurrent callers do not share bound values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementNotifyRetryCount.acquire();
        int _argIndex = 1;
        // Placeholders follow the SQL order (profile, state, name), not the parameter order
        // (profile, name, state). For example, a call with name "boss" and state 3 binds 3 at
        // index 2 and "boss" at index 3.
        _stmt.bindString(_argIndex, profileGuid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 3;
        _stmt.bindString(_argIndex, name);
        // Binding happens before the transaction opens, so only the update itself runs under the
        // lock.
        __db.beginTransaction();
        try {
          // The affected-row count is discarded. Zero matching rows, such as a row whose state has
          // moved on, is indistinguishable from success.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releases the statement after the transaction ends, in the finally block, so a failed
          // update still gives the statement back for the next caller.
          __preparedStmtOfIncrementNotifyRetryCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the row for this profile and name and completes with the number of rows removed.
  @Override
  public Object deleteAchievement(final String profileGuid, final String name,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The delete has no state placeholder, so it binds just two values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAchievement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, profileGuid);
        _argIndex = 2;
        _stmt.bindString(_argIndex, name);
        __db.beginTransaction();
        try {
          // The row count is boxed into the result. A name that does not exist yields 0 rather
          // than an error.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAchievement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Adds one to unlock_retry_count for the row that matches profile, name and state, with the same
  // silent no-op when nothing matches.
  @Override
  public Object incrementUnlockRetryCount(final String profileGuid, final String name,
      final int state, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Uses its own shared statement, separate from the notify counter, so both increments can
        // be in flight at once without sharing bound values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementUnlockRetryCount.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, profileGuid);
        _argIndex = 2;
        // State is bound at index 2 and name at index 3 to match the WHERE clause order. Swapping
        // them would compare the name against the integer state column and match nothing.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 3;
        _stmt.bindString(_argIndex, name);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncrementUnlockRetryCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns all entries of one profile in display order, as a fresh list on each call.
  @Override
  public Object getAchievementsForProfile(final String profileGuid,
      final Continuation<? super List<AchievementEntry>> $completion) {
    // Rows with the smallest locked_sort_order come first. Within equal sort orders, newer remote
    // creation times come first, and NULL creation times come last because NULL sorts lowest. For
    // example, sort orders (2, 1, 1) with times (5, 9, 7) come back as (1,9), (1,7), (2,5).
    final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY locked_sort_order ASC, remote_create_timestamp DESC";
    // Takes a pooled query object with room for one argument. It must go back to the pool through
    // release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    // Cancelling the calling coroutine fires this signal, which aborts the running SQLite query
    // instead of letting it finish in the background.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read on Room's query dispatcher with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        // Runs the bound query and returns a cursor. The false argument asks Room not to copy the
        // cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the read does not depend on the column order
          // of SELECT *. A missing column makes getColumnIndexOrThrow throw and aborts the call.
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          // getCount sizes the list to the row count up front. For an unknown profile it is 0, and
          // the method returns an empty list rather than null.
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited exactly once and an
          // empty cursor skips the loop.
          while(_cursor.moveToNext()) {
            final AchievementEntry _item;
            final String _tmpProfileGuid;
            // Profile guid and name are read with no null check because the insert never binds
            // NULL for them.
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            // Optional text columns check isNull first, so a NULL comes back as null instead of
            // whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            // Timestamps use isNull plus getLong to keep the difference between a stored 0 and no
            // timestamp at all.
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            // The integer is handed to the converter with no null check afterwards. Unlike the
            // state, an unmapped type value is not rejected here.
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            // A stored state integer that the converter maps to null makes the whole read throw.
            // One bad row therefore fails the entire list instead of being skipped.
            _tmpState = __converters.stateFromInt(_tmp_1);
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            // Constructor arguments follow the same 17-column order as the insert binding. Adding
            // a column means changing the SQL, the bind, the index lookups and this call together.
            _item = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and statement are both freed in finally, even if decoding throws. After release
          // the pooled statement may be handed to another query, so nothing here touches it again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one entry by profile and name. The result is null when no row matches.
  @Override
  public Object getAchievement(final String profileGuid, final String name,
      final Continuation<? super AchievementEntry> $completion) {
    // LIMIT 1 stops after the first match. If several rows share a profile and name, which one is
    // returned is unspecified because there is no ORDER BY.
    final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? AND name = ? LIMIT 1";
    // Two placeholders, so the pooled query is acquired with capacity 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AchievementEntry>() {
      @Override
      @Nullable
      public AchievementEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          final AchievementEntry _result;
          // moveToFirst returns false on an empty result, and that branch yields null instead of
          // an entry.
          if (_cursor.moveToFirst()) {
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            // Same unchecked type conversion as the list readers. Only the state below gets a null
            // check.
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.stateFromInt(_tmp_1);
            // Throws instead of returning null, so callers can tell a row with an unmappable state
            // apart from a missing row.
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            _result = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
          } else {
            // No matching row: the completion value is null, which is why call() is marked
            // @Nullable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs on both the found and the not-found path, so the pooled query is given back in
          // either case.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Tells whether the table holds any row at all, for any profile.
  @Override
  public Object hasAchievements(final Continuation<? super Boolean> $completion) {
    // EXISTS stops at the first row found instead of counting all rows, and always yields a single
    // row holding 0 or 1.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM achievement_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The EXISTS query always produces one row. The else branch only guards against an empty
          // cursor and answers false.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // Any non-zero value counts as true. In practice EXISTS yields only 0 or 1.
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Private bridge that lets the lambda below call the interface's default upsert body with a
  // continuation Room supplies.
  private Object upsertDefault(final AchievementEntry[] entries,
      final Continuation<? super Unit> $completion) {
    // Passes this object as the DAO, so any DAO calls made by the default body come back to the
    // methods of this class and run inside the surrounding transaction.
    return AchievementDao.DefaultImpls.upsert(AchievementDao_Impl.this, entries, $completion);
  }

  // Runs the default upsert body inside one Room transaction, so all reads and writes it makes
  // commit together or not at all.
  @Override
  public Object upsert(final AchievementEntry[] entries,
      final Continuation<? super Unit> $completion) {
    // withTransaction suspends until it gets the transaction and then calls the lambda with a new
    // continuation. Calls to this DAO inside it join that transaction instead of opening their
    // own.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertDefault(entries, __cont), $completion);
  }

  // Bridge to the default replaceAllForState body, used only by the transactional wrapper below.
  private Object replaceAllForStateDefault(final String profileGuid,
      final List<AchievementEntry> entries, final int state,
      final Continuation<? super Unit> $completion) {
    // Forwards all four arguments unchanged. The work done is whatever the default body does with
    // this DAO.
    return AchievementDao.DefaultImpls.replaceAllForState(AchievementDao_Impl.this, profileGuid, entries, state, $completion);
  }

  // Wraps the default replaceAllForState body in one transaction, so other readers see either the
  // table before it ran or after it finished, never partway.
  @Override
  public Object replaceAllForState(final String profileGuid,
      final List<AchievementEntry> entries, final int state,
      final Continuation<? super Unit> $completion) {
    // If the default body throws, withTransaction rolls back every change it made and rethrows to
    // the caller.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> replaceAllForStateDefault(profileGuid, entries, state, __cont), $completion);
  }

  // Bridge to the default replaceForState body, used only by the wrapper below.
  private Object replaceForStateDefault(final String profileGuid,
      final List<AchievementEntry> entries, final int state,
      final Continuation<? super Unit> $completion) {
    // Like the other bridges, passes this DAO so nested calls take part in the same transaction.
    return AchievementDao.DefaultImpls.replaceForState(AchievementDao_Impl.this, profileGuid, entries, state, $completion);
  }

  // Wraps the default replaceForState body in one transaction. The difference from
  // replaceAllForState lies in the default bodies.
  @Override
  public Object replaceForState(final String profileGuid, final List<AchievementEntry> entries,
      final int state, final Continuation<? super Unit> $completion) {
    // Same transactional pattern as upsert and replaceAllForState.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> replaceForStateDefault(profileGuid, entries, state, __cont), $completion);
  }

  // Fetches the entries of one profile whose names appear in the given list. Names that have no
  // row are skipped, and the result order is unspecified because the query has no ORDER BY.
  @Override
  public Object getAchievementsByNames(final String profileGuid, final List<String> names,
      final Continuation<? super List<AchievementEntry>> $completion) {
    // The SQL is assembled at call time because the IN list needs one placeholder per name.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM achievement_table WHERE profile_guid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND name IN (");
    // An empty list builds "name IN ()", which SQLite accepts and which matches nothing, so the
    // result is an empty list.
    final int _inputSize = names.size();
    // Writes n comma-separated question marks. A very long names list can go past SQLite's limit
    // on host parameters and fail when prepared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder for the profile plus one per name. For example, three names give 4 arguments
    // at indices 1 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    // Names start at index 2, right after the profile guid, and are bound in list order. A
    // repeated name binds twice but returns its row once.
    _argIndex = 2;
    for (String _item : names) {
      // Each name is bound as text with no null check, so the list must not contain null.
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Binding happened outside the callable, on the calling thread, and only the cursor work runs
    // on Room's dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AchievementEntry _item_1;
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            // Decoding is the same as in the other list readers. The type is converted without a
            // null check.
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.stateFromInt(_tmp_1);
            // The state null check applies to every row here too. One unmappable row fails the
            // whole lookup.
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            _item_1 = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Frees the cursor and returns the variable-length query to the pool, whatever its
          // argument count.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists one profile's entries in a single state, earliest unlock first.
  @Override
  public Object getByStateOrderedByUnlock(final String profileGuid, final int state,
      final Continuation<? super List<AchievementEntry>> $completion) {
    // Ascending order puts rows with NULL unlock_timestamp ahead of all timestamped rows. For
    // example, timestamps (NULL, 30, 10) come back as NULL, 10, 30.
    final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    // The state is bound as an integer, so the caller must pass the same value the converter
    // writes for that state.
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        // The state filter runs in SQL, but every returned row still goes through stateFromInt and
        // its null check below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AchievementEntry _item;
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.stateFromInt(_tmp_1);
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            _item = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists one profile's entries in a single state by notification time, earliest first.
  @Override
  public Object getByStateOrderedByNotification(final String profileGuid, final int state,
      final Continuation<? super List<AchievementEntry>> $completion) {
    // Rows with no notification_timestamp sort before every row that has one, because NULL is
    // lowest in ascending order.
    final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY notification_timestamp ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    // Same state binding as the other state-filtered reads: index 1 is the profile, index 2 the
    // state.
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AchievementEntry _item;
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            // The type conversion here has no null check, like every other reader in this class.
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.stateFromInt(_tmp_1);
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            _item = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same filter as getByStateOrderedByUnlock. An ORDER BY with no direction is ascending in
  // SQLite, so both return rows in the same order.
  @Override
  public Object getByStateOrderedByUnlockTime(final String profileGuid, final int state,
      final Continuation<? super List<AchievementEntry>> $completion) {
    // With the default ascending order, NULL unlock times again come first.
    final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AchievementEntry _item;
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.stateFromInt(_tmp_1);
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            // The entry is built from the decoded values in the same 17-column order used by every
            // reader.
            _item = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the number of rows for one profile, and emits again after each write to
  // achievement_table.
  @Override
  public Flow<Integer> countForProfile(final String profileGuid) {
    // COUNT(*) always returns one row, 0 for an unknown profile.
    final String _sql = "SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ? ";
    // The statement is bound once here and reused for every re-run of the Flow, so the profile is
    // fixed for the Flow's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    // createFlow runs the callable when collected and again whenever Room's invalidation tracker
    // reports a change to any listed table. Here that is only achievement_table, so writes to any
    // other table do not cause a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"achievement_table"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Each emission opens a fresh cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Reads the single COUNT value from column 0. The else branch only guards against an
          // empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Releasing the statement now would break the next
          // re-run, which reuses it.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one profile's entries whose state is in activeStates: unlock-group states first, newest
  // unlock first, then locked-group states by sort order and newest creation. It re-emits after
  // each write to the table.
  @Override
  public Flow<List<AchievementEntry>> observeSortedForProfile(final String profileGuid,
      final List<Integer> activeStates, final List<Integer> unlockStates,
      final List<Integer> lockedStates) {
    // The SQL is built at call time because every state list needs its own run of placeholders,
    // and two of the lists appear twice.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT * FROM achievement_table");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE profile_guid = ");
    _stringBuilder.append("?");
    // Only rows whose state is in activeStates are returned. An empty activeStates gives "state IN
    // ()", which matches nothing, so every emission is empty.
    _stringBuilder.append(" AND state IN (");
    final int _inputSize = activeStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("        CASE");
    _stringBuilder.append("\n");
    // First sort key: unlock-group rows get 0 and locked-group rows get 1. A state in both lists
    // takes 0, because the first WHEN that matches wins. An active state in neither list gets NULL
    // and sorts ahead of both groups.
    _stringBuilder.append("            WHEN state IN (");
    final int _inputSize_1 = unlockStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") THEN 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHEN state IN (");
    final int _inputSize_2 = lockedStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") THEN 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        END,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        CASE");
    _stringBuilder.append("\n");
    // Second key: unlock-group rows sort by unlock_timestamp, newest first. Every other row yields
    // NULL here, so this key does not reorder the locked group.
    _stringBuilder.append("            WHEN state IN (");
    final int _inputSize_3 = unlockStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") THEN unlock_timestamp");
    _stringBuilder.append("\n");
    _stringBuilder.append("        END DESC,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        CASE");
    _stringBuilder.append("\n");
    // Third key: locked-group rows sort by locked_sort_order, smallest first. Unlock-group rows
    // all yield NULL and keep the order from the earlier keys.
    _stringBuilder.append("            WHEN state IN (");
    final int _inputSize_4 = lockedStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(") THEN locked_sort_order");
    _stringBuilder.append("\n");
    _stringBuilder.append("        END ASC,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        CASE");
    _stringBuilder.append("\n");
    // Last key: among locked rows with the same sort order, newer remote_create_timestamp comes
    // first, and NULL times fall to the end of that tie.
    _stringBuilder.append("            WHEN state IN (");
    final int _inputSize_5 = lockedStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    _stringBuilder.append(") THEN remote_create_timestamp");
    _stringBuilder.append("\n");
    _stringBuilder.append("        END DESC");
    _stringBuilder.append("\n");
    final String _sql = _stringBuilder.toString();
    // Counts every placeholder written above. For example, activeStates of 3, unlockStates of 2
    // and lockedStates of 1 give 1 + 3 + 2 + 1 + 2 + 1 + 1 = 11.
    final int _argCount = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    // Active states fill indices 2 up to 1 + activeStates.size(). With the sizes from the example
    // above, that is indices 2 to 4. Each Integer is unboxed, so a null element throws
    // NullPointerException.
    for (int _item : activeStates) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Each block's start index is recomputed from the sizes of the earlier blocks, not carried
    // over. In the example the unlock states start at 2 + 3 = 5.
    _argIndex = 2 + _inputSize;
    for (int _item_1 : unlockStates) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // The first locked block starts after the active and first unlock blocks: 2 + 3 + 2 = 7 in the
    // example.
    _argIndex = 2 + _inputSize + _inputSize_1;
    for (int _item_2 : lockedStates) {
      _statement.bindLong(_argIndex, _item_2);
      _argIndex++;
    }
    // unlockStates is bound a second time for the unlock_timestamp CASE. In the example that is
    // indices 8 and 9.
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
    for (int _item_3 : unlockStates) {
      _statement.bindLong(_argIndex, _item_3);
      _argIndex++;
    }
    // lockedStates is bound again for the locked_sort_order CASE, at index 10 in the example.
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (int _item_4 : lockedStates) {
      _statement.bindLong(_argIndex, _item_4);
      _argIndex++;
    }
    // The last lockedStates copy feeds the remote_create_timestamp CASE, ending at index 11, which
    // equals _argCount.
    _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    for (int _item_5 : lockedStates) {
      _statement.bindLong(_argIndex, _item_5);
      _argIndex++;
    }
    // All arguments were bound before the Flow was made, so changes made to the passed lists after
    // this call do not affect later emissions.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"achievement_table"}, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          // Each emission builds a new list from a fresh cursor, so the lists from earlier
          // emissions are not changed.
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AchievementEntry _item_6;
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            // An unmappable stored state fails this emission with IllegalStateException, which
            // ends the Flow with that exception for its collector.
            _tmpState = __converters.stateFromInt(_tmp_1);
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            _item_6 = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item_6);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the shared statement stays bound for later
          // runs.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many of a profile's rows have a state in the given list, and emits again after each
  // write to the table.
  @Override
  public Flow<Integer> countForProfileAndStates(final String profileGuid, final List<Integer> states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND state IN (");
    final int _inputSize = states.size();
    // An empty states list gives "state IN ()", so the count is always 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One profile placeholder plus one per state. For example, states [1, 4] give 3 arguments at
    // indices 1 to 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    // States are unboxed to int and bound as integers. A null element throws before the Flow is
    // created.
    for (int _item : states) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The Flow watches only achievement_table, and any write to it triggers a recount, even one
    // for another profile.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"achievement_table"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always yields one row. The 0 fallback covers only an empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow counterpart of getByStateOrderedByUnlock: the same filter and ascending unlock order,
  // recomputed after each write to the table.
  @Override
  public Flow<List<AchievementEntry>> observeByStateOrderedByUnlock(final String profileGuid,
      final int state) {
    // As in the suspend version, rows with a NULL unlock_timestamp come first in every emission.
    final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileGuid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state);
    // The profile and state bound above stay fixed for every re-run of this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"achievement_table"}, new Callable<List<AchievementEntry>>() {
      @Override
      @NonNull
      public List<AchievementEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
          final int _cursorIndexOfUnlockedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
          final int _cursorIndexOfLockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
          final int _cursorIndexOfUnlockedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
          final int _cursorIndexOfUnlockTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
          final int _cursorIndexOfNotificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
          final int _cursorIndexOfRemoteCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
          final int _cursorIndexOfAchievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
          final int _cursorIndexOfStatName = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
          final int _cursorIndexOfStatThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUnlockRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
          final int _cursorIndexOfNotifyRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
          final int _cursorIndexOfLockedSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
          final List<AchievementEntry> _result = new ArrayList<AchievementEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AchievementEntry _item;
            final String _tmpProfileGuid;
            _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLockedDescription;
            if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
              _tmpLockedDescription = null;
            } else {
              _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
            }
            final String _tmpUnlockedDescription;
            if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
              _tmpUnlockedDescription = null;
            } else {
              _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
            }
            final String _tmpLockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
              _tmpLockedIconUrl = null;
            } else {
              _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
            }
            final String _tmpUnlockedIconUrl;
            if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
              _tmpUnlockedIconUrl = null;
            } else {
              _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
            }
            final Long _tmpUnlockTimestamp;
            if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
              _tmpUnlockTimestamp = null;
            } else {
              _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
            }
            final Long _tmpNotificationTimestamp;
            if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
              _tmpNotificationTimestamp = null;
            } else {
              _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
            }
            final Long _tmpRemoteCreateTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
              _tmpRemoteCreateTimestamp = null;
            } else {
              _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
            }
            final AchievementType _tmpAchievementType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
            _tmpAchievementType = __converters.achievementTypeFromInt(_tmp);
            final String _tmpStatName;
            if (_cursor.isNull(_cursorIndexOfStatName)) {
              _tmpStatName = null;
            } else {
              _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
            }
            final long _tmpStatThresholdValue;
            _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
            final AchievementState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            // As in every reader, a state the converter cannot map stops decoding and fails this
            // emission.
            _tmpState = __converters.stateFromInt(_tmp_1);
            if (_tmpState == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
            }
            final int _tmpUnlockRetryCount;
            _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
            final int _tmpNotifyRetryCount;
            _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
            final int _tmpLockedSortOrder;
            _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
            _item = new AchievementEntry(_tmpProfileGuid,_tmpName,_tmpTitle,_tmpLockedDescription,_tmpUnlockedDescription,_tmpLockedIconUrl,_tmpUnlockedIconUrl,_tmpUnlockTimestamp,_tmpNotificationTimestamp,_tmpRemoteCreateTimestamp,_tmpAchievementType,_tmpStatName,_tmpStatThresholdValue,_tmpState,_tmpUnlockRetryCount,_tmpNotifyRetryCount,_tmpLockedSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists each profile guid that has at least one row, once each, in no set order.
  @Override
  public Object getProfileGuids(final Continuation<? super List<String>> $completion) {
    // DISTINCT collapses duplicate guids. An empty table gives an empty list.
    final String _sql = "SELECT DISTINCT profile_guid FROM achievement_table";
    // No placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects one column, so index 0 is read directly with no name lookup.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query even when reading fails partway.
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list means this DAO needs no type converter supplied from outside. The one it uses is
  // created in its own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
