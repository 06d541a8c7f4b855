/*
 * Gives a profile's id and name, each wrapped in a non-null NetflixResult.
 */
package com.netflix.games.player.profiles;

import com.netflix.games.NetflixResult;

import org.jetbrains.annotations.NotNull;

public interface ProfileInfo {
   @NotNull
   NetflixResult<String> id();

   @NotNull
   NetflixResult<String> name();
}
