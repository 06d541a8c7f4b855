package com.netflix.msl.c;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Key lookup for CompositeMetricsCollector. A null from either method is treated by authenticate
 * as a missing key.
 */
public interface CompositeMetricsCollectorBuilder {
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
