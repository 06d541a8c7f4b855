/*
 * Handles MSL error 106030 by calling the client's onMslError106030(). The base constructor
 * rejects error data whose metric is not 106030, so an instance only exists for that code.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

import com.netflix.msl.client.MslClient;

final class Error106030Handler extends ErrorHandlerBase {
    static int ERROR_CODE = 106030;
    Error106030Handler(
        @NonNull final com.netflix.msl.a.CompositeMetrics errorData,
        @NonNull final MslClient metrics) {
        super(errorData, metrics);
    }

    @Override
    public final void handle() {
        metrics.onMslError106030();
    }

    @Override
    final int errorCode() {
        return ERROR_CODE;
    }
}
