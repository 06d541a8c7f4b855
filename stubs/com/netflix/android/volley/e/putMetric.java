// Stand-in for the vendored HTTP request library's debug speed limit (minified name `e.putMetric`): holds the limit in
// bits per second that the network's speed control (diff) applies to each answer; 0 is no limit.
package com.netflix.android.volley.e;

public final class putMetric {
    static volatile long bitsPerSecond;

    private putMetric() {
    }

    public static void CompositeMetrics(int speedInBitsPerSecond) {
        bitsPerSecond = speedInBitsPerSecond;
    }
}
