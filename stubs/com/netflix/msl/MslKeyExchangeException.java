// Stand-in for the message-security library's MslKeyExchangeException.
package com.netflix.msl;

public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(MslError error) {
        super(error);
    }

    public MslKeyExchangeException(MslError error, String details) {
        super(error, details);
    }

    public MslKeyExchangeException(MslError error, Throwable cause) {
        super(error, cause);
    }

    public MslKeyExchangeException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
