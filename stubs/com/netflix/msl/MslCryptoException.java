// Stand-in for the message-security library's MslCryptoException.
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(MslError error) {
        super(error);
    }

    public MslCryptoException(MslError error, String details) {
        super(error, details);
    }

    public MslCryptoException(MslError error, Throwable cause) {
        super(error, cause);
    }

    public MslCryptoException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }
}
