// Stand-in for the message-security library's crypto context over the pre-shared entity key pair of an identity.
package com.netflix.msl.d;

import java.security.PrivateKey;
import java.security.PublicKey;

public final class toString extends com.netflix.msl.crypto.CryptoContext {
    /** What the keys are used for. */
    public enum putMetric { ENCRYPT_DECRYPT, WRAP_UNWRAP, SIGN_VERIFY }

    public final String identity;
    public final PrivateKey privateKey;
    public final PublicKey publicKey;
    public final putMetric mode;

    public toString(final String identity, final PrivateKey privateKey, final PublicKey publicKey, final putMetric mode) {
        this.identity = identity;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.mode = mode;
    }
}
