// Stand-in for the message-security client's sender of a request context: sends it through the client's control
// to the platform's edge endpoint and fails on an error answer.
package com.netflix.msl.client.request;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.CompositeMetrics;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.MslRequestContext;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

public final class MslRequestSender {
    private final MslClient client;

    public MslRequestSender(final MslClient client) {
        this.client = client;
    }

    public void send(final MslRequestContext request, final String userId, final com.netflix.msl.g.set userAuthData)
        throws IOException, MslException, MslErrorException {
        if (!(client instanceof CompositeMetrics)) {
            throw new IOException("The client has no transport for user " + userId);
        }
        final CompositeMetrics sender = (CompositeMetrics) client;
        final com.netflix.msl.client.d.MslUrlConnection url = new com.netflix.msl.client.d.MslUrlConnection(
            sender.addMetricsCollector(), sender.SystemMetricsLoggerDelegate(), sender.addMetricsCollector().isValid().diff(),
            Collections.emptyList());
        final com.netflix.msl.a.CompositeMetricsCollector.setIsValid channel;
        try {
            channel = sender.SystemMetrics().putMetric(userAuthData.context, request, url).get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            throw new IOException(e.getCause());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (channel.putMetric.CompositeMetrics() != null) {
            throw new MslErrorException(channel.putMetric.CompositeMetrics());
        }
    }
}
