package com.netflix.games.progression.achievements.db

import androidx.room.RoomDatabase

/**
 * Room generates the implementation of this class; metricDao is the only DAO it exposes.
 */
internal abstract class AchievementDatabase : RoomDatabase() {
    abstract val metricDao: MetricDao
}
