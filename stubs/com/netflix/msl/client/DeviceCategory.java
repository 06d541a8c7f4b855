// Stand-in for the message-security client's device category: the RSA key pairs of its identities.
package com.netflix.msl.client;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;

public final class DeviceCategory implements com.netflix.msl.c.CompositeMetricsCollectorBuilder {
    private final Map<String, KeyPair> keyPairs;

    public DeviceCategory(Map<String, KeyPair> keyPairs) {
        this.keyPairs = keyPairs;
    }

    @Override
    public PublicKey getPublicKey(String identity) {
        final KeyPair pair = keyPairs.get(identity);
        return pair == null ? null : pair.getPublic();
    }

    @Override
    public PrivateKey getPrivateKey(String identity) {
        final KeyPair pair = keyPairs.get(identity);
        return pair == null ? null : pair.getPrivate();
    }
}
