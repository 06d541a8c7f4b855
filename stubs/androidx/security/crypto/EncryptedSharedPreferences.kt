// Stand-in for androidx.security-crypto's EncryptedSharedPreferences (not served): its keys sit in the
// device's AndroidKeyStore, which the host here does not have, so the preferences are the app's private
// preferences file of that name, not encrypted.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }

    enum class PrefValueEncryptionScheme { AES256_GCM }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun create(fileName: String, masterKeyAlias: String, context: Context, keyScheme: PrefKeyEncryptionScheme, valueScheme: PrefValueEncryptionScheme): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
