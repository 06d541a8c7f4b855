/*
 * Declares the client connection contract. A connection exposes its transport and identity, plus
 * an optional host, token, user and credentials. It also hands out key operations and reports
 * operation outcomes.
 */
package com.netflix.msl.client.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface Connection {

    @NonNull
    Transport getTransport();

    @Nullable
    String getHost();

    @NonNull
    Identity getIdentity();

    @Nullable
    String getToken();

    @Nullable
    String getUser();

    @Nullable
    com.netflix.msl.auth.Credentials getCredentials();

    void setToken(@Nullable String token);

    @NonNull
    KeyOperations keyOperations();

    /**
     * Unlike keyOperations(), this may return null when no operations exist for the given keyset.
     */
    @Nullable
    KeyOperations openKeyOperations(@NonNull String keyset);

    @NonNull
    String lookupUser(@NonNull String token);

    void report(@NonNull String operation, @Nullable Throwable error, @Nullable Map<String, String> userdata);

    void close();

    void reset();
}
