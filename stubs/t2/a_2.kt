// Stand-in for androidx.security-crypto's EncryptedSharedPreferences (not served), under the minified
// name the code uses: its keys sit in the device's AndroidKeyStore, which the host here does not have,
// so the preferences are the app's private preferences file of that name, not encrypted.
package t2

import android.content.Context
import android.content.SharedPreferences

object a_2 {
    /** PrefKeyEncryptionScheme. */
    enum class d_2 { AES256_SIV }

    /** PrefValueEncryptionScheme. */
    enum class e_2 { AES256_GCM }

    /** create(fileName, masterKeyAlias, context, keyScheme, valueScheme). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(fileName: String, masterKeyAlias: String, context: Context, keyScheme: d_2, valueScheme: e_2): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
