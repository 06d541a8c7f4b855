package com.netflix.nfgsdk.internal.jwe

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

internal val decrypter: (String, Key) -> JwePayload = ::decryptJwe

private fun decryptJwe(
    jweString: String,
    aesKey: Key,
): JwePayload {

    val parts = jweString.split(".")
    // Compact JWE is five dot-separated parts: header, encrypted key, IV, ciphertext and tag. The
    // encrypted key (part 1) is never read because the AES key is passed in.
    require(parts.size >= 5) { "JWE encrypted key is malformed" }

    /*
     * b64encoded JWE header is used as the AAD parameter for
     * decryption. For this reason the first part is to be used
     * directly as byte array, without decoding or parsing to JSON.
     */
    val aad = parts[0].toByteArray()

    // decodeBase64 returns null on invalid input, which is turned into an IllegalArgumentException
    // here.
    fun requireBytes(byteString: ByteString?) =
        requireNotNull(byteString?.toByteArray()) {
            "JWE encrypted part could not be decoded. JWE key is malformed."
        }

    val iv = requireBytes(parts[2].decodeBase64())
    val cipherText = requireBytes(parts[3].decodeBase64())
    val authTag = requireBytes(parts[4].decodeBase64())

    /*
     * The auth tag is a separate part of the JWE, while Java expects it
     * appended at the end of the cipher text, so it is appended here.
     */
    val finalCipherText = cipherText + authTag
    // The 128-bit tag length must match the size of the tag appended above.
    val gcmParameterSpec = GCMParameterSpec(128, iv)
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, aesKey, gcmParameterSpec)
    cipher.updateAAD(aad)
    // doFinal throws if the tag does not verify against the ciphertext and AAD, so no plaintext is
    // parsed.
    val plainText = cipher.doFinal(finalCipherText).decodeToString()

    val payloadJson = JSONObject(plainText)

    return JwePayload.fromJson(payloadJson)
}
