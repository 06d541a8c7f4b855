package com.netflix.msl.c;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * <p>A key pair source is used to map key pair IDs to key pairs.</p>
 */
public interface KeyPairSource {
    /**
     * Returns the public key for the key pair identity.
     *
     * @param identity the key pair identity.
     * @return a public key, or null if there is no valid PublicKey.
     */
    PublicKey getPublicKey(final String identity);

    /**
     * Returns the private key for the key pair identity.
     *
     * @param identity the key pair identity.
     * @return a private key, or null if there is no valid PrivateKey.
     */
    PrivateKey getPrivateKey(final String identity);
}
