// Stand-in for the message-security client's edge response: version, headers, status and body.
package com.netflix.msl.client;

import java.util.Map;

public final class diff {
    public final String version;
    public final Map<String, String> headers;
    public final int status;
    private final byte[] body;

    public diff(final String version, final Map<String, String> headers, final int status, final byte[] body) {
        this.version = version;
        this.headers = headers;
        this.status = status;
        this.body = body;
    }

    /** The body. */
    public byte[] diff() {
        return body;
    }
}
