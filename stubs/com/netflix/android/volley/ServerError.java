package com.netflix.android.volley;

/** Stand-in for the vendored HTTP request library's error for an error answer from the server. */
public class ServerError extends VolleyError {
    public ServerError() {
    }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
