/*
 * Checks NuoSecureStorePassword against the SharedPreferences file named by the store. Values are
 * kept encrypted under user_value keys, read back per user and store, and deleted per user. The
 * second test restarts the game through GameCase to show the secret persists, then replaces first
 * the stored value and then the secret in the NuoKeyStore preferences to show that neither brings
 * the password back.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

/** The engine keeps passwords through NuoSecureStorePassword, encrypted with this installation's secret (NuoKeyStore, NuoEncrypt). */
public class NuoSecureStorePasswordTest extends GameCase {
    @Test
    public void aPasswordIsKeptEncryptedPerUserAndStoreAndComesBackUntilDeleted() {
        NuoActivityGame game = start();
        // The non-ASCII character checks that the round trip is not limited to ASCII.
        assertTrue(NuoSecureStorePassword.set("ann", "Store", "s3cret-é"));
        assertTrue(NuoSecureStorePassword.set("bob", "Store", "other"));
        String stored = game.getSharedPreferences("Store", 0).getString("ann_value", "");
        // The stored value is neither empty nor holds the plaintext.
        assertFalse(stored.isEmpty() || stored.contains("s3cret"));
        assertEquals("s3cret-é", NuoSecureStorePassword.get("ann", "Store"));
        // Another store reads as the empty string, the same as a missing value.
        assertEquals("", NuoSecureStorePassword.get("ann", "OtherStore"));
        assertTrue(NuoSecureStorePassword.delete("ann", "Store"));
        assertEquals("", NuoSecureStorePassword.get("ann", "Store"));
        assertEquals("other", NuoSecureStorePassword.get("bob", "Store"));
        // Deleting a user that was never set still reports true.
        assertTrue(NuoSecureStorePassword.delete("nobody", "Store"));
    }

    @Test
    public void theSecretOutlivesARestartButAMalformedSecretOrValueLeavesNothingReadable() {
        NuoActivityGame game = start();
        assertTrue(NuoSecureStorePassword.set("ann", "Store", "pw"));
        end();
        start();
        assertEquals("pw", NuoSecureStorePassword.get("ann", "Store"));
        SharedPreferences values = game.getSharedPreferences("Store", 0);
        String good = values.getString("ann_value", "");
        // Replacing the ciphertext with an unrelated value makes get return the empty string
        // instead of throwing.
        values.edit().putString("ann_value", "c2hvcnQ=").commit();
        assertEquals("", NuoSecureStorePassword.get("ann", "Store"));
        // The good ciphertext is put back, so in the last check only the secret differs.
        values.edit().putString("ann_value", good).commit();
        game.getSharedPreferences("NuoKeyStore", Context.MODE_PRIVATE).edit().putString("secret", "not base64!").commit();
        end();
        start();
        // With a malformed secret after the restart the password no longer comes back; the test
        // checks only that it differs from pw.
        assertNotEquals("pw", NuoSecureStorePassword.get("ann", "Store"));
    }
}
