/*
 * A key exchange exception that always carries MslError.checkNotNull. The one-argument form also
 * passes the given throwable to the superclass.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

import com.netflix.msl.MslKeyExchangeException;

public class KeyRequestFailedException extends MslKeyExchangeException {
    public KeyRequestFailedException() {
        super(com.netflix.msl.MslError.checkNotNull);
    }

    public KeyRequestFailedException(@NonNull final Throwable e) {
        super(com.netflix.msl.MslError.checkNotNull, e);
    }
}
