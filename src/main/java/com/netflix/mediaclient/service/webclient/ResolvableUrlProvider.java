/*
 * Adds string resolution to the base, secure and plain URL lookups.
 */
package com.netflix.mediaclient.service.webclient;

public interface ResolvableUrlProvider extends UrlProvider {
    String resolve(String str);
}
