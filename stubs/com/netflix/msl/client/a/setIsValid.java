// Stand-in for the message-security client's platform: where requests go, how connections open, where errors are logged.
package com.netflix.msl.client.a;

import java.net.URL;
import java.util.List;
import java.util.Map;

public interface setIsValid {
    /** The endpoints and connections of the platform. */
    interface Endpoints {
        /** The path of a ping request. */
        String set();

        /** The edge endpoint that batches are posted to. */
        URL diff();

        /** The request path of the ping sender. */
        String putMetric();

        /** The full URL of a request path. */
        String set(String path);

        /** The appboot URL of an appboot path. */
        URL getMetric(String path);

        /** Whether failures are logged to the collector. */
        boolean CompositeMetrics();

        /** Opens an HTTP connection to the URL. */
        com.netflix.msl.client.d.HttpConnection CompositeMetrics(String url, Map<String, String> headers, Object tag, List<Object> annotations);
    }

    Endpoints isValid();

    /** Logs a failure with its parameters. */
    void set(String message, Throwable error, Map<String, String> params);
}
