/*
 * Manages profiles through suspending calls for the current id, creation by name and fetching by a
 * set of keys, plus adding and removing listeners.
 */
package com.netflix.games.player.profiles;

import com.netflix.games.NetflixResult;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ProfileRepository {
   Object currentId(@NotNull Continuation<? super NetflixResult<String>> scope);

   void addListener(@NotNull ProfileEventHandler handler);

   Object create(@NotNull String name, @NotNull Continuation<? super NetflixResult<String>> scope);

   /**
    * Takes a whole set of ProfileKey values and resolves to a String-keyed map of ProfileResult.
    */
   Object fetch(@NotNull Set<ProfileKey> keys, @NotNull Continuation<? super NetflixResult<Map<String, ProfileResult>>> scope);

   void removeListener(@NotNull ProfileEventHandler handler);
}
