// Stand-in for the message-security library's MslEncodingException.
package com.netflix.msl;

public class MslEncodingException extends MslException {
    public MslEncodingException(MslError error) {
        super(error);
    }

    public MslEncodingException(MslError error, String details) {
        super(error, details);
    }

    public MslEncodingException(MslError error, Throwable cause) {
        super(error, cause);
    }

    public MslEncodingException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
