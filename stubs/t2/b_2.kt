// Stand-in for androidx.security-crypto's MasterKeys (not served), under the minified name the code
// uses: the master key lives in the device's AndroidKeyStore, which the host here does not have, so
// only its alias is handed out.
package t2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

object b_2 {
    private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"

    /** AES256_GCM_SPEC: a 256-bit AES-GCM key under the master key's alias. */
    @JvmField
    val a: KeyGenParameterSpec = KeyGenParameterSpec.Builder(MASTER_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    /** getOrCreate: the alias of the key that [spec] describes. */
    @JvmStatic
    fun c(spec: KeyGenParameterSpec): String = spec.keystoreAlias
}
