// Stand-in for the message-security library's message input stream: the answer's error header or its data.
package com.netflix.msl.a;

import java.io.IOException;
import java.io.InputStream;

public final class hashCode {
    private final InputStream input;
    private final CompositeMetrics errorHeader;

    public hashCode(final InputStream input, final CompositeMetrics errorHeader) {
        this.input = input;
        this.errorHeader = errorHeader;
    }

    /** The error header, or null when the answer is data. */
    public CompositeMetrics CompositeMetrics() {
        return errorHeader;
    }

    public int read(final byte[] buffer) throws IOException {
        return input.read(buffer);
    }

    /** The ID of the underlying stream (its identity hash), by which its connection is found. */
    public int setIsValid() {
        return input.hashCode();
    }
}
