// Stand-in for the message-security library's error header: the error a peer answered with.
package com.netflix.msl.a;

public final class CompositeMetrics {
    /** The response code class of an error (its numeric value). */
    public static final class ResponseCode {
        private final int value;

        public ResponseCode(int value) {
            this.value = value;
        }

        public int CompositeMetrics() {
            return value;
        }
    }

    private final int internalCode;
    private final String message;
    private final String userMessage;
    private final ResponseCode responseCode;

    public CompositeMetrics(int internalCode, String message, String userMessage, ResponseCode responseCode) {
        this.internalCode = internalCode;
        this.message = message;
        this.userMessage = userMessage;
        this.responseCode = responseCode;
    }

    /** The internal error code, e.g. 106046. */
    public int getMetric() {
        return internalCode;
    }

    /** The error message. */
    public String equals() {
        return message;
    }

    /** The message meant for the user. */
    public String setIsValid() {
        return userMessage;
    }

    public ResponseCode CompositeMetrics() {
        return responseCode;
    }
}
