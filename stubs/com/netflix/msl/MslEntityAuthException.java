// Stand-in for the message-security library's entity authentication failure.
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    private com.netflix.msl.c.set entityAuthData;

    public MslEntityAuthException(MslError error, String details) {
        super(error, details);
    }

    /** Attaches the entity authentication data that failed, and returns this exception. */
    public MslEntityAuthException getMetric(com.netflix.msl.c.set entityAuthData) {
        this.entityAuthData = entityAuthData;
        return this;
    }

    public com.netflix.msl.c.set getEntityAuthData() {
        return entityAuthData;
    }
}
