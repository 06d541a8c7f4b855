package com.netflix.games.social.network;

import com.netflix.games.NetflixResult;
import com.netflix.games.social.db.SocialPlayerEntry;
import com.netflix.nfgsdk.internal.graphql.data.SocialGraphData;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin suspend-style API. Each Continuation-taking method returns Object, which is either the
 * result or the coroutine suspension marker. Every result arrives wrapped in the result type, so
 * failures are reported rather than thrown.
 */
public interface SocialNetworkApi {

  /**
   * Returns a list of entries rather than mutating the input list.
   */
  public Object syncPlayers(@NotNull List<SocialPlayerEntry> list,
      @NotNull Continuation<? super NetflixResult<List<SocialPlayerEntry>>> continuation);

  public Object fetchPresence(@NotNull String id, @NotNull String otherId,
      @NotNull Continuation<? super NetflixResult<PresenceRecord>> continuation);

  public Object fetchPresences(@NotNull String id,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object resolvePlayers(@NotNull List<SocialPlayerEntry> list,
      @NotNull Continuation<? super NetflixResult<List<SocialPlayerEntry>>> continuation);

  public Object fetchEntries(@NotNull Continuation<? super NetflixResult<List<SocialGraphData.Entry>>> continuation);

  /**
   * The only method here that is neither suspend-style nor result-wrapped.
   */
  public void registerListener(@NotNull com.netflix.nfgsdk.internal.graphql.client.GraphQLListener listener);

  public Object queryPresences(@NotNull String id, @NotNull String otherId,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object loadPresences(@NotNull String id,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object searchPresences(@NotNull String id, @NotNull String otherId, @NotNull String value,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object updatePresence(@NotNull String id, @NotNull String otherId,
      @NotNull Continuation<? super NetflixResult<PresenceRecord>> continuation);

  public Object listPresences(@NotNull String id,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);
}
