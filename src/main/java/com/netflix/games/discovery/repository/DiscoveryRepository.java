package com.netflix.games.discovery.repository;

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient;
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector;
import com.netflix.nfgsdk.internal.graphql.data.MetricsQuery;
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery;
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper;
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLConfig;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface DiscoveryRepository {
   /**
    * source may be null; the game arrives through the continuation.
    */
   Object findGame(int gameId, String source, @NotNull Continuation<? super PinotGameDetailPageQuery.Game> scope);

   Object loadMetrics(@NotNull Continuation<? super MetricsQuery.Data> scope);

   /**
    * first and second must be non-null; third may be null. fetchProxy follows the same rule.
    */
   Object fetchCollector(@NotNull String first, @NotNull String second, String third, @NotNull Continuation<? super DeviceBatteryMetricsCollector.Data> scope);

   /**
    * Both client and config must be non-null.
    */
   void register(@NotNull GraphQLClient client, @NotNull GraphQLConfig config);

   Object fetchProxy(@NotNull String first, @NotNull String second, String third, @NotNull Continuation<? super InterfaceProxyHelper> scope);
}
