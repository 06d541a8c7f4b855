/*
 * Stores social player records in SQLite through Room and builds the pieces Room needs around the
 * single `social_player_table`. `createOpenHelper` hands Room a delegate that creates, drops,
 * opens and checks that table, then wraps it in an open helper made by the configured factory.
 * `createInvalidationTracker` watches the same table so observers learn of writes, and
 * `clearAllTables` empties it. `socialPlayerDao` builds one `SocialDao_Impl` per database instance
 * on first use and returns that instance on every later call. The `CREATE TABLE` text and the
 * expected columns in `onValidateSchema` must describe the same layout, or a freshly created file
 * fails its own check.
 */
package com.netflix.games.social.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SocialDatabase_Impl extends SocialDatabase {
  /**
   * Volatile so that the null check in `socialPlayerDao`, which runs without the lock, sees a DAO
   * fully built by another thread.
   */
  private volatile SocialDao _socialDao;

  @Override
  @NonNull
  protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version that Room compares with the stored one
    // when it decides whether to migrate. The first hash string after the delegate must equal the
    // identity hash that `createAllTables` writes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite primary key allows one row per (profile_ucid, ucid) pair, so the same ucid
        // can be stored under several profiles. The NOT NULL columns here must match the notNull
        // flags in `onValidateSchema`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `social_player_table` (`profile_ucid` TEXT NOT NULL, `ucid` TEXT NOT NULL, `handle` TEXT, `avatar_url` TEXT, `relationship` INTEGER NOT NULL, `notification_state` INTEGER NOT NULL, `presence` TEXT NOT NULL, `presence_latest_timestamp` INTEGER, `presence_app_title` TEXT, `presence_app_id` INTEGER, `player_blocked_timestamp` INTEGER, `social_evidences` TEXT NOT NULL, PRIMARY KEY(`profile_ucid`, `ucid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of `room_master_table` holds the identity hash that Room checks against the hash
        // passed to `RoomOpenHelper` each time the file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1189e79b2e7bedbb4eef31bf5acf21fe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the data table is dropped. Callbacks are told of the destructive migration after it
        // is gone.
        db.execSQL("DROP TABLE IF EXISTS `social_player_table`");
        // `mCallbacks` is checked for null before iterating, so a database with no registered
        // callbacks skips notification here and in `onCreate` and `onOpen`.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // `mDatabase` is set and the invalidation tracker is initialised before user callbacks
        // run, so their `onOpen` code sees a working database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull
          SupportSQLiteDatabase db) {
        // The expected layout mirrors `createAllTables`. In each column, the third argument is the
        // NOT NULL flag, the fourth is the 1-based primary-key position (profile_ucid 1, ucid 2, 0
        // for the rest), and the fifth is the default value, none here.
        final HashMap _columnsSocialPlayerTable = new HashMap<>(12);
        _columnsSocialPlayerTable.put("profile_ucid", new TableInfo.Column("profile_ucid", "TEXT", true, 1, null, 1));
        _columnsSocialPlayerTable.put("ucid", new TableInfo.Column("ucid", "TEXT", true, 2, null, 1));
        _columnsSocialPlayerTable.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, 1));
        _columnsSocialPlayerTable.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
        _columnsSocialPlayerTable.put("relationship", new TableInfo.Column("relationship", "INTEGER", true, 0, null, 1));
        _columnsSocialPlayerTable.put("notification_state", new TableInfo.Column("notification_state", "INTEGER", true, 0, null, 1));
        _columnsSocialPlayerTable.put("presence", new TableInfo.Column("presence", "TEXT", true, 0, null, 1));
        _columnsSocialPlayerTable.put("presence_latest_timestamp", new TableInfo.Column("presence_latest_timestamp", "INTEGER", false, 0, null, 1));
        _columnsSocialPlayerTable.put("presence_app_title", new TableInfo.Column("presence_app_title", "TEXT", false, 0, null, 1));
        _columnsSocialPlayerTable.put("presence_app_id", new TableInfo.Column("presence_app_id", "INTEGER", false, 0, null, 1));
        _columnsSocialPlayerTable.put("player_blocked_timestamp", new TableInfo.Column("player_blocked_timestamp", "INTEGER", false, 0, null, 1));
        _columnsSocialPlayerTable.put("social_evidences", new TableInfo.Column("social_evidences", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSocialPlayerTable = new HashSet<>(0);
        final HashSet _indicesSocialPlayerTable = new HashSet<>(0);
        final TableInfo _infoSocialPlayerTable = new TableInfo("social_player_table", _columnsSocialPlayerTable, _foreignKeysSocialPlayerTable, _indicesSocialPlayerTable);
        // `TableInfo.read` describes the table as it exists in the file, and `equals` compares
        // columns, foreign keys and indices. Any drift, such as `handle` gaining NOT NULL, makes
        // the result invalid.
        final TableInfo _existingSocialPlayerTable = TableInfo.read(db, "social_player_table");
        if (! _infoSocialPlayerTable.equals(_existingSocialPlayerTable)) {
          // The message prints both the expected and the found layout, so a mismatch after a
          // migration can be seen directly.
          return new RoomOpenHelper.ValidationResult(false, "social_player_table(com.netflix.games.social.db.SocialPlayerEntry).\n"
                  + " Expected:\n" + _infoSocialPlayerTable + "\n"
                  + " Found:\n" + _existingSocialPlayerTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1189e79b2e7bedbb4eef31bf5acf21fe", "bd4d0339d275bd5a653f830e47aab697");
    // The context, file name and factory all come from the caller's configuration. The callback
    // routes create, upgrade and open events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only
    // `social_player_table` is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "social_player_table");
  }

  @Override
  public final void clearAllTables() {
    // Main-thread calls are rejected because the delete, the checkpoint and VACUUM are blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. `endTransaction` in `finally` commits it only if it was
      // marked successful and otherwise rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `social_player_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even if the delete threw. A full WAL checkpoint moves logged
      // pages into the main file, and VACUUM then reclaims the freed space. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converter classes it needs, so Room can check them against the
    // converters supplied when the database was built.
    _typeConvertersMap.put(SocialDao.class, SocialDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set here and the migration list below are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final SocialDao socialPlayerDao() {
    // Double-checked locking. Once the DAO exists it is returned without taking the lock, and the
    // second check inside `synchronized` stops two racing threads from each building one.
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if(_socialDao == null) {
          _socialDao = new SocialDao_Impl(this);
        }
        return _socialDao;
      }
    }
  }
}
