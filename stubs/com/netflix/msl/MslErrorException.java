// Stand-in for the message-security library's exception for an error message the peer sent.
package com.netflix.msl;

public class MslErrorException extends Exception {
    private final com.netflix.msl.a.CompositeMetrics errorHeader;

    public MslErrorException(com.netflix.msl.a.CompositeMetrics errorHeader) {
        super("MSL error " + errorHeader.getMetric() + ": " + errorHeader.equals());
        this.errorHeader = errorHeader;
    }

    public com.netflix.msl.a.CompositeMetrics getErrorHeader() {
        return errorHeader;
    }
}
