// Stand-in for the message-security client's kinds of header data that a request carries.
package com.netflix.msl.b;

public enum getMetric {
    /** The client's own header entry. */
    putMetric
}
