/*
 * A key exchange exception raised with MslError.checkNotNull either alone or together with a
 * throwable, which it hands to the superclass constructor.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

import com.netflix.msl.MslKeyExchangeException;

public class ProvideKeyResponseFailedException extends MslKeyExchangeException {
    public ProvideKeyResponseFailedException() {
        super(com.netflix.msl.MslError.checkNotNull);
    }

    public ProvideKeyResponseFailedException(@NonNull final Throwable e) {
        super(com.netflix.msl.MslError.checkNotNull, e);
    }
}
