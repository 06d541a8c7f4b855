/*
 * Selects a profile by a non-null id and returns the current profile as a NetflixResult.
 */
package com.netflix.games.player.profiles;

import com.netflix.games.NetflixResult;

import org.jetbrains.annotations.NotNull;

public interface CurrentProfileStore {
   void select(@NotNull String id);

   @NotNull
   NetflixResult<CurrentProfile> current();
}
