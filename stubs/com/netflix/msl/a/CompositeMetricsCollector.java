// Stand-in for the message-security library's control: sends a request over a new connection of the URL and
// hands back the channel to read the answer from. It protects nothing (the message security itself is the maker's).
package com.netflix.msl.a;

import com.netflix.msl.io.SystemMetricsLogger;
import com.netflix.msl.util.MslContext;

import java.io.OutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class CompositeMetricsCollector {
    /** The channel of one request: the answer's input stream. */
    public static final class setIsValid {
        public final hashCode putMetric;

        public setIsValid(final hashCode input) {
            this.putMetric = input;
        }
    }

    /** Sends the request; the returned future is already done. */
    public Future<setIsValid> putMetric(final MslContext ctx, final getMetrics request, final SystemMetricsLogger url) {
        final FutureTask<setIsValid> task = new FutureTask<>(() -> {
            final SystemMetricsLogger.set connection = url.set();
            final byte[] payload = request.getPayload();
            if (payload != null) {
                try (OutputStream out = connection.set()) {
                    out.write(payload);
                }
            }
            return new setIsValid(new hashCode(connection.diff(), null));
        });
        task.run();
        return task;
    }
}
