// Stand-in for the message-security library's message context: what a request message carries.
package com.netflix.msl.a;

public abstract class getMetrics {
    /** The application data of the request, or null. */
    public abstract byte[] getPayload();
}
