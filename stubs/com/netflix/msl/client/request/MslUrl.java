// Stand-in for the message-security client's channel URL: validate() fails on a URL that cannot be used.
package com.netflix.msl.client.request;

import java.net.MalformedURLException;
import java.net.URL;

public final class MslUrl {
    private final String url;

    public MslUrl(String url) {
        this.url = url;
    }

    /** Throws IllegalStateException when the URL is not an absolute http(s) URL. */
    public void validate() {
        try {
            final String protocol = new URL(url).getProtocol();
            if (!"http".equals(protocol) && !"https".equals(protocol)) {
                throw new IllegalStateException("MSL URL is not http(s): " + url);
            }
        } catch (MalformedURLException | NullPointerException e) {
            throw new IllegalStateException("MSL URL is not valid: " + url, e);
        }
    }
}
