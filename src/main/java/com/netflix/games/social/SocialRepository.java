/*
 * Social data operations for friends, friend requests, player handles and presence, plus
 * registration of event handlers. Each method that returns Object is a Kotlin suspend function
 * seen from Java: the trailing Continuation receives the result, and the return value is either
 * that result or the coroutine suspension marker. Lookups resolve to NetflixResult values, while
 * friend actions complete with Unit.
 */
package com.netflix.games.social;

import com.netflix.games.NetflixResult;
import com.netflix.games.player.profiles.Profile;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SocialRepository {
    Object sendFriendRequest(@NotNull String profileGuid, @NotNull Continuation<? super Unit> continuation);

    Object getFriends(@NotNull Continuation<? super NetflixResult<List<Profile>>> continuation);

    void addEventHandler(@NotNull SocialEventHandler socialEventHandler);

    Object getPlayerHandle(@NotNull String profileGuid, @NotNull Continuation<? super NetflixResult<String>> continuation);

    Object getPresenceInfo(@NotNull List<String> profileGuids, @NotNull Continuation<? super NetflixResult<Map<String, PresenceInfoResult>>> continuation);

    Object acceptFriendRequest(@NotNull String profileGuid, @NotNull Continuation<? super Unit> continuation);

    Object removeFriend(@NotNull String profileGuid, @NotNull Continuation<? super Unit> continuation);

    Object getFriendRequests(@NotNull Continuation<? super NetflixResult<List<Profile>>> continuation);

    void removeEventHandler(@NotNull SocialEventHandler socialEventHandler);
}
