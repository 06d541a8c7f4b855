package com.netflix.mediaclient.service.msl;

/**
 * The user whose credentials MSL uses for a request: the user id, and the authentication data that
 * signs the user in, if any.
 */
public interface MSLUserCredentialRegistry {
    String getUserId();

    com.netflix.msl.g.CompositeMetrics getUserAuthenticationData();
}
