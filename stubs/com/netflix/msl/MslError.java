// Stand-in for the message-security library's error table (code and message of each MSL error).
package com.netflix.msl;

public final class MslError {
    /** The message data could not be parsed. */
    public static final MslError CompositeMetrics_3 = new MslError(1000, "Error parsing the message data.");
    /** The null identity has no private key. */
    public static final MslError DeviceBatteryMetrics = new MslError(1001, "No private key for the key pair identity.");
    /** The identity has no public key. */
    public static final MslError DeviceBatteryMetricsCollector = new MslError(1002, "No public key for the key pair identity.");
    /** The null identity has no private key (key provider). */
    public static final MslError ProcFileReaderParseException = new MslError(1003, "No private key for the key pair identity.");
    /** The identity has no public key (key provider). */
    public static final MslError Sysconf = new MslError(1004, "No public key for the key pair identity.");
    /** Key exchange with the DRM failed. */
    public static final MslError checkNotNull = new MslError(1005, "Key exchange failed.");
    /** The entity authentication scheme is not allowed for this entity. */
    public static final MslError close = new MslError(1006, "Entity authentication scheme not supported for the entity.");
    /** The authentication data could not be signed. */
    public static final MslError failedExclusiveAction = new MslError(1007, "Failed to compute the authentication data HMAC.");
    /** No user is registered under the user ID. */
    public static final MslError USERIDTOKEN_NOT_FOUND = new MslError(1008, "No user ID token for the user ID.");

    private final int code;
    private final String message;

    private MslError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getInternalCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MslError{" + code + "," + message + "}";
    }
}
