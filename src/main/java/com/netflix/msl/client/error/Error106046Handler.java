/*
 * Handles MSL error 106046 by calling onMslError106046() on the client callback, not on the client
 * itself. Construction fails unless the error data's metric equals 106046.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

import com.netflix.msl.client.MslClient;

final class Error106046Handler extends ErrorHandlerBase {
    static int ERROR_CODE = 106046;
    Error106046Handler(
        @NonNull final com.netflix.msl.a.CompositeMetrics errorData,
        @NonNull final MslClient metrics) {
        super(errorData, metrics);
    }

    @Override
    public final void handle() {
        metrics.getClientCallback().onMslError106046();
    }

    @Override
    final int errorCode() {
        return ERROR_CODE;
    }
}
