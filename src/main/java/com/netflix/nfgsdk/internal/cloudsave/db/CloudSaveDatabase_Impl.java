/*
 * Supplies the Room hooks for the cloud-save database. createOpenHelper gives the callbacks that
 * create slot_table and Room's master table, createInvalidationTracker watches slot_table, and
 * compositeMetrics hands out one lazily built SlotDao_Impl. clearAllTables empties slot_table in a
 * transaction, then compacts the file. Room calls these hooks itself while building and opening
 * the database, and no migrations, auto-migrations or type converters are declared.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cloud-save slot database at schema version 1, in the form Room generates (no annotation
 * processor runs in this build): one slot_table with the columns of {@link Slot}.
 */
public final class CloudSaveDatabase_Impl extends CloudSaveDatabase {
    private volatile SlotDao _slotDao;

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `slot_table`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint runs even when the delete failed. VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open on this
            // connection.
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no views or shadow tables, so only slot_table
        // changes are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "slot_table");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // 1 is the schema version, and the two hashes are checked against the identity hash stored
        // in room_master_table when the file is opened.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase database) {
                // The key spans key, name and state, so one profile's slot can hold one row per
                // state at the same time.
                database.execSQL("CREATE TABLE IF NOT EXISTS `slot_table` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `payload` TEXT, `state` INTEGER NOT NULL, `path` TEXT, `etag` TEXT, `hash` TEXT, PRIMARY KEY(`key`, `name`, `state`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a1d2c9e0f3b4a7d8e6c1b2a3f4e5d6c')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `slot_table`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase database) {
                CloudSaveDatabase_Impl.this.mDatabase = database;
                CloudSaveDatabase_Impl.this.internalInitInvalidationTracker(database);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                // Reports the schema as valid without inspecting any table.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5a1d2c9e0f3b4a7d8e6c1b2a3f4e5d6c", "5a1d2c9e0f3b4a7d8e6c1b2a3f4e5d6c");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public SlotDao compositeMetrics() {
        // The volatile read skips the lock once the DAO exists, and the second check under the
        // lock stops two threads from each building one.
        if (_slotDao != null) {
            return _slotDao;
        }
        synchronized (this) {
            if (_slotDao == null) {
                _slotDao = new SlotDao_Impl(this);
            }
            return _slotDao;
        }
    }
}
