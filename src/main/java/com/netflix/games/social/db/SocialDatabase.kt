package com.netflix.games.social.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing either entity's schema requires raising this version and providing a migration.
 */
@Database(entities = [SocialPlayerEntry::class , SocialNotificationEntry::class], version = 1)
abstract class SocialDatabase : RoomDatabase() {
    abstract fun socialPlayerDao() : SocialDao
}
