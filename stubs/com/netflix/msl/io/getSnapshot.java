// Stand-in for the message-security library's encoder factory: makes the MSL objects that data is written into.
package com.netflix.msl.io;

public class getSnapshot {
    /** A new, empty MSL object. */
    public MslObject putMetric() {
        return new MslObject();
    }
}
