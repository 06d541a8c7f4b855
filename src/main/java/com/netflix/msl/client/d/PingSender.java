package com.netflix.msl.client.d;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Sends a request to the URL taken from the client configuration.
 */
public final class PingSender extends RequestBase {

    /**
     * Create a new sender with the provided client.
     *
     * @param client The client.
     */
    public PingSender(final com.netflix.msl.client.CompositeMetrics client) {
        super(client);
    }

    /**
     * Send the request and build the response object.
     *
     * @param body The request body.
     * @return The response wrapper containing relevant response data.
     * @throws MalformedURLException if the request URL is malformed.
     * @throws com.netflix.msl.MslException if there is an error sending the request or receiving the response.
     */
    public final ResponseData send(final byte[] body, final Map<String, String> metricCollector, final String application, final com.netflix.msl.g.CompositeMetrics remoteName, final List<Object> annotations) throws MalformedURLException {
        // This sender never requests a raw response.
        final Boolean rawResponse = Boolean.FALSE;
        // The target comes from the client configuration. A MalformedURLException from new URL
        // reaches the caller.
        final String requestUrl = client.addMetricsCollector().isValid().putMetric();
        final String url = client.addMetricsCollector().isValid().set(requestUrl);
        final URL requestUrl2 = new URL(url);
        // Unlike RequestSender, the request is assembled through the builder chain rather than
        // client.getMetric.
        final com.netflix.msl.client.getMetrics request = com.netflix.msl.client.getMetrics.isValid().diff(remoteName).getMetric(client).diff(body).CompositeMetrics(application).CompositeMetrics(rawResponse).putMetric(client.build()).diff(true).putMetric(true).diff();
        final com.netflix.msl.client.CompositeMetrics.diff diffInfo = new com.netflix.msl.client.CompositeMetrics.diff();
        final com.netflix.msl.client.a.setIsValid factory = client.addMetricsCollector();
        final HeadersListener headersListener = client.SystemMetricsLoggerDelegate();
        // execute later reads this connection from diffInfo to fetch the response headers.
        diffInfo.getMetric =  new MslUrlConnection(factory, headersListener, requestUrl2, metricCollector, annotations);
        diffInfo.CompositeMetrics = client.SystemMetrics().putMetric(client.getLatestDiff(), request, diffInfo.getMetric);

        // Execute the request.
        try {
            return execute(diffInfo);
        } finally {
            // diffInfo is passed on here whether or not execute throws.
            com.netflix.msl.client.g.getMetric.CompositeMetrics(diffInfo);
        }
    }
}
