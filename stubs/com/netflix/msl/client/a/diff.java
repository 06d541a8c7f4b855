// Stand-in for the message-security client's capabilities: the appboot keys and a timeout.
package com.netflix.msl.client.a;

public interface diff {
    /** The appboot keys. */
    set CompositeMetrics();

    /** The timeout in milliseconds. */
    int set();
}
