/*
 * Describes one timestamped, indexed entry with a size and a required Profile.
 */
package com.netflix.games.data.model;

import com.netflix.games.player.profiles.Profile;

import org.jetbrains.annotations.NotNull;

public interface Entry {
   int size();

   long timestamp();

   int index();

   @NotNull
   Profile profile();
}
