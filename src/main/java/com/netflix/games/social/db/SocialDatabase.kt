package com.netflix.games.social.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing the entity's schema requires raising this version and providing a migration.
 */
@Database(entities = [SocialPlayerEntry::class], version = 4)
abstract class SocialDatabase : RoomDatabase() {
    abstract fun socialPlayerDao() : SocialDao
}
