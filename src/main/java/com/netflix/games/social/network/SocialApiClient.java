/*
 * Remote social operations. Each method taking a `Continuation` is a Kotlin suspend function as
 * seen from Java: it returns either its value or the coroutine suspension marker, and its value is
 * a `NetflixResult`. Lookups, invite requests and friend or block queries are keyed by id strings
 * and yield `PresenceRecord` data. The two acknowledge calls instead take `SocialPlayerEntry` rows
 * from the database layer and yield entries back.
 */
package com.netflix.games.social.network;

import com.netflix.games.NetflixResult;
import com.netflix.games.social.db.SocialPlayerEntry;
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SocialApiClient {

  /**
   * Takes the stored incoming-invite rows and returns the resulting list of entries inside a
   * `NetflixResult`.
   */
  public Object acknowledgeIncomingInvites(@NotNull List<SocialPlayerEntry> list,
      @NotNull Continuation<? super NetflixResult<List<SocialPlayerEntry>>> continuation);

  public Object getPlayerByHandle(@NotNull String id, @NotNull String otherId,
      @NotNull Continuation<? super NetflixResult<PresenceRecord>> continuation);

  public Object getIncomingInvites(@NotNull String id,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object acknowledgeOutgoingInvites(@NotNull List<SocialPlayerEntry> list,
      @NotNull Continuation<? super NetflixResult<List<SocialPlayerEntry>>> continuation);

  /**
   * Takes no id, unlike the other fetches, and yields `IdScope` values from the privacy-setting
   * query.
   */
  public Object fetchSocialList(@NotNull Continuation<? super NetflixResult<List<NpgPrivacySettingQuery.IdScope>>> continuation);

  /**
   * The only member that does not suspend; it receives the GraphQL client instance.
   */
  public void setClient(@NotNull com.netflix.nfgsdk.internal.graphql.client.GraphQLClient client);

  public Object getBlockedPlayers(@NotNull String id, @NotNull String otherId,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object requestOutgoingInvites(@NotNull String id,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object requestFriends(@NotNull String id, @NotNull String otherId, @NotNull String value,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);

  public Object getFriends(@NotNull String id, @NotNull String otherId,
      @NotNull Continuation<? super NetflixResult<PresenceRecord>> continuation);

  public Object requestSuggestedFriends(@NotNull String id,
      @NotNull Continuation<? super NetflixResult<List<PresenceRecord>>> continuation);
}
