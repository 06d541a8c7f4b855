/*
 * Opens the SQLite file behind the stats queue through Room's open helper. On first creation it
 * makes stats_table and Room's master table holding IDENTITY_HASH, and on each open it stores the
 * handle and starts the invalidation tracker for stats_table. clearAllTables empties the queue in
 * one transaction. statDao hands out a single StatsDao_Impl per database instance, built on the
 * first request.
 */
package com.netflix.games.progression.stats.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of StatsDatabase (version 1, the one table stats_table), written in the form
 * Room's annotation processor generates, since no processor runs in this build. The table's columns
 * are the ones StatsDao_Impl binds and reads; unique_key is the key its replace and delete use.
 */
public final class StatsDatabase_Impl extends StatsDatabase {
    /**
     * Volatile, so the unlocked first check in statDao sees a DAO that another thread has finished
     * building.
     */
    private volatile StatsDao _statsDao;

    @Override
    public void clearAllTables() {
        // Room forbids this blocking delete on the main thread and throws if it is called there.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        // The delete commits only if setTransactionSuccessful is reached; if execSQL throws,
        // endTransaction in finally rolls it back and the queue stays as it was.
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `stats_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views. stats_table is the only tracked
        // table, so only writes to it invalidate observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "stats_table");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 is the schema version. A stored file of another version needs migrations, and
        // getAutoMigrations supplies none.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase database) {
                // unique_key is the primary key, so one row is queued per key. Every column is NOT
                // NULL, so a stat not yet synced carries first_sync_timestamp 0, which
                // StatsRepository.requeue replaces with the current time.
                database.execSQL("CREATE TABLE IF NOT EXISTS `stats_table` (`unique_key` TEXT NOT NULL, `profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `first_sync_timestamp` INTEGER NOT NULL, PRIMARY KEY(`unique_key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The one master row records IDENTITY_HASH; INSERT OR REPLACE keeps it a single
                // row even if this runs again.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
                // Dropping the table discards every queued stat; createAllTables rebuilds it
                // empty.
                database.execSQL("DROP TABLE IF EXISTS `stats_table`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase database) {
                // The handle is stored before the tracker is initialised, because the tracker
                // works through the open database.
                StatsDatabase_Impl.this.mDatabase = database;
                StatsDatabase_Impl.this.internalInitInvalidationTracker(database);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file takes the name from the configuration; Android's open helper opens an in-memory
        // database when that name is null.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Version 1 has no earlier schema, so there are no automatic migrations to run.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Keyed by the DAO interface, so Room can check that any converter classes StatsDao_Impl
        // lists were supplied to the builder.
        converters.put(StatsDao.class, StatsDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    public StatsDao statDao() {
        // Fast path without the lock. The check inside synchronized is repeated so two racing
        // threads never build two DAOs.
        if (_statsDao != null) {
            return _statsDao;
        }
        synchronized (this) {
            if (_statsDao == null) {
                _statsDao = new StatsDao_Impl(this);
            }
            return _statsDao;
        }
    }

    /**
     * The same value is passed as both the identity hash and the legacy hash to the open helper.
     */
    private static final String IDENTITY_HASH = "p7a-stats-1";
}
