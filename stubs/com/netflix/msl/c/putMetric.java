// Stand-in for the message-security library's entity authentication data of pre-shared keys: identity and key pair ID.
package com.netflix.msl.c;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslError;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.MslObject;

public final class putMetric extends set {
    private final String identity;
    private final String keyPairId;

    public putMetric(final String identity, final String keyPairId) {
        super(equals.CompositeMetrics);
        this.identity = identity;
        this.keyPairId = keyPairId;
    }

    public putMetric(final MslObject authdata) throws MslEncodingException {
        super(equals.CompositeMetrics);
        try {
            this.identity = authdata.isValid("identity");
            // Also requires a pubkeyid field, unlike the library's pre-shared-key authentication
            // data, which has only the identity, so authdata without pubkeyid fails here but
            // parses there.
            this.keyPairId = authdata.isValid("pubkeyid");
        } catch (MslEncoderException e) {
            throw new MslEncodingException(MslError.CompositeMetrics_3, "authdata " + authdata, e);
        }
    }

    @Override
    public String putMetric() {
        return identity;
    }

    /** The key pair ID. */
    public String set() {
        return keyPairId;
    }

    @Override
    public MslObject CompositeMetrics(final com.netflix.msl.io.getSnapshot encoder, final com.netflix.msl.io.hashCode format) {
        return encoder.putMetric().put("identity", identity).put("pubkeyid", keyPairId);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof putMetric && super.equals(obj) && identity.equals(((putMetric) obj).identity)
            && keyPairId.equals(((putMetric) obj).keyPairId);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ identity.hashCode() ^ keyPairId.hashCode();
    }
}
