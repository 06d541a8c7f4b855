// Stand-in for androidx.security-crypto's MasterKeys (not served): the master key lives in the device's
// AndroidKeyStore, which the host here does not have, so only its alias is handed out.
package androidx.security.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

object MasterKeys {
    private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"

    /** A 256-bit AES-GCM key under the master key's alias. */
    @JvmField
    val AES256_GCM_SPEC: KeyGenParameterSpec = KeyGenParameterSpec.Builder(MASTER_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    /** The alias of the key that [spec] describes. */
    @JvmStatic
    fun getOrCreate(spec: KeyGenParameterSpec): String = spec.keystoreAlias
}
