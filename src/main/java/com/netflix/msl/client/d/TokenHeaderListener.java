/*
 * Reacts to response headers by joining each header's values with ", ". The joined values of the
 * two token headers, matched regardless of case, are passed to the tokens store: one through
 * diff() and the other through set(). onResponse finds the headers through
 * MslUrlConnection.headersFor(input.hashCode()), so it only works with the buffered stream that
 * connection handed out. Any other response object is ignored.
 */
package com.netflix.msl.client.d;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.msl.io.SystemMetricsLogger;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * This class listens for component tokens in edge responses and stores
 * them to the token store for future use.
 */
public final class TokenHeaderListener implements HeadersListener, ResponseListener {
    /**
     * The store that receives each token value found in the headers.
     */
    private final com.netflix.msl.client.a.isValid tokens;

    public TokenHeaderListener(@NonNull com.netflix.msl.client.a.isValid tokens) {
        this.tokens = tokens;
    }

    @Override
    public final void onHeaders(@Nullable final Map<String, List<String>> headers) {
        // A null map is ignored, and so is a header whose value list is null.
        if (headers != null) {
            headers.size();
            for (String name : headers.keySet()) {
                final List<String> field = headers.get(name);
                // Combine multiple values into a single comma-delimited value.
                String logName = null;
                if (field != null) {
                    final StringBuilder builder = new StringBuilder();
                    boolean first = true;
                    // For example, the values ["a", "b"] become "a, b", and a single value passes
                    // through unchanged.
                    for (String value : field) {
                        if (first) {
                            first = false;
                        } else {
                            builder.append(", ");
                        }
                        builder.append(value);
                    }
                    logName = builder.toString();
                }
                // Hand the tokens to the token store.
                if ("x-netflix-deviceidtoken".equalsIgnoreCase(name) && logName != null) {
                    // Header names are compared without regard to case, so any capitalisation of
                    // the name matches.
                    tokens.diff(logName);
                }
                if ("x-netflix-ssotoken".equalsIgnoreCase(name) && logName != null) {
                    tokens.set(logName);
                }
            }
        }
    }

    @Override
    public final void onResponse(final SystemMetricsLogger mslNetflixUrlConnection, final InputStream input) {
        // Get the headers from the input stream identifier.
        if (mslNetflixUrlConnection != null && input != null && mslNetflixUrlConnection instanceof MslUrlConnection) {
            final MslUrlConnection mslUrlConnection = (MslUrlConnection)mslNetflixUrlConnection;
            // The input's hash must match the key registered by the connection's diff(); otherwise
            // an empty map arrives here and no token is stored.
            onHeaders(mslUrlConnection.headersFor(input.hashCode()));
        }
    }
}
