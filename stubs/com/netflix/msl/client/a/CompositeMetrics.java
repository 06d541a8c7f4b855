// Stand-in for the message-security client's appboot key: its type and version.
package com.netflix.msl.client.a;

public final class CompositeMetrics {
    /** The key types. */
    public enum set { RSA, ECC }

    private final set type;
    private final int version;

    public CompositeMetrics(final set type, final int version) {
        this.type = type;
        this.version = version;
    }

    /** The key type. */
    public set diff() {
        return type;
    }

    /** The key version; 0 means none is sent. */
    public int getMetric() {
        return version;
    }
}
