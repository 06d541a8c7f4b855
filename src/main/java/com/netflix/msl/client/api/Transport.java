/*
 * Declares the network transport. send delivers data with headers to an endpoint and may throw
 * IOException. The other members give URLs, the user agent, tokens and connection state.
 */
package com.netflix.msl.client.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface Transport {

    com.netflix.msl.client.transport.TransportResponse send(String endpoint, Map<String, String> headers, Object data, List<Object> objects) throws IOException;

    @NonNull
    URL baseUrl();

    @NonNull
    URL resolveUrl(@NonNull String uri);

    @NonNull
    String userAgent();

    @NonNull
    String token();

    @NonNull
    String tokenFor(@NonNull String mslCookies);

    boolean isConnected();
}
