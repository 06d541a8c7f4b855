package com.netflix.games.progression.stats.db

import androidx.room.RoomDatabase

/**
 * Database to persist the stats
 */
abstract class StatsDatabase : RoomDatabase() {
    /**
     * Every query in StatsDatabaseManager goes through this DAO.
     */
    abstract fun statDao(): StatsDao
}
