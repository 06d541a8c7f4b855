/*
 * A Volley error that carries a StatusCode alongside an optional message or cause, readable
 * through getStatusCode.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

public class StatusCodeError extends VolleyError {
    private final StatusCode statusCode;

    public StatusCodeError(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public final StatusCode getStatusCode() {
        return this.statusCode;
    }

    public StatusCodeError(StatusCode statusCode, String str) {
        // The message goes to VolleyError, while the status code is kept in its own field.
        super(str);
        this.statusCode = statusCode;
    }

    public StatusCodeError(StatusCode statusCode, Throwable th) {
        super(th);
        this.statusCode = statusCode;
    }
}
