/*
 * Supplies a base URL and looks up secure and plain URLs by string.
 */
package com.netflix.mediaclient.service.webclient;

import java.net.URL;

public interface UrlProvider {
    URL getBaseUrl();

    URL getSecureUrl(String str);

    URL getUrl(String str);
}
