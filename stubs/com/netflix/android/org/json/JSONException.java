// Stand-in for the vendored org.json's exception (unchecked, as in JSON-java).
package com.netflix.android.org.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
