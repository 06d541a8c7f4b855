/*
 * Encrypts and decrypts UTF-8 text with AES-CBC and PKCS5 padding, using a fresh random 16-byte
 * salt and IV for each message. The key is derived for each message by PBKDF2-HMAC-SHA256 from
 * NuoKeyStore's secret and the salt, so both methods fail until NuoKeyStore holds a secret.
 * Encrypt outputs Base64 without line wraps of the salt, then the IV, then the cipher text, and
 * Decrypt splits its input by that same layout.
 */
package com.ralrovan.nuogameentry;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts short texts with AES under a key derived (PBKDF2) from the installation's secret held by
 * NuoKeyStore. The result is Base64 of salt, IV and cipher text.
 */
public class NuoEncrypt
{
    /**
     * The salt and IV lengths fix where the stored layout splits, so changing either one makes
     * existing stored values unreadable.
     */
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 16;
    private static final int KEY_BITS = 256;
    /**
     * The 256-bit key size selects AES-256, and values written earlier decrypt only while the
     * iteration count and key size stay the same.
     */
    private static final int ITERATIONS = 10000;

    /**
     * Thrown when there is nothing to decrypt.
     */
    public static class StopException extends Exception
    {
        public StopException(String message)
        {
            super(message);
        }
    }

    public static String Encrypt(String plain)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_BYTES];
        byte[] iv = new byte[IV_BYTES];
        random.nextBytes(salt);
        random.nextBytes(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(salt), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));

        // For example, a 5-byte text pads to one 16-byte block, so the buffer is 16 + 16 + 16 = 48
        // bytes, which is 64 Base64 characters.
        ByteBuffer out = ByteBuffer.allocate(SALT_BYTES + IV_BYTES + encrypted.length);
        out.put(salt).put(iv).put(encrypted);
        return Base64.encodeToString(out.array(), Base64.NO_WRAP);
    }

    public static String Decrypt(String stored)
            throws StopException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Null or empty input throws StopException rather than one of the crypto exceptions, so a
        // caller can tell "nothing stored" apart from a bad value.
        if (stored == null || stored.isEmpty())
            throw new StopException("Nothing stored");

        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not among
        // the declared exceptions.
        byte[] data = Base64.decode(stored, Base64.NO_WRAP);
        // At least one cipher byte must follow the 32 bytes of salt and IV, and a shorter value is
        // rejected before any cipher is set up.
        if (data.length <= SALT_BYTES + IV_BYTES)
            throw new IllegalBlockSizeException("Stored value is too short");

        byte[] salt = new byte[SALT_BYTES];
        byte[] iv = new byte[IV_BYTES];
        byte[] encrypted = new byte[data.length - SALT_BYTES - IV_BYTES];
        ByteBuffer in = ByteBuffer.wrap(data);
        in.get(salt).get(iv).get(encrypted);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(salt), new IvParameterSpec(iv));
        // A wrong secret or altered data normally fails the padding check here with
        // BadPaddingException.
        return new String(cipher.doFinal(encrypted), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static SecretKeySpec deriveKey(byte[] salt)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException
    {
        byte[] secret = NuoKeyStore.getSecret();
        // A missing secret is reported as InvalidKeyException, one of the exceptions both callers
        // already declare.
        if (secret == null)
            throw new InvalidKeyException("NuoKeyStore.Validate has not run");

        // The secret bytes become the PBKDF2 password through their Base64 text, so the same
        // secret and salt always give the same key.
        char[] password = Base64.encodeToString(secret, Base64.NO_WRAP).toCharArray();
        PBEKeySpec spec = new PBEKeySpec(password, salt, ITERATIONS, KEY_BITS);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
