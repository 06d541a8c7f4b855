package com.netflix.games.progression.achievements.db

import androidx.room.RoomDatabase

/**
 * Room generates the implementation of this class; achievementDao is the only DAO it exposes.
 */
internal abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}
