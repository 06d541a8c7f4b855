/*
 * Stores and reads queued cloud-save requests in the request_table SQLite table through Room, one
 * row per request. Each DAO method wraps its SQL in a Callable that CoroutinesRoom.execute runs as
 * a suspending call, completing the caller's Continuation. Reads pass false and a cancellation
 * signal, while insert and delete pass true and open and end their own transaction inside the
 * Callable. upsert instead runs the interface's default body inside
 * RoomDatabaseKt.withTransaction. Rows form a queue ordered by sequential_id, so getAllSummaries
 * and getFirstEntry return the oldest first, and getMaxSequentialId reads the highest id stored.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Created by RequestDatabase_Impl.getRequestDao, which keeps one instance. The adapters and shared
 * statement built in the constructor live as long as this object and are reused by every call.
 */
public final class RequestDao_Impl implements RequestDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfRequestEntry;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRequestEntry;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public RequestDao_Impl(@NonNull RoomDatabase database) {
        __db = database;
        // INSERT OR REPLACE means a row whose (profile_guid, slot_id, request_uuid) primary key
        // already exists is deleted and replaced, including its sequential_id, rather than making
        // the insert fail.
        __insertionAdapterOfRequestEntry = new EntityInsertionAdapter(database) {
            public void bindEntry(@NonNull SupportSQLiteStatement statement, @NonNull RequestEntry entry) {
                // Parameter indexes 1 to 7 follow the column order in createQuery; content is the
                // only nullable column, so it alone needs the bindNull branch.
                statement.bindLong(1, entry.getSequentialId());
                statement.bindString(2, entry.getProfileGuid());
                statement.bindString(3, entry.getSlotId());
                if (entry.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getContent());
                }
                statement.bindLong(5, entry.getLocalSystemTimeMs());
                statement.bindString(6, entry.getRequestUuid());
                statement.bindLong(7, entry.getType());
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
                bindEntry(statement, (RequestEntry) o);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `request_table` (`sequential_id`,`profile_guid`,`slot_id`,`content`,`local_system_time_ms`,`request_uuid`,`type`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        __deletionAdapterOfRequestEntry = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
                bindEntry(statement, (RequestEntry) o);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `request_table` WHERE `profile_guid` = ? AND `slot_id` = ? AND `request_uuid` = ?";
            }

            public void bindEntry(@NonNull SupportSQLiteStatement statement, @NonNull RequestEntry entry) {
                // Binds only the three primary-key columns, in the order of the WHERE clause.
                statement.bindString(1, entry.getProfileGuid());
                statement.bindString(2, entry.getSlotId());
                statement.bindString(3, entry.getRequestUuid());
            }
        };
        // Compiled once and handed out by acquire; delete must release it after each use so the
        // next call can reuse it.
        __preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM request_table WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ?";
            }
        };
    }

    @Override
    public final Object getAllSummaries(Continuation<? super List<RequestEntryKeyFields>> continuation) {
        // Ascending sequential_id returns summaries in queue order; the 0 given to acquire is the
        // number of bind arguments, none here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT profile_guid, slot_id, request_uuid, type FROM request_table ORDER BY sequential_id ASC",
                0);
        // The signal lets CoroutinesRoom cancel the running query when the caller's coroutine is
        // cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable() {
            @NonNull
            public List<RequestEntryKeyFields> readSummaries() {
                Cursor cursor = DBUtil.query(RequestDao_Impl.this.__db, query, false, null);
                List<RequestEntryKeyFields> list;
                try {
                    // Sizing the list from getCount avoids regrowth; an empty table yields an
                    // empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read by position, matching the SELECT order: profile_guid,
                        // slot_id, request_uuid, type.
                        String profileGuid = cursor.getString(0);
                        String slotId = cursor.getString(1);
                        String requestUuid = cursor.getString(2);
                        int type = cursor.getInt(3);
                        list.add(new RequestEntryKeyFields(profileGuid, slotId, requestUuid, type));
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query in finally happens even if
                    // reading throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }

            @Override
            @NonNull
            public Object call() {
                return readSummaries();
            }
        }, continuation);
    }

    @Override
    public final Object insert(RequestEntry entry, Continuation<? super Unit> continuation) {
        // true marks the call as a transaction, so Room dispatches it on its transaction context
        // rather than the query context.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            @NonNull
            public Object call() {
                return insertEntry();
            }

            @NonNull
            public Unit insertEntry() {
                // endTransaction in finally commits only if setTransactionSuccessful was reached;
                // if the insert throws, the change is rolled back and the exception reaches the
                // caller.
                RequestDao_Impl.this.__db.beginTransaction();
                try {
                    RequestDao_Impl.this.__insertionAdapterOfRequestEntry.insert(entry);
                    RequestDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RequestDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    // Runs the interface's default upsert; called inside a transaction.
    private Object callDefaultUpsert(RequestEntry entry, Continuation continuation) {
        return RequestDao.DefaultImpls.upsert(this, entry, continuation);
    }

    @Override
    public final Object delete(String profileGuid, String slotId, String requestUuid,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            @NonNull
            public Object call() {
                return deleteEntry();
            }

            @NonNull
            public Unit deleteEntry() {
                // Arguments are bound before the transaction opens. Deleting a key with no row
                // changes nothing and raises no error, since the row count from
                // executeUpdateDelete is not checked.
                SupportSQLiteStatement statement = RequestDao_Impl.this.__preparedStmtOfDelete.acquire();
                statement.bindString(1, profileGuid);
                statement.bindString(2, slotId);
                statement.bindString(3, requestUuid);
                RequestDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RequestDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RequestDao_Impl.this.__db.endTransaction();
                    // Release comes after endTransaction, so the shared statement goes back for
                    // reuse whether or not the delete succeeded.
                    RequestDao_Impl.this.__preparedStmtOfDelete.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object upsert(RequestEntry entry, Continuation<? super Unit> continuation) {
        RequestDao_Impl dao = this;
        // withTransaction suspends until the default upsert, given the transaction's own
        // continuation, finishes, so any DAO calls it makes commit or roll back together.
        return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation, Object>) transactionContinuation -> dao.callDefaultUpsert(entry, transactionContinuation),
                continuation);
    }

    @Override
    public final Object getMaxSequentialId(Continuation<? super Long> continuation) {
        // MAX returns one row even for an empty table, its value then NULL, so the result there
        // depends on how getLong reads NULL; the 0L branch covers only a cursor with no row. With
        // sequential_id values 3 and 7 stored, the result is 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(sequential_id) FROM request_table", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable() {
            @Override
            @NonNull
            public Object call() {
                return readMaxSequentialId();
            }

            @NonNull
            public Long readMaxSequentialId() {
                Cursor cursor = DBUtil.query(RequestDao_Impl.this.__db, query, false, null);
                try {
                    return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getFirstEntry(String profileGuid, String slotId, Continuation<? super RequestEntry> continuation) {
        // Picks the oldest request for one profile and slot, meaning the lowest sequential_id with
        // LIMIT 1; rows of other profiles or slots never match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM request_table WHERE profile_guid = ? AND slot_id = ? ORDER BY sequential_id LIMIT 1",
                2);
        // Bind indexes 1 and 2 match the two placeholders in order.
        query.bindString(1, profileGuid);
        query.bindString(2, slotId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable() {
            @Override
            @Nullable
            public Object call() {
                return readFirstEntry();
            }

            @Nullable
            public RequestEntry readFirstEntry() {
                RoomDatabase database = RequestDao_Impl.this.__db;
                RoomSQLiteQuery firstEntryQuery = query;
                String absentContent = null;
                RequestEntry entry = null;
                Cursor cursor = DBUtil.query(database, firstEntryQuery, false, null);
                try {
                    // SELECT * gives no fixed column order, so each index is looked up by name; a
                    // missing column throws instead of reading the wrong field.
                    int sequentialIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequential_id");
                    int profileGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_guid");
                    int slotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slot_id");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int localSystemTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_system_time_ms");
                    int requestUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_uuid");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // When no row matches, entry stays null, so the caller receives null rather
                    // than an exception.
                    if (cursor.moveToFirst()) {
                        long sequentialId = cursor.getLong(sequentialIdIndex);
                        String entryProfileGuid = cursor.getString(profileGuidIndex);
                        String entrySlotId = cursor.getString(slotIdIndex);
                        // content is the nullable column, so SQL NULL is checked first and kept as
                        // null.
                        String content = !cursor.isNull(contentIndex) ? cursor.getString(contentIndex) : absentContent;
                        long localSystemTimeMs = cursor.getLong(localSystemTimeIndex);
                        String requestUuid = cursor.getString(requestUuidIndex);
                        int type = cursor.getInt(typeIndex);
                        entry = new RequestEntry(sequentialId, entryProfileGuid, entrySlotId, content, localSystemTimeMs, requestUuid, type);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return entry;
            }
        }, continuation);
    }

    @Override
    public final Object count(Continuation<? super Integer> continuation) {
        // COUNT(*) always yields one row, so an empty table gives 0 from the query itself.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM request_table", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable() {
            @NonNull
            public Integer readCount() {
                Cursor cursor = DBUtil.query(RequestDao_Impl.this.__db, query, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }

            @Override
            @NonNull
            public Object call() {
                return readCount();
            }
        }, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // This DAO needs no type converters; RequestDatabase_Impl.getRequiredTypeConverters
        // reports this empty list for RequestDao.
        return Collections.EMPTY_LIST;
    }
}
