package com.netflix.android.volley;

/** Stand-in for the vendored HTTP request library's error for a request that could not connect. */
public class NoConnectionError extends VolleyError {
    public NoConnectionError() {
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
