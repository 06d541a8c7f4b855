/*
 * Holds the read response body and the header map of the connection that produced it.
 */
package com.netflix.msl.client.d;

import java.util.List;
import java.util.Map;

public final class ResponseData {

    /**
     * Raw response body.
     */
    public byte[] data;

    /**
     * Response headers.
     */
    public Map<String, List<String>> headers;

    public ResponseData(byte[] data, Map<String, List<String>> headers) {
        this.data = data;
        this.headers = headers;
    }
}
