/*
 * Stores, for each profile, its relations to other players in social_player_table. Entries are
 * written whole with INSERT OR REPLACE and read back column by column into SocialPlayerEntry, with
 * the columns converted by hand. One-shot reads run on Room's coroutine executor through
 * __executeList or __readFirst and release their statement afterwards. Observed reads come from
 * __listFlow or __firstFlow, which re-run the same statement each time the table changes.
 * __notificationsQuery builds the pending-notification query with one placeholder per
 * relationship. Event and sync updates wrap their DefaultImpls bodies in withTransaction, so each
 * commits or rolls back as a whole.
 */
package com.netflix.games.social.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.social.PresenceStatus;
import com.netflix.games.social.SocialEventHandler;
import com.netflix.games.social.network.PresenceRecord;
import com.netflix.games.social.notifications.SocialNotificationData;
import com.netflix.games.social.ui.models.SocialPlayer;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of SocialDao over social_player_table, written in the form Room's
 * annotation processor generates, since no processor runs in this build. relationship is stored
 * as the enum's ordinal, notification_state as its value, presence as its name and
 * social_evidences as the names joined by commas. The DAO's own bodies (syncing a server list,
 * real-time events, notifications) run through SocialDao.DefaultImpls, the ones that write
 * several rows in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialDao_Impl implements SocialDao {
  // The only table the flows watch, so any write to it re-runs every open flow of this DAO.
  private static final String TABLE = "social_player_table";

  // The database that runs the queries, opens the transactions and invalidates the flows.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertEntry call.
  private final EntityInsertionAdapter<SocialPlayerEntry> __insertionAdapterOfSocialPlayerEntry;

  public SocialDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialPlayerEntry = new EntityInsertionAdapter<SocialPlayerEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a new row that clashes with a stored one on the table's unique key deletes
        // the stored row first. insertEntry therefore adds and updates alike.
        return "INSERT OR REPLACE INTO `social_player_table` (`profile_ucid`,`ucid`,`handle`,`avatar_url`,`relationship`,`notification_state`,`presence`,`presence_latest_timestamp`,`presence_app_title`,`presence_app_id`,`player_blocked_timestamp`,`social_evidences`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SocialPlayerEntry entity) {
        // profile_ucid and ucid are bound with no null check, and __entityFromCursor reads them
        // back without an isNull test.
        stmt.bindString(1, entity.getProfileUcid());
        stmt.bindString(2, entity.getUcid());
        if (entity.getHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getHandle());
        }
        if (entity.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAvatarUrl());
        }
        // Stored by ordinal. Reordering or inserting SocialRelationship constants changes what
        // stored numbers mean: a row stored as 2 reads back as whichever constant is then third.
        stmt.bindLong(5, entity.getRelationship().ordinal());
        // Stored by its own value and read back through fromValue, so this column does not depend
        // on constant order.
        stmt.bindLong(6, entity.getNotificationState().getValue());
        // Stored by name. Renaming a PresenceStatus constant makes valueOf throw when an older row
        // is read.
        stmt.bindString(7, entity.getPresence().name());
        if (entity.getPresenceLatestTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getPresenceLatestTimestamp());
        }
        if (entity.getPresenceAppTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPresenceAppTitle());
        }
        if (entity.getPresenceAppId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getPresenceAppId());
        }
        if (entity.getPlayerBlockedTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getPlayerBlockedTimestamp());
        }
        // For example, evidences [A, B] are stored as "A,B". An empty list is stored as a non-null
        // string, which the NOT NULL read in __entityFromCursor expects.
        stmt.bindString(12, __evidencesToString(entity.getSocialEvidences()));
      }
    };
  }

  @Override
  public void insertEntry(final SocialPlayerEntry socialPlayerEntry) {
    // This call blocks the caller's thread. A throw from insert skips setTransactionSuccessful, so
    // endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialPlayerEntry.insert(socialPlayerEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // Rows of every profile, with no filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table", 0);
    return __executeList(_statement, $completion);
  }

  @Override
  public Object getEntry(final String profileUcid, final String entryUcid,
      final Continuation<? super SocialPlayerEntry> $completion) {
    // Both arguments are bound as strings; a null argument here would fail at binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND ucid = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, entryUcid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false runs the query outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the query, and the result is null when no row matches.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SocialPlayerEntry>() {
      @Override
      @Nullable
      public SocialPlayerEntry call() throws Exception {
        return __readFirst(_statement, true);
      }
    }, $completion);
  }

  @Override
  public Flow<SocialPlayerEntry> getEntryFlow(final String profileUcid, final String entryUcid) {
    // The statement stays bound for the flow's lifetime and is re-executed on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND ucid = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, entryUcid);
    return __firstFlow(_statement);
  }

  @Override
  public Flow<SocialPlayerEntry> getEntryByHandleFlow(final String profileUcid, final String entryHandle) {
    // SQL equality never matches NULL, so rows without a handle are never found here. When several
    // rows share a handle, only the first the cursor returns is emitted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND handle = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindString(2, entryHandle);
    return __firstFlow(_statement);
  }

  @Override
  public Object getAllEntries(final String profileUcid,
      final Continuation<? super List<SocialPlayerEntry>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ?", 1);
    _statement.bindString(1, profileUcid);
    return __executeList(_statement, $completion);
  }

  @Override
  public Object getEntriesByRelationship(final String profileUcid,
      final List<? extends SocialRelationship> socialRelationship,
      final Continuation<? super List<SocialPlayerEntry>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per relationship, for example [A, B] gives IN (?,?) and three arguments in
    // all. An empty list gives IN (), which SQLite accepts and which matches no row.
    _stringBuilder.append("SELECT * FROM social_player_table WHERE profile_ucid = ? AND relationship IN (");
    StringUtil.appendPlaceholders(_stringBuilder, socialRelationship.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + socialRelationship.size());
    _statement.bindString(1, profileUcid);
    // Arguments are 1-based: the profile takes index 1, and the relationships follow from 2 in
    // list order.
    int _argIndex = 2;
    for (SocialRelationship _item : socialRelationship) {
      _statement.bindLong(_argIndex, _item.ordinal());
      _argIndex++;
    }
    return __executeList(_statement, $completion);
  }

  @Override
  public Flow<List<SocialPlayerEntry>> getEntriesByRelationshipFlow(final String profileUcid,
      final SocialRelationship relationshipStates) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND relationship = ?", 2);
    _statement.bindString(1, profileUcid);
    _statement.bindLong(2, relationshipStates.ordinal());
    return __listFlow(_statement);
  }

  @Override
  public Object hasEntries(final Continuation<? super Boolean> $completion) {
    // EXISTS always returns exactly one row, holding 0 or 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM social_player_table)", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst guards against a missing row; the value itself is 0 for an empty table and
          // 1 otherwise.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotificationsInternal(final String profileUcid,
      final List<? extends SocialRelationship> inviteRelationship,
      final SocialNotificationState inviteNotificationState,
      final SocialRelationship acceptedRelationship,
      final SocialNotificationState acceptedNotificationState,
      final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // The one-shot form of the pending-notification query; getNotificationsInternalFlow runs the
    // same statement as a flow.
    return __executeList(__notificationsQuery(profileUcid, inviteRelationship, inviteNotificationState, acceptedRelationship, acceptedNotificationState), $completion);
  }

  @Override
  public Flow<List<SocialPlayerEntry>> getNotificationsInternalFlow(final String profileUcid,
      final List<? extends SocialRelationship> inviteRelationship,
      final SocialNotificationState inviteNotificationState,
      final SocialRelationship acceptedRelationship,
      final SocialNotificationState acceptedNotificationState) {
    // The statement belongs to the flow and is re-run on each change to the table.
    return __listFlow(__notificationsQuery(profileUcid, inviteRelationship, inviteNotificationState, acceptedRelationship, acceptedNotificationState));
  }

  // Entries of an invite received still to be notified, and friends whose acceptance of the
  // player's invite is still to be notified.
  private RoomSQLiteQuery __notificationsQuery(final String profileUcid,
      final List<? extends SocialRelationship> inviteRelationship,
      final SocialNotificationState inviteNotificationState,
      final SocialRelationship acceptedRelationship,
      final SocialNotificationState acceptedNotificationState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With two invite relationships the text becomes "relationship IN (?,?)) AND
    // notification_state = ?) OR (relationship = ? AND notification_state = ?)". That statement
    // takes 4 + 2 = 6 arguments: the profile at 1, the relationships at 2–3, the invite state at
    // 4, the accepted relationship at 5 and the accepted state at 6.
    _stringBuilder.append("SELECT * FROM social_player_table WHERE profile_ucid = ? AND ((relationship IN (");
    StringUtil.appendPlaceholders(_stringBuilder, inviteRelationship.size());
    _stringBuilder.append(") AND notification_state = ?) OR (relationship = ? AND notification_state = ?))");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 4 + inviteRelationship.size());
    _statement.bindString(1, profileUcid);
    int _argIndex = 2;
    for (SocialRelationship _item : inviteRelationship) {
      _statement.bindLong(_argIndex, _item.ordinal());
      _argIndex++;
    }
    // After the loop, _argIndex is the first index past the relationships, so the three trailing
    // arguments follow on from it.
    _statement.bindLong(_argIndex, inviteNotificationState.getValue());
    _statement.bindLong(_argIndex + 1, acceptedRelationship.ordinal());
    _statement.bindLong(_argIndex + 2, acceptedNotificationState.getValue());
    return _statement;
  }

  @Override
  public Object getUnacknowledgedNotifications(final String profileUcid,
      final SocialNotificationState notifiedIncomingInvites,
      final SocialNotificationState notifiedOutgoingInvites,
      final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // Matches on notification state alone, whatever the relationship, with one argument for each
    // of the two states.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM social_player_table WHERE profile_ucid = ? AND notification_state IN (?, ?)", 3);
    _statement.bindString(1, profileUcid);
    _statement.bindLong(2, notifiedIncomingInvites.getValue());
    _statement.bindLong(3, notifiedOutgoingInvites.getValue());
    return __executeList(_statement, $completion);
  }

  @Override
  public Object insertAndTriggerOnUpdate(final SocialPlayerEntry entry,
      final SocialPlayerEntry existingEntry, final SocialEventHandler socialEventHandler,
      final boolean isInitialInsert,
      final Function1<? super Continuation<? super Integer>, ? extends Object> currentGameIdProvider,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body directly, with no transaction opened here.
    return SocialDao.DefaultImpls.insertAndTriggerOnUpdate(SocialDao_Impl.this, entry, existingEntry, socialEventHandler, isInitialInsert, currentGameIdProvider, $completion);
  }

  @Override
  public Object insertServerEntry(final PresenceRecord presenceRecord,
      final SocialEventHandler socialEventHandler,
      final Function1<? super Continuation<? super Integer>, ? extends Object> currentGameIdProvider,
      final Continuation<? super Unit> $completion) {
    // The default body runs inside a suspending transaction, so a throw anywhere in it undoes all
    // of its writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialDao.DefaultImpls.insertServerEntry(SocialDao_Impl.this, presenceRecord, socialEventHandler, currentGameIdProvider, __cont), $completion);
  }

  // The whole sync (reads, inserts and scrubs) commits together, so observers never see a list
  // half replaced.
  @Override
  public Object insertServerList(final String profileUcid, final List<PresenceRecord> serverList,
      final SocialEventHandler socialEventHandler, final SocialRelationship serverListType,
      final Function1<? super Continuation<? super Integer>, ? extends Object> currentGameIdProvider,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialDao.DefaultImpls.insertServerList(SocialDao_Impl.this, profileUcid, serverList, socialEventHandler, serverListType, currentGameIdProvider, __cont), $completion);
  }

  @Override
  public Object getNotifications(final String profileUcid,
      final Continuation<? super List<SocialNotificationData>> $completion) {
    // The default body reads through this DAO's own queries and turns the rows into
    // SocialNotificationData.
    return SocialDao.DefaultImpls.getNotifications(SocialDao_Impl.this, profileUcid, $completion);
  }

  @Override
  public Flow<List<SocialNotificationData>> getNotificationsFlow(final String profileUcid) {
    return SocialDao.DefaultImpls.getNotificationsFlow(SocialDao_Impl.this, profileUcid);
  }

  @Override
  public Object getSocialPlayer(final String profileUcid, final String entryUcid,
      final Continuation<? super SocialPlayer> $completion) {
    return SocialDao.DefaultImpls.getSocialPlayer(SocialDao_Impl.this, profileUcid, entryUcid, $completion);
  }

  @Override
  public Flow<SocialPlayer> getSocialPlayerFlow(final String profileUcid, final String entryUcid) {
    return SocialDao.DefaultImpls.getSocialPlayerFlow(SocialDao_Impl.this, profileUcid, entryUcid);
  }

  @Override
  public Flow<SocialPlayer> getSocialPlayerByHandleFlow(final String profileUcid,
      final String entryHandle) {
    return SocialDao.DefaultImpls.getSocialPlayerByHandleFlow(SocialDao_Impl.this, profileUcid, entryHandle);
  }

  @Override
  public Flow<List<SocialPlayer>> getSocialPlayersFlow(final String profileUcid,
      final SocialRelationship relationshipStates) {
    return SocialDao.DefaultImpls.getSocialPlayersFlow(SocialDao_Impl.this, profileUcid, relationshipStates);
  }

  @Override
  public Object onNotified(final String profileUcid,
      final List<SocialNotificationData> socialNotifications,
      final SocialEventHandler socialEventHandler,
      final Function1<? super Continuation<? super Integer>, ? extends Object> currentGameIdProvider,
      final Continuation<? super Unit> $completion) {
    // Marking notifications as handled commits for all of them together, or for none if the body
    // throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialDao.DefaultImpls.onNotified(SocialDao_Impl.this, profileUcid, socialNotifications, socialEventHandler, currentGameIdProvider, __cont), $completion);
  }

  @Override
  public Object printAll(final UserProfile currentProfile, final Continuation<? super Unit> $completion) {
    return SocialDao.DefaultImpls.printAll(SocialDao_Impl.this, currentProfile, $completion);
  }

  @Override
  public Object updateOnNrtsPresenceEvent(final String profileUcid, final String ucid,
      final PresenceStatus presenceStatus, final Long updatedAt, final Integer gameId,
      final SocialEventHandler socialEventHandler,
      final Function1<? super Continuation<? super Integer>, ? extends Object> currentGameIdProvider,
      final Continuation<? super SocialPlayerEntry> $completion) {
    // A real-time presence event updates a row in one transaction and returns the entry as stored.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialDao.DefaultImpls.updateOnNrtsPresenceEvent(SocialDao_Impl.this, profileUcid, ucid, presenceStatus, updatedAt, gameId, socialEventHandler, currentGameIdProvider, __cont), $completion);
  }

  @Override
  public Object updateOnNrtsRelationshipEvent(final String profileUcid, final String ucid,
      final SocialRelationship newRelationship, final SocialEventHandler socialEventHandler,
      final Function1<? super Continuation<? super Integer>, ? extends Object> currentGameIdProvider,
      final Continuation<? super SocialPlayerEntry> $completion) {
    // A real-time relationship change likewise commits as one step and returns the resulting
    // entry.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialDao.DefaultImpls.updateOnNrtsRelationshipEvent(SocialDao_Impl.this, profileUcid, ucid, newRelationship, socialEventHandler, currentGameIdProvider, __cont), $completion);
  }

  @Override
  public List<SocialNotificationData> toNotificationData(final List<SocialPlayerEntry> entries) {
    return SocialDao.DefaultImpls.toNotificationData(SocialDao_Impl.this, entries);
  }

  private Object __executeList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<SocialPlayerEntry>> $completion) {
    // Shared by every one-shot list query, so each gets a cancellation signal and runs off the
    // caller's thread on Room's executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialPlayerEntry>>() {
      @Override
      @NonNull
      public List<SocialPlayerEntry> call() throws Exception {
        // True releases the statement once read, since a one-shot query never runs again.
        return __readAll(_statement, true);
      }
    }, $completion);
  }

  // Re-runs the query whenever social_player_table is invalidated; the statement is released
  // when the callable is collected.
  private Flow<List<SocialPlayerEntry>> __listFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {TABLE}, new Callable<List<SocialPlayerEntry>>() {
      @Override
      @NonNull
      public List<SocialPlayerEntry> call() throws Exception {
        // False keeps the statement alive, because the flow runs it again on each invalidation.
        return __readAll(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits null while no row matches.
  private Flow<SocialPlayerEntry> __firstFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {TABLE}, new Callable<SocialPlayerEntry>() {
      @Override
      @Nullable
      public SocialPlayerEntry call() throws Exception {
        // False for the same reason as in __listFlow: the statement is reused on every change.
        return __readFirst(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<SocialPlayerEntry> __readAll(final RoomSQLiteQuery _statement, final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front, so it does not grow while reading.
      final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Only one-shot callers release here; flows keep their statement until their callable goes.
      if (release) {
        _statement.release();
      }
    }
  }

  @Nullable
  private SocialPlayerEntry __readFirst(final RoomSQLiteQuery _statement, final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; any further matches are ignored.
      return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  @NonNull
  private SocialPlayerEntry __entityFromCursor(@NonNull final Cursor _cursor) {
    // Columns are found by name, so their order in SELECT * does not matter. getColumnIndexOrThrow
    // throws if a column is absent.
    final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
    final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
    final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
    final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
    final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
    final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
    final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
    final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
    final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
    final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
    final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
    // The arguments must follow SocialPlayerEntry's constructor order. The nullable columns test
    // isNull first, so a NULL becomes null rather than 0 or an empty string.
    return new SocialPlayerEntry(
        _cursor.getString(_cursorIndexOfProfileUcid),
        _cursor.getString(_cursorIndexOfUcid),
        _cursor.isNull(_cursorIndexOfHandle) ? null : _cursor.getString(_cursorIndexOfHandle),
        _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl),
        SocialRelationship.values()[_cursor.getInt(_cursorIndexOfRelationship)],
        SocialNotificationState.Companion.fromValue(_cursor.getInt(_cursorIndexOfNotificationState)),
        PresenceStatus.valueOf(_cursor.getString(_cursorIndexOfPresence)),
        _cursor.isNull(_cursorIndexOfPresenceLatestTimestamp) ? null : _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp),
        _cursor.isNull(_cursorIndexOfPresenceAppTitle) ? null : _cursor.getString(_cursorIndexOfPresenceAppTitle),
        _cursor.isNull(_cursorIndexOfPresenceAppId) ? null : _cursor.getInt(_cursorIndexOfPresenceAppId),
        _cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp) ? null : _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp),
        __evidencesFromString(_cursor.getString(_cursorIndexOfSocialEvidences)));
  }

  @NonNull
  private static String __evidencesToString(@NonNull final List<SocialEvidence> evidences) {
    final StringBuilder _builder = new StringBuilder();
    for (SocialEvidence _evidence : evidences) {
      // The comma goes only between names, so there is none at either end.
      if (_builder.length() > 0) {
        _builder.append(',');
      }
      _builder.append(_evidence.name());
    }
    return _builder.toString();
  }

  @NonNull
  private static List<SocialEvidence> __evidencesFromString(@NonNull final String value) {
    final List<SocialEvidence> _result = new ArrayList<SocialEvidence>();
    // For example, "A,B" splits into [A, B]. Splitting a string with no content yields one empty
    // piece, which the isEmpty check drops, giving an empty list. An unknown name makes valueOf
    // throw.
    for (String _name : value.split(",")) {
      if (!_name.isEmpty()) {
        _result.add(SocialEvidence.valueOf(_name));
      }
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No Room converters are needed, since this class converts enums and evidence lists itself.
    return Collections.emptyList();
  }
}
