/*
 * Builds a two-entry JSON batch and sends it as a PING command. The first entry is an empty
 * object. The second holds the path, query and headers, plus a payload and a method when those are
 * non-blank. The batch is encoded as UTF-8 and sent through sendRequestWithContext with the
 * caller's context, application and remote name. The reply is then parsed with parseResponse, and
 * nothing is returned to the caller.
 */
package com.netflix.msl.client.d;

import com.netflix.android.org.json.JSONArray;
import com.netflix.android.org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Sends a ping request wrapped in an edgemsl batch.
 */
public final class PingRequestSender extends RequestSender {

    public PingRequestSender(com.netflix.msl.client.CompositeMetrics client) {
        super(client);
    }

    /**
     * Sends this command and handle the response.
     */
    public final void ping(com.netflix.msl.util.MslContext channelConstraints, String application, com.netflix.msl.g.CompositeMetrics remoteName) {
        final String verb = "GET";
        // Kept URL-encoded because it is passed into the request object as is.
        final String query = "path%3D%5B%27ping%27%5D"; // "path=['ping']";

        final com.netflix.msl.getMetric httpRequest = new com.netflix.msl.getMetric(client.addMetricsCollector().isValid().set(), verb, null, query, null);
        final String url = httpRequest.CompositeMetrics;
        final String requestVerb = httpRequest.set;
        final Map<String, String> requestHeaders = httpRequest.diff;
        final Object requestQuery = httpRequest.getMetric;
        final String requestPayload = httpRequest.putMetric;

        // Create the edgemsl request.
        final JSONObject defaultRequest = new JSONObject();
        // The request entry; fields of the built httpRequest are copied below into the keys
        // "path", "headers", "query", "payload" and "method".
        final JSONObject request = new JSONObject();
        request.putMetric("path", url);

        final JSONObject headers = new JSONObject();
        if (requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                headers.putMetric(entry.getKey(), entry.getValue());
            }
        }

        // A missing query still yields an empty "query" object, so the key is present in every
        // request.
        final Object queryParams = (requestQuery != null) ? requestQuery : new JSONObject();
        request.putMetric("query", queryParams);

        request.putMetric("headers", headers);
        // A null or whitespace-only payload adds no "payload" key; otherwise the text is nested as
        // payload.data.
        if (!(requestPayload == null || "".equals(requestPayload.trim()))) {
            final JSONObject requestBody = new JSONObject();
            request.putMetric("payload", requestBody);
            requestBody.putMetric("data", requestPayload);
        }
        // The method key is likewise skipped when the verb is null or blank.
        if (!(requestVerb == null || "".equals(requestVerb.trim())))
            request.putMetric("method", requestVerb);

        // Create the edgemsl payload.
        final JSONArray requests = new JSONArray();
        // The empty object goes first and the request second, so the request always sits at index
        // 1 of the batch.
        requests.put(defaultRequest);
        requests.put(request);

        // Get the response.
        final String payloadBody = requests.toString();
        // The batch is posted to the URI from the client configuration, not to the path placed
        // inside the JSON.
        final String requestUri = client.addMetricsCollector().isValid().diff().toExternalForm();
        final byte[] responseBytes = sendRequestWithContext(requestUri, payloadBody.getBytes(StandardCharsets.UTF_8), channelConstraints, application, remoteName, Boolean.FALSE, "PING", Collections.emptyList()).data;
        // A body that is not JSON still parses, falling back to the raw bytes with status 200.
        final com.netflix.msl.client.diff response = RequestSender.parseResponse(responseBytes);
        final String responseBody = new String(response.diff(), StandardCharsets.UTF_8);
    }
}
