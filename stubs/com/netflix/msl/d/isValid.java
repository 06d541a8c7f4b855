// Stand-in for the message-security library's HMAC keys: signs data with HmacSHA256 (JDK).
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslError;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class isValid {
    /** A computed signature. */
    public static final class Signature {
        private final byte[] bytes;

        Signature(final byte[] bytes) {
            this.bytes = bytes;
        }

        /** The signature bytes. */
        public byte[] CompositeMetrics() {
            return bytes.clone();
        }
    }

    private final SecretKey key;

    public isValid(final SecretKey key) {
        this.key = key;
    }

    /** Signs the data. */
    public Signature set(final byte[] data) throws MslCryptoException {
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            return new Signature(mac.doFinal(data));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new MslCryptoException(MslError.failedExclusiveAction, e);
        }
    }
}
