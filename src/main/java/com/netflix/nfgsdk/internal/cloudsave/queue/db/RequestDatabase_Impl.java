/*
 * Sets up the Room database that holds the request_table queue and hands out its single DAO.
 * createOpenHelper supplies the schema-version-1 DDL, the create, open and migration callbacks,
 * and a schema check that compares the live table against the expected columns and composite key.
 * The open callback stores the SQLite handle and starts the invalidation tracker, which watches
 * only request_table. getRequestDao lazily creates one RequestDao_Impl bound to this database and
 * returns that same instance afterwards.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends RequestDatabase and fills in the hooks Room calls while building and opening the
 * database.
 */
public final class RequestDatabase_Impl extends RequestDatabase {
    /**
     * volatile so that a DAO set under the lock in getRequestDao is seen fully built by threads
     * that read it without locking.
     */
    private volatile RequestDao _requestDao;

    @Override
    public final void clearAllTables() {
        // Fails on the main thread unless Room was configured to allow it, since the delete,
        // checkpoint and VACUUM below are blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `request_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the rows are gone, a full WAL checkpoint writes logged pages back into the main
            // file, and VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is
            // skipped while one is still open.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // Only request_table is observed; there are no views or shadow tables to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "request_table");
    }

    @Override
    @NonNull
    protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // 1 is the schema version; the two hash strings after the delegate are compared with what
        // room_master_table holds when an existing file is opened.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase database) {
                // The primary key is (profile_guid, slot_id, request_uuid), so one request UUID
                // may repeat across slots, while sequential_id is an ordinary column holding queue
                // order.
                database.execSQL("CREATE TABLE IF NOT EXISTS `request_table` (`sequential_id` INTEGER NOT NULL, `profile_guid` TEXT NOT NULL, `slot_id` TEXT NOT NULL, `content` TEXT, `local_system_time_ms` INTEGER NOT NULL, `request_uuid` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `slot_id`, `request_uuid`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that later opens compare with the one given to
                // RoomOpenHelper; the two must stay equal or opening fails.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2f345a1a8e94ee0561c858174baf01c')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
                // Runs when Room falls back to a destructive migration: the table and its rows are
                // dropped, then each registered callback is told.
                database.execSQL("DROP TABLE IF EXISTS `request_table`");
                List list = RequestDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase database) {
                List list = RequestDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase database) {
                // The handle is stored and invalidation tracking started before user callbacks
                // run, so those callbacks already see an initialized database.
                RequestDatabase_Impl.this.mDatabase = database;
                RequestDatabase_Impl.this.internalInitInvalidationTracker(database);
                List list = RequestDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {}

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
                // Removes full-text-search sync triggers before migrating; this schema defines no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                HashMap columns = new HashMap<>(7);
                // The fourth argument is the primary-key position, where 1 to 3 follow the PRIMARY
                // KEY order and 0 means not in the key. The notNull flag must match the DDL, so
                // content alone is false.
                columns.put("sequential_id", new TableInfo.Column("sequential_id", "INTEGER", true, 0, null, 1));
                columns.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 1, null, 1));
                columns.put("slot_id", new TableInfo.Column("slot_id", "TEXT", true, 2, null, 1));
                columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                columns.put("local_system_time_ms", new TableInfo.Column("local_system_time_ms", "INTEGER", true, 0, null, 1));
                columns.put("request_uuid", new TableInfo.Column("request_uuid", "TEXT", true, 3, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("request_table", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(database, "request_table");
                // Any difference in columns, types, nullability or key order fails validation, and
                // both table descriptions go into the message so the mismatch can be read off.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "request_table(com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry).\n Expected:\n"
                            + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b2f345a1a8e94ee0561c858174baf01c", "0cf9be40aae0c0f9a490d7497d0b8570");
        // The database file takes its name from the configuration, and the RoomOpenHelper above
        // receives the create, open and migrate callbacks.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty because the schema declares no auto-migrations, so none need specs either.
        return new ArrayList<>();
    }

    @Override
    public final RequestDao getRequestDao() {
        // Fast path without locking once the DAO exists; the second null check inside synchronized
        // stops two threads that both saw null from creating two instances.
        if (this._requestDao != null) {
            return this._requestDao;
        }
        RequestDao dao;
        synchronized (this) {
            if (this._requestDao == null) {
                this._requestDao = new RequestDao_Impl(this);
            }
            dao = this._requestDao;
        }
        return dao;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        AbstractMap map = new HashMap<>();
        // Maps the one DAO class to its converter list, which is empty.
        map.put(RequestDao.class, RequestDao_Impl.getRequiredConverters());
        return map;
    }
}
