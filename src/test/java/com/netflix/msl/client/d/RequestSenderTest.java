/*
 * Tests RequestSender in two ways. The static parseResponse turns a raw answer into a
 * com.netflix.msl.client.diff that holds version, headers, status and payload. sendRequest runs
 * through a client built from anonymous implementations of the platform, Endpoints, HttpConnection
 * and token callback. Lists filled by those implementations record what each one sees: the URL,
 * headers and tag given when a connection is opened, the bytes written to it, and the tokens taken
 * from the answer headers.
 */
package com.netflix.msl.client.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netflix.msl.client.a.setIsValid;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** How a request goes out and an edge answer comes back: body, headers, tokens and the edgemsl batch format. */
public class RequestSenderTest {
    /**
     * Uses UTF-8 so that byte comparisons do not depend on the platform's default charset.
     */
    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void edgeAnswersAreUnwrapped() {
        // A two-element array is read in the edge format: the first object gives edgemsl-version,
        // the second gives headers, status and payload. The numeric header 5 comes back as the
        // string "5", the status string "201" becomes the int 201, and payload.data aGk= decodes
        // to hi, which is used here even though a json member is also present.
        com.netflix.msl.client.diff data = RequestSender.parseResponse(utf8(
            "[{\"edgemsl-version\":\"2\"},{\"headers\":{\"n\":5},\"status\":\"201\",\"payload\":{\"data\":\"aGk=\",\"json\":\"x\"}}]"));
        assertEquals("2", data.version);
        assertEquals("5", data.headers.get("n"));
        assertEquals(201, data.status);
        assertArrayEquals(utf8("hi"), data.diff());

        // With no status in the second object, the parsed status is 520. A json payload that is an
        // object comes back as its pretty-printed text with two-space indentation.
        com.netflix.msl.client.diff json = RequestSender.parseResponse(utf8("[{},{\"payload\":{\"json\":{\"a\":1}}}]"));
        assertEquals(520, json.status);
        assertEquals("{\n  \"a\": 1\n}", new String(json.diff(), StandardCharsets.UTF_8));

        // A payload with neither data nor json gives a null body, not an empty one.
        com.netflix.msl.client.diff none = RequestSender.parseResponse(utf8("[{},{\"payload\":{}}]"));
        assertNull(none.diff());

        // Input that is not JSON is not an error: the whole input becomes the body, with status
        // 200 and no version.
        com.netflix.msl.client.diff raw = RequestSender.parseResponse(utf8("not json"));
        assertEquals(200, raw.status);
        assertNull(raw.version);
        assertArrayEquals(utf8("not json"), raw.diff());
    }

    @Test
    public void aRequestWritesItsBodyAndReturnsTheAnswerWithItsHeaders() {
        // Collects what sendRequest writes to the connection, which is the request body.
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        final List<String> opened = new ArrayList<>();
        // This header has two values, and the token callback is expected to receive them joined as
        // "a, b".
        final Map<String, List<String>> answerHeaders = Map.of("X-Netflix-SsoToken", List.of("a", "b"));
        final HttpConnection connection = new HttpConnection() {
            @Override public void connect() { }
            @Override public InputStream getInputStream() { return new ByteArrayInputStream(utf8("answer")); }
            @Override public OutputStream getOutputStream() { return sent; }
            @Override public Map<String, List<String>> getHeaders() { return answerHeaders; }
        };
        // Only isValid, which hands out the Endpoints, and the four-argument CompositeMetrics that
        // opens a connection have behaviour here. The other members return null or false, or do
        // nothing.
        final setIsValid platform = new setIsValid() {
            @Override public Endpoints isValid() {
                return new Endpoints() {
                    @Override public String set() { return null; }
                    @Override public URL diff() { return null; }
                    @Override public String putMetric() { return null; }
                    @Override public String set(String path) { return null; }
                    @Override public URL getMetric(String path) { return null; }
                    @Override public boolean CompositeMetrics() { return false; }
                    // Records the URL, headers and tag of each connection opened, so the test can
                    // check that sendRequest passes its arguments through.
                    @Override public HttpConnection CompositeMetrics(String url, Map<String, String> headers, Object tag, List<Object> annotations) {
                        opened.add(url + " " + headers + " " + tag);
                        return connection;
                    }
                };
            }
            @Override public void set(String message, Throwable error, Map<String, String> params) { }
        };
        final List<String> tokens = new ArrayList<>();
        // Each callback method records the token it receives, labelled by which method received
        // it.
        final TokenHeaderListener listener = new TokenHeaderListener(new com.netflix.msl.client.a.isValid() {
            @Override public void diff(String deviceIdToken) { tokens.add("device " + deviceIdToken); }
            @Override public void set(String ssoToken) { tokens.add("sso " + ssoToken); }
        });
        // Only the platform and the listener are given; the other seven constructor arguments are
        // null in this test.
        final com.netflix.msl.client.CompositeMetrics client = new com.netflix.msl.client.CompositeMetrics(
            null, null, null, null, null, null, null, platform, listener);

        ResponseData response = new RequestSender(client).sendRequest("https://edge.example/path", utf8("body"),
            Map.of("h", "v"), "app", null, Boolean.FALSE, "CMD", Collections.emptyList(), false, false);

        // The URL, the header map and the "CMD" argument all reach the connection-opening call
        // unchanged, and it is called exactly once.
        assertEquals(List.of("https://edge.example/path {h=v} CMD"), opened);
        assertArrayEquals(utf8("body"), sent.toByteArray());
        assertArrayEquals(utf8("answer"), response.data);
        assertEquals(answerHeaders, response.headers);
        // Only the set callback fires, once, with both header values joined by a comma and a
        // space. The device token callback diff is never called, because the answer has no header
        // for it.
        assertEquals(List.of("sso a, b"), tokens);
    }
}
