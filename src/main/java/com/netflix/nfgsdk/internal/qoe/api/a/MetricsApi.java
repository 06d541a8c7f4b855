/*
 * Declares the metrics interface: it exposes a non-null MetricSink, sets a tag, logs plain
 * messages with or without a tag, logs a GraphQL OperationRequest and its Apollo response, and
 * records or puts named values.
 */
package com.netflix.nfgsdk.internal.qoe.api.a;

import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;

import org.jetbrains.annotations.NotNull;

import graphql.OperationRequest;

import sink.MetricSink;

public interface MetricsApi {

    @NotNull MetricSink getSink();

    void setTag(@NotNull String str);

    void log(@NotNull String str);

    /**
     * Unlike the overload above, tag has no NotNull annotation, so callers may pass null here.
     */
    void log(String tag, @NotNull String message);

    <D extends Operation.Data> String log(@NotNull OperationRequest request);

    <D extends Operation.Data> void log(@NotNull OperationRequest request, @NotNull ApolloResponse<D> apolloResponse, String str);

    void record(@NotNull String name);

    void put(String str, @NotNull String name);
}
