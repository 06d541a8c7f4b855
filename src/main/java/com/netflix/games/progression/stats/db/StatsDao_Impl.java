/*
 * Stores game stats in the SQLite table stats_table through Room and reads them back as Stat
 * objects, one row per unique_key. The insert and delete adapters and the retries update statement
 * are built once in the constructor and reused by every call. Writes each run in their own
 * transaction, so a failure rolls back the whole call. Reads borrow a pooled RoomSQLiteQuery, map
 * cursor columns by name into Stat, and close the cursor and release the query in a finally block.
 * All methods block, and each first checks that it is not running inside a suspending transaction.
 */
package com.netflix.games.progression.stats.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class StatsDao_Impl implements StatsDao {
    /**
     * Database shared by every method; it supplies the transactions and the connections the
     * statements compile against.
     */
    private final RoomDatabase db;
    /**
     * Its statement is INSERT OR REPLACE, so a Stat that clashes with an existing row on a unique
     * constraint replaces that row rather than failing.
     */
    private final EntityInsertionAdapter insertionAdapterOfStat;
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfStat;
    private final SharedSQLiteStatement updateRetriesStatement;

    public StatsDao_Impl(@NonNull RoomDatabase db) {
        this.db = db;
        // bind casts its argument to Stat, so passing any other type throws ClassCastException.
        insertionAdapterOfStat = new EntityInsertionAdapter(db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
                bindStat(statement, (Stat) o);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `stats_table` (`unique_key`,`profile_guid`,`name`,`value`,`timestamp`,`retries`,`first_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders 1 to 7 follow the column order in createQuery; reordering either side
            // without the other writes values into the wrong columns.
            public void bindStat(@NonNull SupportSQLiteStatement statement, @NonNull Stat stat) {
                statement.bindString(1, stat.getUniqueKey());
                statement.bindString(2, stat.getProfileGuid());
                statement.bindString(3, stat.getName());
                statement.bindLong(4, stat.getValue());
                statement.bindLong(5, stat.getTimestamp());
                // The int retries count is widened to long because SQLite binds integers as 64-bit
                // values.
                statement.bindLong(6, stat.getRetries());
                statement.bindLong(7, stat.getFirstSyncTimestamp());
            }
        };
        // Only unique_key is bound, so a delete matches rows by key alone and ignores the Stat's
        // other fields.
        deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter(db) {
            public void bindStat(@NonNull SupportSQLiteStatement statement, @NonNull Stat stat) {
                statement.bindString(1, stat.getUniqueKey());
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
                bindStat(statement, (Stat) o);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `stats_table` WHERE `unique_key` = ?";
            }
        };
        // The statement is compiled once; each call borrows it with acquire and must hand it back
        // with release.
        updateRetriesStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE stats_table SET retries = ?, first_sync_timestamp = ? WHERE unique_key = ?";
            }
        };
    }

    @Override
    public final void updateRetries(String uniqueKey, int retries, long firstSyncTimestamp) {
        // Fails fast when called from inside a suspending transaction, which this blocking code
        // must not join.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateRetriesStatement.acquire();
        statement.bindLong(1, retries);
        statement.bindLong(2, firstSyncTimestamp);
        // Binding order 1, 2, 3 matches retries, first_sync_timestamp and unique_key in the query
        // text.
        statement.bindString(3, uniqueKey);
        db.beginTransaction();
        try {
            // A key with no row updates zero rows without error, and the affected-row count is
            // discarded.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is released after the transaction ends, even on failure, so the next
            // call can reuse it.
            updateRetriesStatement.release(statement);
        }
    }

    @Override
    public final List<String> getProfileGuids() {
        // DISTINCT yields each profile guid once; the query has no ORDER BY, so the list order is
        // not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT profile_guid FROM stats_table", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<String> list;
        try {
            // The row count sizes the list up front, so it does not have to grow while the cursor
            // is read.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            // Releasing the query returns it to Room's pool; it happens only after the cursor is
            // closed.
            query.release();
        }
        return list;
    }

    @Override
    public final int delete(Stat stat) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int deleted;
        try {
            // handle returns the number of rows deleted, which is 0 when no row has this Stat's
            // unique_key.
            deleted = deletionAdapterOfStat.handle(stat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return deleted;
    }

    @Override
    public final void insert(Stat stat) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfStat.insert(stat);
            // If insert throws, this line is skipped and endTransaction rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // The limit argument is bound; at most limit rows are read.
    @Override
    public final List<Stat> getOldestStatsForProfile(String profileGuid, int limit) {
        // Ascending timestamp puts the oldest rows first: with five stored rows and limit 3, the
        // three earliest are returned. In SQLite a negative LIMIT means no limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp ASC LIMIT ?", 2);
        query.bindString(1, profileGuid);
        query.bindLong(2, limit);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<Stat> list;
        try {
            // Column indexes are resolved once before the loop, and a missing column throws
            // instead of reading the wrong field.
            int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unique_key");
            int profileGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_guid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int retriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retries");
            int firstSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_sync_timestamp");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uniqueKey = cursor.getString(uniqueKeyIndex);
                String rowProfileGuid = cursor.getString(profileGuidIndex);
                String name = cursor.getString(nameIndex);
                long value = cursor.getLong(valueIndex);
                long timestamp = cursor.getLong(timestampIndex);
                int retries = cursor.getInt(retriesIndex);
                long firstSyncTimestamp = cursor.getLong(firstSyncTimestampIndex);
                // Arguments follow the Stat constructor's parameter order, which matches the
                // column order of the insert statement.
                list.add(new Stat(uniqueKey, rowProfileGuid, name, value, timestamp, retries, firstSyncTimestamp));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final void deleteAll(List<Stat> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All deletes share one transaction, so either every matching row is removed or none
            // is; an empty list deletes nothing.
            deletionAdapterOfStat.handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final List<Stat> getStatsForProfile(String profileGuid) {
        // ORDER BY without a direction sorts ascending, oldest first, and there is no LIMIT, so
        // every row for the profile is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp", 1);
        query.bindString(1, profileGuid);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<Stat> list;
        try {
            int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unique_key");
            int profileGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_guid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int retriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retries");
            int firstSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_sync_timestamp");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uniqueKey = cursor.getString(uniqueKeyIndex);
                String rowProfileGuid = cursor.getString(profileGuidIndex);
                String name = cursor.getString(nameIndex);
                long value = cursor.getLong(valueIndex);
                long timestamp = cursor.getLong(timestampIndex);
                int retries = cursor.getInt(retriesIndex);
                long firstSyncTimestamp = cursor.getLong(firstSyncTimestampIndex);
                list.add(new Stat(uniqueKey, rowProfileGuid, name, value, timestamp, retries, firstSyncTimestamp));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column maps directly to a String, long or
        // int.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List<Stat> getAllStats() {
        // Reads every profile's rows, oldest timestamp first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stats_table ORDER BY timestamp", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<Stat> list;
        try {
            int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unique_key");
            int profileGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_guid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int retriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retries");
            int firstSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_sync_timestamp");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uniqueKey = cursor.getString(uniqueKeyIndex);
                String profileGuid = cursor.getString(profileGuidIndex);
                String name = cursor.getString(nameIndex);
                long value = cursor.getLong(valueIndex);
                long timestamp = cursor.getLong(timestampIndex);
                int retries = cursor.getInt(retriesIndex);
                long firstSyncTimestamp = cursor.getLong(firstSyncTimestampIndex);
                list.add(new Stat(uniqueKey, profileGuid, name, value, timestamp, retries, firstSyncTimestamp));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
