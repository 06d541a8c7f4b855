package com.netflix.mediaclient.android.app;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/**
 * A status built from a code at run time (from a bundle or a network error), with the message to show
 * and whether to show it, and the raw error it came from.
 */
public final class StatusImpl extends BaseNetflixStatus {
    private boolean shouldShowMessage;
    private String displayMessage;
    private transient VolleyError error;

    public StatusImpl(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public boolean getShouldShowMessage() {
        return shouldShowMessage;
    }

    public void setShouldShowMessage(boolean shouldShowMessage) {
        this.shouldShowMessage = shouldShowMessage;
    }

    @Override
    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
        setCauseFromVolleyError(error);
    }

    @Override
    public String getMessage() {
        return displayMessage;
    }

    @Override
    public boolean isHandled() {
        return false;
    }

    @Override
    public String toString() {
        return "StatusImpl, " + this.statusCode;
    }
}
