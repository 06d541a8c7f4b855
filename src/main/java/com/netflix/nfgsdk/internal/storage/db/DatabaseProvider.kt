package com.netflix.nfgsdk.internal.storage.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Opens the SDK's Room databases by name in the app's database directory. */
class DatabaseProvider(private val context: Context) {
    fun <T : RoomDatabase> build(klass: Class<T>, name: String): T =
        Room.databaseBuilder(context, klass, name).build()
}
