/*
 * Wraps one URL with optional request headers, tag and annotations, and creates a new
 * HttpConnection from the factory on each set() call. Each connection is added to a list that
 * connectAll() walks. set() returns a stream pair whose diff() wraps the connection's input in a
 * BufferedInputStream and registers the connection under that wrapper's hashCode. headersFor(id)
 * looks a connection up by that id, so it finds one only after diff() has run and only when given
 * the hash of the exact stream diff() returned. The list and the map are guarded by separate
 * locks.
 */
package com.netflix.msl.client.d;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.msl.io.SystemMetricsLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * URL wrapper that opens connections through the connection factory and
 * remembers them by the hash of their input stream.
 */
public final class MslUrlConnection implements SystemMetricsLogger {
    /**
     * Every connection created by set(), in creation order; connectAll() iterates it under this
     * same lock.
     */
    private final List<HttpConnection> connections = new ArrayList<HttpConnection>();
    /**
     * Keyed by the hashCode of the buffered input stream that diff() hands out; nothing in this
     * class removes entries.
     */
    private final Map<Integer, HttpConnection> connectionsById = new HashMap<Integer, HttpConnection>();
    private final com.netflix.msl.client.a.setIsValid factory;
    private final URL url;
    private final Object tag;
    private final Map<String, String> headers;
    private final List<Object> annotations;
    private final HeadersListener listener;

    public MslUrlConnection(@NonNull final com.netflix.msl.client.a.setIsValid factory, @Nullable final HeadersListener listener, @NonNull final URL url, @Nullable final List<Object> annotations) {
        this(factory, listener, url, null, annotations);
    }

    public MslUrlConnection(@NonNull final com.netflix.msl.client.a.setIsValid factory, @Nullable final HeadersListener listener, @NonNull final URL url, @Nullable final Map<String, String> headers, @Nullable final List<Object> annotations) {
        this(factory, listener, url, headers, null, annotations);
    }

    /**
     * Only the URL is checked here; the shorter constructors reach this one with null headers
     * and/or a null tag.
     */
    public MslUrlConnection(@NonNull final com.netflix.msl.client.a.setIsValid factory, @Nullable final HeadersListener listener, @NonNull final URL url, @Nullable final Map<String, String> headers, @Nullable final Object tag, @Nullable final List<Object> annotations) {
        if (url == null) throw new IllegalArgumentException("URL is null!");

        this.factory = factory;
        this.url = url;
        this.headers = headers;
        this.tag = tag;
        this.annotations = annotations;
        this.listener = listener;
    }

    /**
     * Obtain the connection headers given a stream ID from when that stream was
     * first opened.
     *
     * @param id the input stream ID.
     * @return the connection headers or an empty map if there is no such connection.
     */
    public final Map<String, List<String>> headersFor(final int id) {
        final HttpConnection connection;
        // Only the lookup holds the lock, so getHeaders() and the listener run without blocking
        // diff() on other threads.
        synchronized (connectionsById) {
            connection = connectionsById.get(id);
        }
        // An unknown id gives a fresh empty map, and the listener is not notified in that case.
        if (connection == null) {
            return new HashMap<String, List<String>>();
        }

        final Map<String, List<String>> map = connection.getHeaders();
        // The listener receives the connection's map as is, even when it is null.
        final HeadersListener listener = this.listener;
        if (listener != null) {
            listener.onHeaders(map);
        }

        if (map != null) {
            map.size();
            for (final Map.Entry<String, List<String>> pair : map.entrySet()) {
                final String key = pair.getKey();
                final List<String> value = pair.getValue();
                for (int v = 0; v < value.size(); ++v) {
                    final String elementValue = value.get(v);
                }
            }
        }
        // The connection's own header map is returned, so the result may be null.
        return map;
    }

    public final void connectAll() {
        // The lock is held while every connection connects, so a concurrent set() waits until all
        // of them are done.
        synchronized (connections) {
            for (HttpConnection connection : connections) {
                connection.connect();
            }
        }
    }

    @Override
    public final void set(final int value) {
    }

    /**
     * Create a new URL connection wrapper. This wrapper acts as a factory for
     * dispatched connections.
     *
     * @return the connection wrapper.
     * @throws IOException if there is an exception when creating the connection.
     */
    @Override
    public final SystemMetricsLogger.set set() throws IOException {
        // A new connection per call, so two set() calls on one wrapper produce two connections and
        // two list entries.
        final HttpConnection connection = factory.isValid().CompositeMetrics(url.toString(), headers, tag, annotations);
        synchronized (connections) {
            connections.add(connection);
        }

        return new SystemMetricsLogger.set() {
            InputStream input = null;

            @Override
            public InputStream diff() {
                // The wrapper is created once, so later calls return the same stream and the id
                // registered below stays stable.
                if (input == null) {
                    input = new BufferedInputStream(connection.getInputStream());
                    synchronized (connectionsById) {
                        // The id is the wrapper's hash, not the raw stream's, so callers must hash
                        // the stream this method returns.
                        final int id = input.hashCode();
                        connectionsById.put(id, connection);
                    }
                }
                return input;
            }

            @Override
            public OutputStream set() throws IOException {
                return connection.getOutputStream();
            }
        };
    }

    @Override
    @NonNull
    public final String toString() {
        // Headers are left out of this text; only URL, tag and annotations appear.
        return "MslUrlHttpURLConnectionImpl{" +
                "mUrl=" + url +
                ", mTag=" + tag +
                ", mAnnotations=" + annotations +
                '}';
    }
}
