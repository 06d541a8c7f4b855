// Stand-in for the message-security client's transport response: status, headers and body.
package com.netflix.msl.client.transport;

import java.util.List;
import java.util.Map;

public final class TransportResponse {
    public final int status;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public TransportResponse(int status, Map<String, List<String>> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }
}
