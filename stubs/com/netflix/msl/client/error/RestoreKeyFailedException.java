// Stand-in for the message-security client's key restore failure, like its KeyRequestFailedException.
package com.netflix.msl.client.error;

import com.netflix.msl.MslKeyExchangeException;

public class RestoreKeyFailedException extends MslKeyExchangeException {
    public RestoreKeyFailedException() {
        super(com.netflix.msl.MslError.checkNotNull);
    }

    public RestoreKeyFailedException(final Throwable e) {
        super(com.netflix.msl.MslError.checkNotNull, e);
    }
}
