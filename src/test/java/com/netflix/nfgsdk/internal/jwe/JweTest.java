/*
 * Builds a compact JWE by hand with AES-GCM, using the base64url header as additional
 * authenticated data, and checks that the decrypter reads it back. The appid and backtrace fields
 * are required, and a missing kmgm reads as an empty string. A token with the wrong number of
 * parts or a payload without backtrace must fail.
 */
package com.netflix.nfgsdk.internal.jwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A JWE is decrypted with AES-GCM (header as AAD) and its payload read: appid and backtrace required, kmgm optional. */
@RunWith(RobolectricTestRunner.class)
public class JweTest {
    /**
     * The same key seals the token in `jwe` and is passed to the decrypter.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec(new byte[16], "AES");

    /**
     * Output is header, empty encrypted-key part, IV, ciphertext and tag, joined by dots. The key
     * part is empty because "dir" uses the key directly.
     */
    private static String jwe(String payload) throws Exception {
        String header = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"alg\":\"dir\"}".getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[12];
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(128, iv));
        // The AAD is the encoded header string, not the raw JSON, so the decrypter must
        // authenticate exactly those characters.
        cipher.updateAAD(header.getBytes(StandardCharsets.UTF_8));
        byte[] sealed = cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8));
        // With a 128-bit tag, GCM appends 16 tag bytes to the ciphertext. A 20-byte payload seals
        // to 36 bytes, so tagAt is 20.
        int tagAt = sealed.length - 16;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return header + ".." + b64.encodeToString(iv) + "." + b64.encodeToString(java.util.Arrays.copyOf(sealed, tagAt))
            + "." + b64.encodeToString(java.util.Arrays.copyOfRange(sealed, tagAt, sealed.length));
    }

    @Test
    public void payloadIsReadFromTheDecryptedJwe() throws Exception {
        JwePayload payload = JweKt.getDecrypter().invoke(
            jwe("{\"appid\":{\"id\":\"game\",\"version\":3,\"key\":\"k\"},\"backtrace\":\"bt\"}"), KEY);
        assertEquals(new AppId("game", 3, "k"), payload.getAppId());
        // kmgm is absent from the payload and reads as an empty string.
        assertEquals("", payload.getKmgm());
        assertEquals("bt", payload.getBacktrace());
    }

    @Test
    public void malformedOrIncompleteJwesFail() throws Exception {
        try {
            // Three dot-separated parts instead of five is rejected before any decryption.
            JweKt.getDecrypter().invoke("a.b.c", KEY);
            fail("short JWE accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // The token decrypts correctly, but reading the payload fails because backtrace is
            // missing.
            JweKt.getDecrypter().invoke(jwe("{\"appid\":{\"id\":\"game\",\"version\":3,\"key\":\"k\"}}"), KEY);
            fail("payload without backtrace accepted");
        } catch (org.json.JSONException expected) {
        }
    }
}
