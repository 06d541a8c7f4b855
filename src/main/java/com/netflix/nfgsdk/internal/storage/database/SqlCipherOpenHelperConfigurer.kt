package com.netflix.nfgsdk.internal.storage.database

import android.content.Context
import androidx.room.RoomDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.nio.CharBuffer
import java.nio.charset.Charset

/**
 * Attaches an SQLCipher open helper to a Room builder, loading the `sqlcipher` native library
 * first.
 *
 * An SQLCipher encryption key will be created and persisted if none is stored yet.
 */
public class SqlCipherOpenHelperConfigurer(
    context: Context,
    name: String,
) : DatabaseConfigurer {

    private val keyHandler = DatabaseKeyHandler(
        context = context,
        name = name,
    )

    override fun <T : RoomDatabase> configure(
        builder: RoomDatabase.Builder<T>,
    ): RoomDatabase.Builder<T> {
        // Loaded before the factory is built; once a load has succeeded, repeat calls do nothing.
        SqlCipherLoader.loadLibrary()
        val key = keyHandler.getOrCreateKey()
        // The passphrase is the UTF-8 encoding of the key
        val passphrase = if (key.isNotEmpty()) {
            val byteBuffer = Charset.forName("UTF-8").encode(CharBuffer.wrap(key))
            // Copy up to limit(), not capacity(), because the encoder's buffer can be larger than
            // what it wrote. For example, 44 ASCII chars give 44 bytes.
            val byteArray = ByteArray(byteBuffer.limit())
            byteBuffer.get(byteArray)
            byteArray
        } else {
            // An empty key maps to an empty passphrase.
            ByteArray(0)
        }
        val factory = SupportOpenHelperFactory(passphrase)
        return builder.openHelperFactory(factory)
    }

    public fun isKeyPresent(): Boolean {
        if (keyHandler.hasKey()) return true
        return false
    }

    public companion object
}
