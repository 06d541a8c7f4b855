package com.netflix.nfgsdk.internal.storage.database

import androidx.room.RoomDatabase

/**
 * Sets up a Room builder before its database is built (SqlCipherOpenHelperConfigurer: the
 * encrypted open helper).
 */
interface DatabaseConfigurer {
    fun <T : RoomDatabase> configure(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T>
}

/** Stores [value] under [key] in the encrypted preferences, as the key handler writes it. */
internal fun com.netflix.mediaclient.util.SecurePreferences.putString(key: String, value: String) {
    saveString(key, value)
}
