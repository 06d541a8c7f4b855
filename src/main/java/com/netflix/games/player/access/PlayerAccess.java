/*
 * Controls player access. Suspending calls read the status, request access, fetch a token and
 * release it, while start, startAt and transferInfo return a NetflixResult directly.
 */
package com.netflix.games.player.access;

import android.app.Activity;

import com.netflix.games.NetflixResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PlayerAccess {
   Object getStatus(@NotNull Continuation<? super AccessStatus> scope);

   /**
    * The result wraps PlayerAccessInfo in a NetflixResult.
    */
   Object requestAccess(boolean refresh, @NotNull Continuation<? super NetflixResult<PlayerAccessInfo>> scope);

   void addHandler(@NotNull EventHandler handler);

   Object getToken(@NotNull Continuation<? super NetflixResult<String>> scope);

   @NotNull
   NetflixResult<PlayerTransferInfo> transferInfo();

   Object release(@NotNull Continuation<? super Unit> scope);

   /**
    * Both start and startAt need a non-null Activity; startAt also takes a target Location.
    */
   @NotNull
   NetflixResult<Unit> start(@NotNull Activity activity);

   @NotNull
   NetflixResult<Unit> startAt(@NotNull Activity activity, @NotNull Location location);

   void reset();

   void removeHandler(@NotNull EventHandler handler);
}
