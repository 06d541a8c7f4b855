// Stand-in for what the vendored HTTP request library's network (minified name `e.diff`) adds to volley's BasicNetwork
// (the real library, com.android.volley): a hook that sees each request's extra headers before the stack sends them
// (getMetric), and set, the entry point that a subclass wraps; the queue's performRequest goes through set.
package com.netflix.android.volley.e;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.Map;

public class diff extends BasicNetwork {
    public diff(BaseHttpStack httpStack) {
        this(new HookedStack(httpStack));
    }

    private diff(HookedStack stack) {
        super(stack);
        stack.network = this;
    }

    /** Called with the request's extra headers before it is sent; they may be read or added to. */
    public void getMetric(Request request, Map<String, String> headers) {
    }

    /** Debug network speed control (the network agent's "setControlNetworkSpeed true"): each answer is then slowed to
     *  the limit that [putMetric] holds. */
    private static volatile boolean speedControl;

    public static void CompositeMetrics() {
        speedControl = true;
    }

    /** Performs [request] through volley's network (status check, retries, errors). */
    public NetworkResponse set(Request<?> request) throws VolleyError {
        return super.performRequest(request);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return set(request);
    }

    /** The given stack, with the header hook run before each request. */
    private static final class HookedStack extends BaseHttpStack {
        private final BaseHttpStack stack;
        private diff network;

        HookedStack(BaseHttpStack stack) {
            this.stack = stack;
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            network.getMetric(request, additionalHeaders);
            HttpResponse response = stack.executeRequest(request, additionalHeaders);
            long bitsPerSecond = putMetric.bitsPerSecond;
            if (speedControl && bitsPerSecond > 0 && response.getContentLength() > 0) {
                try {
                    Thread.sleep(response.getContentLength() * 8L * 1000L / bitsPerSecond);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return response;
        }
    }
}
