/*
 * Opens and describes the achievement database for Room. createOpenHelper wraps a RoomOpenHelper
 * delegate in the configuration's SQLite open helper. On first creation the delegate creates
 * achievement_table and records IDENTITY_HASH; on every open it keeps the database and starts
 * invalidation tracking. achievementDao hands out one AchievementDao_Impl per database, built on
 * first use, and clearAllTables empties the table inside a transaction off the main thread.
 */
package com.netflix.games.progression.achievements.db;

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
 * Room's implementation of AchievementDatabase (version 1, the one table achievement_table), written
 * in the form Room's annotation processor generates, since no processor runs in this build. The
 * table's columns are the ones AchievementDao_Impl binds and reads; a row is keyed by profile_guid
 * and name, as its replace, lookups and delete use them.
 */
public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * Volatile so the unlocked first check in achievementDao never sees a half-built DAO.
     */
    private volatile AchievementDao _achievementDao;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally ends the transaction even if the DELETE throws, and
            // without setTransactionSuccessful having run, the delete is rolled back.
            super.beginTransaction();
            database.execSQL("DELETE FROM `achievement_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only achievement_table, with no shadow tables or views, so writes to it wake the
        // DAO's Flow queries.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "achievement_table");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 is the schema version compared with the stored database's version on open.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `unlock_timestamp` INTEGER, `notification_timestamp` INTEGER, `remote_create_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `state` INTEGER NOT NULL, `unlock_retry_count` INTEGER NOT NULL, `notify_retry_count` INTEGER NOT NULL, `locked_sort_order` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `name`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores IDENTITY_HASH, which RoomOpenHelper compares on later opens, so a
                // changed schema needs a new hash as well.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
                // Used when Room drops and recreates the schema, as in a destructive migration
                // fallback.
                database.execSQL("DROP TABLE IF EXISTS `achievement_table`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase database) {
                // mDatabase is set before the tracker starts, as the tracker works on this opened
                // database.
                AchievementDatabase_Impl.this.mDatabase = database;
                AchievementDatabase_Impl.this.internalInitInvalidationTracker(database);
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
                // Accepts every existing schema without reading its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // configuration.name names the database file, and the factory builds the real open helper
        // around this callback.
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
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Room checks that the converter classes the DAO requires are supplied before the DAO is
        // used.
        converters.put(AchievementDao.class, AchievementDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    public AchievementDao achievementDao() {
        if (_achievementDao != null) {
            return _achievementDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both missed the fast path build
            // only one DAO.
            if (_achievementDao == null) {
                _achievementDao = new AchievementDao_Impl(this);
            }
            return _achievementDao;
        }
    }

    /**
     * Passed as both the identity and legacy hash and written into room_master_table.
     */
    private static final String IDENTITY_HASH = "p6cloud-achievements-1";
}
