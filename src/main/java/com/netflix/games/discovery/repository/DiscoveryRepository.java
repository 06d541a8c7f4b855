/*
 * Fetches discovery data through Kotlin suspending calls: a game's detail by id and source,
 * billboard query data, home query data and a single section fragment. setDependencies takes the
 * GraphQL client and the image request factory.
 */
package com.netflix.games.discovery.repository;

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient;
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery;
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery;
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery;
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment;
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface DiscoveryRepository {
   /**
    * Resolves to the Game of the detail page query for gameId; source has no non-null annotation.
    */
   Object getGameDetail(int gameId, String source, @NotNull Continuation<? super PinotGameDetailPageQuery.Game> scope);

   /**
    * Takes nothing besides the continuation and resolves to the billboard query data.
    */
   Object getGameDetailPage(@NotNull Continuation<? super CurrentGameBillboardQuery.Data> scope);

   /**
    * first and second must be non-null; third may be null. getSectionEdge follows the same rule.
    */
   Object getDeviceBattery(@NotNull String first, @NotNull String second, String third, @NotNull Continuation<? super PinotGamesDiscoveryHomeQuery.Data> scope);

   void setDependencies(@NotNull GraphQLClient client, @NotNull ImageRequestFactory config);

   Object getSectionEdge(@NotNull String first, @NotNull String second, String third, @NotNull Continuation<? super PinotSectionFragment> scope);
}
