package com.netflix.android.volley;

/**
 * Stand-in for the vendored HTTP request library's base error (not in the first commit): an exception with
 * an optional message and cause.
 */
public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
