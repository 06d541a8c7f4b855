// Stand-in for the message-security library's base checked exception: carries the MSL error.
package com.netflix.msl;

/**
 * Carries only the MSL error, unlike the library's MslException, which can also carry the message
 * ID, tokens and authentication data of the failing message.
 */
public class MslException extends Exception {
    private final MslError error;

    public MslException(MslError error) {
        this(error, (String) null, null);
    }

    public MslException(MslError error, String details) {
        this(error, details, null);
    }

    public MslException(MslError error, Throwable cause) {
        this(error, null, cause);
    }

    public MslException(MslError error, String details, Throwable cause) {
        super(error.getMessage() + (details != null ? " [" + details + "]" : ""), cause);
        this.error = error;
    }

    public final MslError getError() {
        return error;
    }
}
