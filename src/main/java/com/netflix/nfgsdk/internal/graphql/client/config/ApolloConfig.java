package com.netflix.nfgsdk.internal.graphql.client.config;

import com.apollographql.apollo3.network.http.HttpEngine;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for module that is responsible for providing certain
 * configuration parameters required for creating and setting up
 * the apollo network client.
 */
public interface ApolloConfig {
    /**
     * A {@link HttpEngine} implementation for the {@link com.apollographql.apollo3.ApolloClient}.
     */
    @NotNull HttpEngine getHttpEngine();

    /**
     * Returns a base url.
     */
    @NotNull String getBaseUrl();

    /**
     * Returns a dispatcher used to execute the apollo requests.
     */
    CoroutineDispatcher getDispatcher();
}
