/*
 * Picks the handler whose code equals the error data's metric, testing 106046, then 106030, then
 * 204055. The chosen handler's constructor repeats the code check. For example, metric 204055
 * yields a RateLimitErrorHandler.
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.msl.client.MslClient;

public final class ErrorHandlerFactory {

    public static @Nullable ErrorHandler create(
        @NonNull final com.netflix.msl.a.CompositeMetrics errorData, @NonNull final MslClient metrics) {
        errorData.getMetric();
        errorData.equals();
        errorData.CompositeMetrics();
        errorData.CompositeMetrics().CompositeMetrics();
        if (errorData.getMetric() == Error106046Handler.ERROR_CODE) {
            return new Error106046Handler(errorData, metrics);
        } else if (errorData.getMetric() == Error106030Handler.ERROR_CODE) {
            return new Error106030Handler(errorData, metrics);
        } else if (errorData.getMetric() == RateLimitErrorHandler.ERROR_CODE) {
            return new RateLimitErrorHandler(errorData, metrics);
        }
        // Any other metric, such as 0, yields null, so a caller must check for null before calling
        // handle().
        return null;
    }
}
