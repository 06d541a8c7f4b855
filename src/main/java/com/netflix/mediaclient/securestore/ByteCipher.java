/*
 * Contract for a cipher that maps a byte array to its encrypted or decrypted byte array.
 */
package com.netflix.mediaclient.securestore;

public interface ByteCipher {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
